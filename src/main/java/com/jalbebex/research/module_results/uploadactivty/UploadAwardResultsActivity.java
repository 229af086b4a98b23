/*
 * Collects an award result, either new or an edit of an existing one, and sends it to the server.
 * On creation the screen loads an image fragment and builds a date picker. It also fetches four
 * dictionaries, whose entries fill name-to-bean maps and the option pickers for level, grade and
 * category. Saving validates the form, shows a progress dialog, sets the draft flag and posts
 * "upload_multi_images" on EventBus. When a list of picture beans arrives on the bus, the bean is
 * filled from the fields, the maps and the Hawk keys "related_topics" and "demo1", and sent by
 * either the edit call or the create call; success clears the stored images and topics and closes
 * the screen.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.activity.RelatedTopicsChoiceActivity;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResDictionaryBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.bean.ResponseResult;
import com.jalbebex.research.module_results.event.TopicEvent;
import com.jalbebex.research.module_results.fragment.AddImageFromGalleryFragment;
import com.jalbebex.research.netapi.URLConstant;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.IOSDialog;
import com.jalbebex.research.widget.SimpleToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picker choices are kept only as the text shown in their TextViews. At send time each text must
 * match a key in its dictionary map, and a name the map lacks sends null for that field.
 */
public class UploadAwardResultsActivity extends BaseActivity {

    @BindView(R.id.award_input_name_et)
    EditText inputedAwardName;
    @BindView(R.id.award_input_resultname_et)
    EditText inputedAwardResultName;
    @BindView(R.id.award_input_department_et)
    EditText inputedAwardResultDepartment;
    @BindView(R.id.award_input_start_tv)
    TextView inputedAwardResultStart;
    @BindView(R.id.award_input_level_tv)
    TextView inputedAwardResultLevel;
    @BindView(R.id.award_input_grade_tv)
    TextView inputedAwardResultGrade;
    @BindView(R.id.award_input_categories_tv)
    TextView inputedAwardResultCategories;
    @BindView(R.id.award_input_comment_et)
    EditText inputedAwardResulComment;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.award_input_related_tv)
    TextView inputedAwardResulRrelated;

    /**
     * The checked button selects the base type by name from baseTypeMap when the form is sent.
     */
    @BindView(R.id.award_input_type_rg)
    RadioGroup inputedAwardType;

    @BindView(R.id.award_input_type_result)
    RadioButton inputedAwardTypeResult;
    @BindView(R.id.award_input_type_talents)
    RadioButton inputedAwardTypeTalents;


    /**
     * Built once in initView. The three option pickers below stay null until their dictionary
     * requests succeed, and click ignores a null picker, so those fields do nothing before then.
     */
    private TimePickerView timeSelecter;
    /**
     * Created in initView; its image list decides whether the back handler asks for confirmation.
     */
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    private OptionsPickerView levelSelecter;
    private OptionsPickerView gradeSelecter;
    private OptionsPickerView typeSelecter;

    private List<String> imageLists = new ArrayList<>();
    /**
     * Replaced in initData by the "edit" extra when present, otherwise by a new instance.
     * setPostResultDataAndPostData writes every form value into it before sending.
     */
    private PostResultBean postResultBean = new PostResultBean();

    /**
     * Null until a date is picked or setEditData copies the existing start time. It is sent as is,
     * so a new entry with no picked date sends null.
     */
    private Long dateMillis;
    /**
     * Assigned from bus events only when the received list is non-empty.
     */
    private List<PostResultPictureBean> pictures;
    /**
     * True only after setEditData; chooses the edit request over the create request.
     */
    private boolean isEdit = false;

    /**
     * Dictionary entries keyed by display name, filled by the four dictionary requests and read
     * back when the form is sent. A duplicate name keeps the entry put last.
     */
    private Map<String, PostResultTypeBean> baseTypeMap = new HashMap<>();
    private Map<String, PostResultTypeBean> levelTypeMap = new HashMap<>();
    private Map<String, PostResultTypeBean> gradeTypeMap = new HashMap<>();
    private Map<String, PostResultTypeBean> rewardTypeMap = new HashMap<>();
    /**
     * Holds the list last read from Hawk under "related_topics" when the form was built.
     */
    private List<AssociationBean> associationBeans;
    /**
     * Latest selection received in a TopicEvent.
     */
    private List<PostResultTypeBean> topics;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_award_results;
    }

    @Override
    protected void initTitleView() {
        // With images in the fragment, leaving asks for confirmation first; otherwise the screen
        // finishes and the stored topic selection is removed. finish() only schedules closing, so
        // the Hawk deletion after it still runs.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");

                } else {
                    if (addImageFromGalleryFragment.getmImageList() != null && !addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                            finish();
                            Hawk.delete("related_topics");

                        } else {
                            // The prompt names how many images the fragment holds, e.g. 3 images
                            // give a message counting 3 photos.
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() +
                                    "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                            builder.setMessage(String.format(msg, imageLists.size()));
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming discards everything kept for this form: the topic
                                    // selection, the image directory on external storage, the
                                    // "demo1" path list and the fragment's in-memory list.
                                    Hawk.delete("related_topics");
                                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                    BitmapUtils.deleteFiletwo(file);
                                    Hawk.delete("demo1");
                                    addImageFromGalleryFragment.mImageListClear();
                                    finish();
                                }
                            });
                            builder.setNegativeButton("取消", null);
                            builder.create().show();
                        }
                    } else {
                        finish();
                        Hawk.delete("related_topics");

                    }
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; both bus handlers in this class need it.
        EventBus.getDefault().register(this);
        String titleText = getIntent().getStringExtra("title");
        // A bean under "edit" means editing. The cast yields null when the extra is absent, which
        // selects the new-upload branch.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // A fresh bean, so the later setters never run on null.
            postResultBean = new PostResultBean();
        }
    }

    /**
     * Runs on the main thread because it reads the form's views before starting the request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        // An empty list keeps the previous pictures value, but the form is still built and sent.
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();
    }

    /**
     * Opens the form for a new upload. author decides the fragment flag in initView and the return
     * path in finishs.
     */
    public static void start(Context context, String title, int author) {
        Intent intent = new Intent(context, UploadAwardResultsActivity.class);
        intent.putExtra("title", title);

        intent.putExtra("author", author);
        context.startActivity(intent);
    }

    /**
     * Opens the form to edit putResultBean. No author extra is set, so later reads get 0: the
     * fragment flag is false and finishs only finishes.
     */
    public static void start(Context context, String title, PostResultBean putResultBean) {
        Intent intent = new Intent(context, UploadAwardResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int author = getIntent().getIntExtra("author", 0);
        // Author 10 or 11 sets the fragment's flag to true; every other value, including the
        // default 0, sets it false.
        if (author == 10 || author == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        initTimeSelecter();
        // The four dictionary requests are asynchronous and may complete in any order. Each fills
        // its own map and, apart from the base type, builds its own picker.
        getAwardBaseTypeSelecter();
        getAwardGradeTypeSelecter();
        getAwardLevelTypeSelecter();
        getAwardRewardTypeSelecter();

    }


    private void initTimeSelecter() {
        // Each pick stores the date as epoch milliseconds for sending and shows it as yyyy-MM-dd.
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateMillis = TimeUtils.date2Millis(date);
                inputedAwardResultStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }


        }).isDialog(true)
                .build();
        // When the picker runs as a dialog, its container is stretched to full width and pinned to
        // the bottom with a slide animation.
        Dialog mDialog = timeSelecter.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            timeSelecter.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        // The field is assigned before the check, so a null or empty selection is stored as well.
        topics = event.getAllSelectedItem();
        if (topics == null || topics.isEmpty()) {
            return;
        }
    }


    /**
     * The date, level, grade and category fields open their pickers, the related field opens topic
     * choice, and the two save buttons start saving.
     */
    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.award_input_start_tv, R.id.award_input_grade_tv, R.id.award_input_level_tv, R.id.award_input_related_tv, R.id.award_input_categories_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.award_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.award_input_level_tv:
                if (levelSelecter != null) {
                    levelSelecter.show();
                }
                break;
            case R.id.award_input_grade_tv:
                if (gradeSelecter != null) {
                    gradeSelecter.show();
                }
                break;
            case R.id.award_input_categories_tv:
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;
            case R.id.award_input_related_tv:


                // This local list shadows the topics field. It is the bean's current topics, so an
                // edit opens topic choice with its existing links.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(UploadAwardResultsActivity.this,postResultBean.getId(),topics);

                break;
            case R.id.save_as_draft:

                // A draft needs only the result name and title, checked in that order; submit
                // checks them the other way round and adds three more fields.
                String resultName = inputedAwardResultName.getText().toString().trim();
                if (TextUtils.isEmpty(resultName)) {
                    Toast.makeText(UploadAwardResultsActivity.this, "请填写成果名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                String title = inputedAwardName.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    Toast.makeText(UploadAwardResultsActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The progress dialog is dismissed only in the request callbacks, after the bean
                // has been built and sent.
                LoadingCustom.showprogress(UploadAwardResultsActivity.this, "正在加载", true);
                postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                // The string event starts the image step; sending continues when onEventOfPictures
                // receives a picture list.
                EventBus.getDefault().post("upload_multi_images");

                break;
            case R.id.save_as_upload:
                submit();
                break;
        }
    }

    /**
     * Validates a final submission in the order title, result name, department, grade, level. The
     * first empty field shows its toast and stops. Grade and level are filled by pickers, so an
     * empty one means nothing was picked.
     */
    private void submit() {
        String title = inputedAwardName.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(UploadAwardResultsActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String resultName = inputedAwardResultName.getText().toString().trim();
        if (TextUtils.isEmpty(resultName)) {
            Toast.makeText(UploadAwardResultsActivity.this, "请输入成果名称", Toast.LENGTH_SHORT).show();
            return;
        }

        String department = inputedAwardResultDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(department)) {
            Toast.makeText(UploadAwardResultsActivity.this, "请输入授奖部门", Toast.LENGTH_SHORT).show();
            return;
        }

        String gradeText = inputedAwardResultGrade.getText().toString().trim();
        if (TextUtils.isEmpty(gradeText)) {
            Toast.makeText(UploadAwardResultsActivity.this, "请选择等级", Toast.LENGTH_SHORT).show();
            return;
        }
        String levelText = inputedAwardResultLevel.getText().toString().trim();
        if (TextUtils.isEmpty(levelText)) {
            Toast.makeText(UploadAwardResultsActivity.this, "请选择课题级别", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingCustom.showprogress(UploadAwardResultsActivity.this, "正在加载", true);
        // A final submission is flagged 0. It requires the title, result name, department, grade
        // and level text, while a draft requires only the first two.
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");

    }


    private void finishs() {
        // author defaults to 0, which is the case for edits opened through the bean overload of
        // start.
        int anInt = getIntent().getIntExtra("author", 0);

        // With author 11, MainActivity is started with "xianshi" set to 1. Every value finishes,
        // and the chosen topics are dropped so the next form does not send them.
        Hawk.delete("related_topics");
        if (anInt == 11) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("xianshi", 1);
            startActivity(intent);
            finish();
        } else {
            finish();
        }


    }


    /**
     * Each getter returns the trimmed text of one field; these are the values written into the
     * bean and used as dictionary keys.
     */
    private String getInputedAwardName() {
        return inputedAwardName.getText().toString().trim();
    }

    private String getInputedAwardResultName() {
        return inputedAwardResultName.getText().toString().trim();
    }

    private String getInputedAwardResultDepartment() {
        return inputedAwardResultDepartment.getText().toString().trim();
    }

    private String getInputedAwardResultLevel() {
        return inputedAwardResultLevel.getText().toString().trim();
    }

    private String getInputedAwardResultGrade() {
        return inputedAwardResultGrade.getText().toString().trim();
    }

    private String getInputedAwardResultCategories() {
        return inputedAwardResultCategories.getText().toString().trim();
    }

    private String getInputedAwardResulComment() {
        return inputedAwardResulComment.getText().toString().trim();
    }


    private void setEditData() {
        // Marks edit mode so the send step uses the edit request with the bean's id.
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            // Any base type name other than 成果奖 checks the talents button.
            if (baseType.getName().equals("成果奖")) {
                inputedAwardTypeResult.setChecked(true);
            } else {
                inputedAwardTypeTalents.setChecked(true);
            }
        }
        //成果题目
        inputedAwardName.setText(postResultBean.getAttachMsg() == null ? "" : postResultBean.getAttachMsg());
        inputedAwardResultName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        inputedAwardResultDepartment.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());
        if (postResultBean.getStartTime() != null) {
            try {
                // The date text is set only when a start time exists; a formatting exception is
                // printed and leaves the field unchanged.
                String startTime = DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd");
                inputedAwardResultStart.setText(startTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获奖名称（等级）

        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean extraType = postResultBean.getExtraType();
            // Only the names of the type fields are shown. They become beans again at send time by
            // lookup in the maps, so the name must exist in the loaded dictionary.
            inputedAwardResultLevel.setText(extraType.getName() == null ? "" : extraType.getName());
        }


        //级别
        if (postResultBean.getState() != null) {
            PostResultTypeBean state = postResultBean.getState();
            inputedAwardResultGrade.setText(state.getName() == null ? "" : state.getName());
        }

        //类型
        try {
            // A missing genre throws on getName() and the empty catch leaves the category field as
            // it was. A genre with a null name shows the text "null".
            inputedAwardResultCategories.setText("" + postResultBean.getGenre().getName());
        } catch (Exception e) {
        }


        //关联课题
        if (postResultBean.getTopics() != null && (!postResultBean.getTopics().isEmpty())) {
            int size = postResultBean.getTopics().size();
            // Only the label changes here; the topic list itself stays in the bean for the related
            // field.
            inputedAwardResulRrelated.setText("查看已关联课题");

        }
        // 简要描述
        inputedAwardResulComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());


    }


    private void setPostResultDataAndPostData() {
        // The result type is always id 4 named 获奖, whatever the form holds.
        PostResultTypeBean type = new PostResultTypeBean();
        type.setId(4);
        type.setName("获奖");
        postResultBean.setType(type);


        // With neither button checked, baseType is left unchanged, which for an edit is the
        // original. If the base type dictionary has not loaded, the lookup sets null.
        if (inputedAwardTypeResult.isChecked()) {
            PostResultTypeBean baseType = baseTypeMap.get("成果奖");
            postResultBean.setBaseType(baseType);
        }
        if (inputedAwardTypeTalents.isChecked()) {
            PostResultTypeBean baseType = baseTypeMap.get("人才奖");
            postResultBean.setBaseType(baseType);

        }

        //获奖题目
        postResultBean.setAttachMsg(getInputedAwardName());
        //获奖名称
        postResultBean.setName(getInputedAwardResultName());
        //授奖部门
        postResultBean.setOrganization(getInputedAwardResultDepartment());
        //授奖日期
        postResultBean.setStartTime(dateMillis);
        //获奖级别
        if (!getInputedAwardResultLevel().isEmpty()) {
            PostResultTypeBean extraType = levelTypeMap.get(getInputedAwardResultLevel());
            postResultBean.setExtraType(extraType);
        }
        if (!getInputedAwardResultGrade().isEmpty()) {
            //课题级别
            PostResultTypeBean state = gradeTypeMap.get(getInputedAwardResultGrade());
            postResultBean.setState(state);
        }
        if (!getInputedAwardResultCategories().isEmpty()) {
            //获奖等级
            PostResultTypeBean genre = rewardTypeMap.get(getInputedAwardResultCategories());
            postResultBean.setGenre(genre);
        }

        // The topic list always comes from Hawk and overwrites the bean's topics, including the
        // ones setEditData showed.
        associationBeans  = Hawk.get("related_topics");

        postResultBean.setTopics(associationBeans);

        postResultBean.setRemark(getInputedAwardResulComment());
        // Stored image paths become picture beans numbered from 1: paths [a, b] give sequences 1
        // and 2. With no stored paths the bean keeps its current pictures.
        ArrayList<String> imagePaths = Hawk.get("demo1");
        if (imagePaths != null) {
            ArrayList<PostResultPictureBean> beans = new ArrayList<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                PostResultPictureBean bean = new PostResultPictureBean();
                bean.setPicUrl(imagePaths.get(i));
                bean.setSequence(i + 1);
                beans.add(bean);
            }
            postResultBean.setPictures(beans);
        }


        // Edits go through removeToOrResetFromRecycle with the bean's id; new entries go through
        // postResults.
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);

        }
        // The request is asynchronous, so this log line runs before any response.
        ViseLog.d("上传获奖数据: " + GsonUtil.GsonString(postResultBean));

    }

    private void putResults(PostResultBean body) {

        // Sends the edited bean with its id. Success dismisses the progress dialog and clears the
        // image directory and "demo1", then finishs removes the topic selection and closes.
        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(),body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                LoadingCustom.dismissprogress();
                //发送完数据后，清除本地存储

                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                BitmapUtils.deleteFiletwo(file);
                Hawk.delete("demo1");

                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                finishs();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "编辑失败" + errMsg);
                try {
                    // Error messages are matched as exact strings, and both conflict forms show
                    // the "name exists" toast built from the result name field. If errMsg is null, the
                    // NullPointerException from equals is caught, and it and any other
                    // message show "编辑失败".
                    if(errMsg.equals("timeout")){

                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if(errMsg.equals("Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedAwardResultName.getText().toString() + "）已存在");

                    }else if(errMsg.equals( "HTTP 409 Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedAwardResultName.getText().toString() + "）已存在");

                    }else {
                        ToastUtils.showShort("编辑失败");
                    }
                }catch (Exception e){
                    ToastUtils.showShort("编辑失败");
                }


            }
        }));


    }

    private void postResults(PostResultBean body) {

        // Creates a new result. The progress dialog is dismissed on every response, and the screen
        // closes only when the response code is "200".
        YkySubscribes.postResults(token, body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                LoadingCustom.dismissprogress();
                //同一清除缓存

                ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                // The image directory and "demo1" are cleared only when the code is "200". A
                // response with any other code keeps the stored images.
                if (data.getCode().equals("200")) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                    BitmapUtils.deleteFiletwo(file);
                    Hawk.delete("demo1");
                    ToastUtils.showShort("上传成功");
                    finishs();
                } else {
                    ToastUtils.showShort("上传失败");
                }


            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "上传成果失败" + errMsg);
                try {
                    // Matched as in putResults, with 上传失败 as the fallback for other or null
                    // messages.
                    if(errMsg.equals("timeout")){

                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if(errMsg.equals("Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedAwardResultName.getText().toString() + "）已存在");

                    }else if(errMsg.equals( "HTTP 409 Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedAwardResultName.getText().toString() + "）已存在");

                    }else {
                        ToastUtils.showShort("上传失败");
                    }
                }catch (Exception e){
                    ToastUtils.showShort("上传失败");
                }

            }
        }));
    }

    private void getAwardBaseTypeSelecter() {
        // Fills baseTypeMap, which the two radio buttons read at send time; no picker is built. A
        // failed request leaves the map empty, so the base type lookup gives null.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryWinningType, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();

                for (PostResultTypeBean dictionary : list) {
                    baseTypeMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //TODO 失败处理

            }
        }));
    }

    private void getAwardLevelTypeSelecter() {
        // Fills levelTypeMap and builds the level picker with the names in server order. If the
        // request fails, levelSelecter stays null and the level field cannot be opened.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryLevel, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();

                for (PostResultTypeBean dictionary : list) {
                    levelTypeMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
                initLevelSelecter(retrievalsNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //TODO 失败处理

            }
        }));
    }

    private void initLevelSelecter(List<String> retrievalsNames) {
        // options1 is an index into retrievalsNames, so the shown text is always a key of
        // levelTypeMap.
        levelSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedAwardResultLevel.setText(retrievalsNames.get(options1));
            }
        }).build();
        levelSelecter.setPicker(retrievalsNames);
    }

    private void getAwardGradeTypeSelecter() {
        // Same as the level request, for gradeTypeMap and gradeSelecter.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryGrade, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();

                for (PostResultTypeBean dictionary : list) {
                    gradeTypeMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
                initGradeSelecter(retrievalsNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //TODO 失败处理

            }
        }));
    }

    private void initGradeSelecter(List<String> retrievalsNames) {
        // The chosen name is a key of gradeTypeMap, used as the state when sending.
        gradeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedAwardResultGrade.setText(retrievalsNames.get(options1));
            }
        }).build();
        gradeSelecter.setPicker(retrievalsNames);
    }


    private void getAwardRewardTypeSelecter() {
        // Same as the level request, for rewardTypeMap and typeSelecter, which fill the category
        // field.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryRewardType, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {

            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();

                for (PostResultTypeBean dictionary : list) {
                    rewardTypeMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
                initTypeSelecter(retrievalsNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                //TODO 失败处理

            }
        }));
    }

    private void initTypeSelecter(List<String> retrievalsNames) {
        // The chosen name is a key of rewardTypeMap, used as the genre when sending.
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedAwardResultCategories.setText(retrievalsNames.get(options1));
            }
        }).build();
        typeSelecter.setPicker(retrievalsNames);
    }

    @Override
    protected void onRestart() {
        // Runs when the activity returns to the foreground, for example after topic choice. The
        // label reflects what is stored under "related_topics": dark text when the list has
        // entries, a grey prompt when it is empty or absent.
        super.onRestart();
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");

            if (associationBeans.size() != 0) {
                inputedAwardResulRrelated.setText("查看已关联课题");
                inputedAwardResulRrelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            } else {
                inputedAwardResulRrelated.setText("请选择成果所属课题");
                inputedAwardResulRrelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT", "aaaaaaaaaaaaaaa3");
            }
        } else {
            inputedAwardResulRrelated.setText("请选择成果所属课题");
            inputedAwardResulRrelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }

    }
}
