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
import com.jalbebex.research.module_results.activity.AuthorListActivity;
import com.jalbebex.research.module_results.activity.RelatedTopicsChoiceActivity;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.bean.ResponseResult;
import com.jalbebex.research.module_results.event.TopicEvent;
import com.jalbebex.research.module_results.fragment.AddImageFromGalleryFragment;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.IOSDialog;
import com.jalbebex.research.widget.SimpleToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fields below are bound by ButterKnife to the layout. The activity, token and localUser
 * values used throughout are inherited from BaseActivity.
 */
public class UploadCopyrightResultsActivity extends BaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.copyright_input_name_et)
    EditText inputedCopyrightName;
    @BindView(R.id.copyright_input_type_rg)
    RadioGroup inputedCopyrightType;
    @BindView(R.id.copyright_input_type_yes)
    RadioButton inputTypeYes;
    @BindView(R.id.copyright_input_type_no)
    RadioButton inputTypeNo;
    @BindView(R.id.copyright_input_number_et)
    EditText inputedCopyrightNumber;
    @BindView(R.id.copyright_input_author_et)
    EditText inputedCopyrightAuthor;
    @BindView(R.id.copyright_input_start_tv)
    TextView inputedCopyrightStrat;
    @BindView(R.id.copyright_input_ranking_tv)
    TextView inputedCopyrightRanking;
    @BindView(R.id.copyright_input_complete_tv)
    TextView inputedCopyrightComplete;
    @BindView(R.id.copyright_input_related_tv)
    TextView inputedCopyrightRelated;
    @BindView(R.id.copyright_input_check_et)
    EditText inputedCopyrightCheck;
    @BindView(R.id.copyright_input_comment_et)
    EditText inputedCopyrightComment;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;


    /**
     * Created in initView and mounted into add_image_container. The back handler reads its image
     * list to decide whether leaving needs a confirmation.
     */
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    private List<String> imageLists = new ArrayList<>();


    private TimePickerView timeSelecter;
    /**
     * Epoch milliseconds of the chosen start date. In create mode it stays null until a date is
     * picked, and it is copied unchanged into the bean's start time.
     */
    private Long dateMillis;

    private OptionsPickerView rankingSelecter;

    /**
     * The completer list last loaded from Hawk "paper_authors_list" by initAuthorNames. It is sent
     * as the bean's editors, so it stays null if that key never existed.
     */
    private List<InfoAuthorBean> authorList;

    private List<AssociationBean> associationBeans;

    private List<PostResultTypeBean> topics;

    // 是否是编辑
    private boolean isEdit = false;


    /**
     * Copy of the "author" extra, read only once. The preset steps in initAuthorNames raise it
     * past 11, so later refreshes keep a list chosen on the author screen.
     */
    private int judge;


    /**
     * The single bean the whole form writes into: the "edit" extra in edit mode, a fresh bean
     * otherwise. It must exist before any click, because the related-topics click reads it.
     */
    private PostResultBean postResultBean;


    /**
     * Opens the form for a new result. An author of 10 or 11 presets the current user as the sole
     * completer and sets the fragment flag; 11 also returns to MainActivity after a successful
     * send.
     */
    public static void start(Context context, String title, int author) {

        Intent intent = new Intent(context, UploadCopyrightResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author", author);
        context.startActivity(intent);
    }

    // 编辑上传
    public static void start(Context context, String title, PostResultBean resultBean) {

        // This launcher adds no "author" extra, so edit mode reads it as 0: the fragment flag is
        // false and no completer is preset.
        Intent intent = new Intent(context, UploadCopyrightResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", resultBean);
        context.startActivity(intent);
    }

    private ArrayList<String> editPicList;




    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the three @Subscribe methods only fire
        // between those two calls.
        EventBus.getDefault().register(this);

        String modelName = getIntent().getStringExtra("title");
        // A non-null "edit" extra alone switches the screen into edit mode. setEditData then sets
        // isEdit, so the send goes through putResults.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");

        if (postResultBean != null) {
            // 说明是编辑
            toolbar.setMainTitle("编辑" + modelName);

            setEditData();

        } else {
            toolbar.setMainTitle("上传" + modelName);
            inputedCopyrightRanking.setText("1");//排名默认1
            postResultBean = new PostResultBean();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data){
        // An empty list leaves any earlier pictures in place, but the form is still built and sent
        // either way.
        if (!data.isEmpty()) {
            pictures = data;
        }

        setPostResultDataAndPostData();
    }


    @Override
    protected void initTitleView() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no fragment, or a fragment holding no images, the screen closes without
                // asking. Every exit path drops "related_topics", so the next form starts without
                // linked topics.
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                } else if (addImageFromGalleryFragment.getmImageList() != null
                        && !addImageFromGalleryFragment.getmImageList().isEmpty()){

                    if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                        finish();
                        Hawk.delete("related_topics");
                    }else {
                        // With images present the user must confirm. Confirming deletes the cached
                        // picture folder, the topic and picture keys and the fragment's list
                        // before finishing; cancel keeps everything.
                        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                        builder.setTitle("温馨提示");

                        String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size()
                                + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                        builder.setMessage(String.format(msg, imageLists.size()));
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                BitmapUtils.deleteFiletwo(file);
                                Hawk.delete("related_topics");
                                Hawk.delete("demo1");
                                addImageFromGalleryFragment.mImageListClear();
                                finish();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                    }
                }else {
                    finish();
                    Hawk.delete("related_topics");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_copyright_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int authorResult = getIntent().getIntExtra("author", 0);

        // Authors 10 and 11 both set the fragment flag to true. Any other value, including the 0
        // from the edit launcher, sets it to false.
        if (authorResult == 10) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else if (authorResult == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }

        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);

        initAuthorNames();
        initTimeSelecter();
        iniTrankingSelecter();

        // Replaces the empty default map with the stored name-to-type map.
        // setPostResultDataAndPostData looks up the two base types by name in it.
        baseTypeNameMap = Hawk.get("著作权类型映射");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event){
        // Keeps the event's selection in topics. The topics sent on submit are read from Hawk
        // "related_topics" instead.
        topics = event.getAllSelectedItem();
        if (topics == null || topics.isEmpty()) {
            return;
        }
    }


    private void iniTrankingSelecter() {
        // Ten fixed ranks. The picker reports an index, so picking the third row (index 2) writes
        // "3" to the label.
        final String[] rank = {"1","2","3","4","5","6","7","8","9","10"};

        rankingSelecter = new OptionsPickerBuilder(UploadCopyrightResultsActivity.this,
                new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedCopyrightRanking.setText(rank[options1]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));

    }


    /**
     * 时间选择器
     */
    private void initTimeSelecter() {

        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // dateMillis is set here (or preloaded in edit mode), and
                // setPostResultDataAndPostData sends it as the start time.
                dateMillis = TimeUtils.date2Millis(date);
                inputedCopyrightStrat.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true)
                .build();

        // Stretches the dialog across the full width and pins it to the bottom of the screen with
        // a slide animation.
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
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);
            }
        }
    }

    /**
     * Makes the intent read happen on the first call only, so the later event-driven calls keep
     * the incremented judge.
     */
    private boolean isFirstInit = true;
    private void initAuthorNames() {
        if (isFirstInit) {
            judge = getIntent().getIntExtra("author", 0);

            isFirstInit = false;
        }

        // For judge 10 this block runs and raises it to 11, so the next block also runs and writes
        // the same one-author list again; judge then settles at 12. Each preset therefore happens
        // at most once per screen. getRoles().get(0) needs the user to have at least one role.
        if (judge == 10) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);

            Hawk.put("paper_authors_list", authorLt);
            judge++;
        }

        if (judge == 11) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);

            Hawk.put("paper_authors_list", authorLt);
            judge++;
        }

        // The completers are read back from Hawk. Names are joined with 、 and the trailing
        // separator is dropped, so authors A and B show as "A、B", and an empty list shows empty
        // text.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");

            StringBuilder sb = new StringBuilder();
            for (InfoAuthorBean author : authorList) {
                sb.append(author.getEditor()).append("、");
            }

            String name = "";
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            name = sb.toString();
            inputedCopyrightComplete.setText(name);

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String s) {
        // Only the "update_author_list" message reloads the completer names; any other string on
        // the bus is ignored here.
        if (s.equals("update_author_list")) {
            initAuthorNames();
        }

    }

    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.copyright_input_start_tv,
            R.id.copyright_input_ranking_tv, R.id.copyright_input_complete_tv, R.id.copyright_input_related_tv})
    public void click(View view) {
        switch (view.getId()) {
            // 草稿
            case R.id.save_as_draft:
                // A draft needs only a title; none of the other checks in submit apply.
                String inputCopyrightName = inputedCopyrightName.getText().toString().trim();
                if (TextUtils.isEmpty(inputCopyrightName)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                LoadingCustom.showprogress(UploadCopyrightResultsActivity.this, "正在加载", true);
                // The draft flag is set before the image event, so the later send carries it.
                postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                // Posting this message sends nothing by itself. The form is assembled and sent
                // only when the picture-list event reaches onEventOfPictures, and the progress
                // shown above is dismissed in the request callbacks.
                EventBus.getDefault().post("upload_multi_images");
                break;
            case R.id.save_as_upload:
               submit();
                break;
            // 日期选择
            case R.id.copyright_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
            break;
            // 排名
            case R.id.copyright_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
            break;
            // 完成人作者跳转
            case R.id.copyright_input_complete_tv:
               AuthorListActivity.start(this);
                break;
            // 关联课题
            case R.id.copyright_input_related_tv:
                // Passes the bean's id and its current topics. In create mode these are whatever
                // the fresh bean holds.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId(), topics);
                break;
        }
    }

    private void submit() {
        // Checks run in form order and stop at the first empty field with a toast. The date is
        // checked by its label text, which in edit mode is filled only when the bean had a start
        // time.
        String inputCopyrightName = inputedCopyrightName.getText().toString().trim();
        if (TextUtils.isEmpty(inputCopyrightName)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputCopyrightNumber = inputedCopyrightNumber.getText().toString().trim();
        if (TextUtils.isEmpty(inputCopyrightNumber)) {
            Toast.makeText(this, "请填写证书右上角的证书号", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputCopyrightAu = inputedCopyrightAuthor.getText().toString().trim();
        if (TextUtils.isEmpty(inputCopyrightAu)) {
            Toast.makeText(this, "请填写著作权人", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputCopyrightStart = inputedCopyrightStrat.getText().toString().trim();
        if (TextUtils.isEmpty(inputCopyrightStart)) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputCopyrightRa = inputedCopyrightRanking.getText().toString().trim();
        if (TextUtils.isEmpty(inputCopyrightRa)) {
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputCopyrightCo = inputedCopyrightComplete.getText().toString().trim();
        if (TextUtils.isEmpty(inputCopyrightCo)) {
            Toast.makeText(this, "完成人", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingCustom.showprogress(UploadCopyrightResultsActivity.this, "正在加载", true);
        // Same hand-off as the draft path, but the bean is marked as not a draft.
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");
    }




    /**
     * 编辑
     */
    private void setEditData() {
        // isEdit makes the send go through putResults rather than postResults.
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        ViseLog.d("编辑： " + GsonUtil.GsonString(postResultBean));

        if (postResultBean.getPictures() != null &&
                postResultBean.getPictures().size() != 0) {
            // Only pictures with a URL are kept. Each has its "/resource/" segment replaced by an
            // absolute address prefix.
            editPicList = new ArrayList<>();
            int size = postResultBean.getPictures().size();
            for (int i = 0; i < size; i++) {
                if (postResultBean.getPictures().get(i).getPicUrl() != null) {
                    String pic = postResultBean.getPictures().get(i)
                            .getPicUrl().replace("/resource/", "https://files.example" +
                            "/resource/");
                    editPicList.add(pic);
                }
            }
        }

        inputedCopyrightName.setText(postResultBean.getName() == null ? "" :
                postResultBean.getName());

        if (postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {
            inputedCopyrightRelated.setText("查看已关联课题");
        }
        // Only the exact name 软件制品 checks Yes. Any other base type name checks No, and with no
        // base type neither button is checked.
        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            String name = baseType.getName();
            if (name.equals("软件制品")) {
                inputTypeYes.setChecked(true);
            } else {
                inputTypeNo.setChecked(true);
            }
        }
        // A null code, attach message, extra code or remark shows as empty text.
        inputedCopyrightNumber.setText(postResultBean.getCode() == null ? "" :
                postResultBean.getCode());
        inputedCopyrightAuthor.setText(postResultBean.getAttachMsg() == null ? "" :
                postResultBean.getAttachMsg());

        if (postResultBean.getStartTime() != null) {
            try {
                String date = DateUtils.dateToString(new Date(postResultBean.getStartTime()),"yyyy-MM-dd");
                inputedCopyrightStrat.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // A stored rank of "0" is shown as 1, the lowest picker value. A null rank shows as empty
        // text, which submit rejects.
        if ("0".equals(postResultBean.getSequence())) {
            inputedCopyrightRanking.setText("1");
        }else {
            inputedCopyrightRanking.setText(postResultBean.getSequence() == null ? "" :
                    postResultBean.getSequence());
        }


        // The editors are also stored under "paper_authors_list", the key initAuthorNames reads;
        // with none, an earlier form's list is dropped.
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder sb = new StringBuilder();
            for (InfoAuthorBean author : editors) {
                sb.append(author.getEditor()).append("、");
            }
            String name = "";
            if (sb.length() != 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            name = sb.toString();
            inputedCopyrightComplete.setText(name);

            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }

        inputedCopyrightCheck.setText(postResultBean.getExtraCode() == null ? "" :
                postResultBean.getExtraCode());
        inputedCopyrightComment.setText(postResultBean.getRemark() == null ? "" :
                postResultBean.getRemark());


    }



    /**
     * Starts empty and is replaced in initView by the map stored in Hawk.
     */
    private Map<String, PostResultTypeBean> baseTypeNameMap  = new HashMap<>();
    /**
     * Set by onEventOfPictures whenever a non-empty list arrives.
     */
    private List<PostResultPictureBean> pictures;

    /**
     * 上传
     */
    private void setPostResultDataAndPostData() {

        // Every field is read from the views here, at send time, not when the button was pressed.
        postResultBean.setName(inputedCopyrightName.getText().toString().trim());
        // 成果类型默认：
        PostResultTypeBean resultType = new PostResultTypeBean();
        // The result type is fixed to id 9 with the name 著作权, in both create and edit mode.
        resultType.setId(9);
        resultType.setName("著作权");
        postResultBean.setType(resultType);


        // The base type comes from the stored map by name. If neither radio is checked, the bean
        // keeps its previous base type.
        if (inputTypeYes.isChecked()) {
            PostResultTypeBean baseType = baseTypeNameMap.get("软件制品");
            postResultBean.setBaseType(baseType);
        }
        if (inputTypeNo.isChecked()) {
            PostResultTypeBean baseType = baseTypeNameMap.get("音像制品");
            postResultBean.setBaseType(baseType);
        }

        postResultBean.setCode(inputedCopyrightNumber.getText().toString().trim());
        postResultBean.setAttachMsg(inputedCopyrightAuthor.getText().toString().trim());
        // In edit mode this is the original start time unless a new date was picked.
        postResultBean.setStartTime(dateMillis);
        postResultBean.setSequence(inputedCopyrightRanking.getText().toString().trim());
        // authorList from the last initAuthorNames call becomes the editors.
        postResultBean.setEditors(authorList);

        // 关联课题
        associationBeans = Hawk.get("related_topics");

        postResultBean.setTopics(associationBeans);


        postResultBean.setExtraCode(inputedCopyrightCheck.getText().toString().trim());
        postResultBean.setRemark(inputedCopyrightComment.getText().toString().trim());

        // Picture URLs are numbered from 1 in list order, so ["a","b"] becomes sequences 1 and 2.
        // Without demo1 the bean keeps the pictures it already had.
        ArrayList<String> demo1 = Hawk.get("demo1");

        if (demo1 != null){
            ArrayList<PostResultPictureBean> beans = new ArrayList<>();
             for (int i = 0; i < demo1.size(); i++) {
               PostResultPictureBean bean = new PostResultPictureBean();
               bean.setPicUrl(demo1.get(i));
               bean.setSequence(i + 1);
               beans.add(bean);
            }
            postResultBean.setPictures(beans);
        }


        if (isEdit) {
            putResults(postResultBean);
        }else {
            postResults(postResultBean);
        }


    }


    private void putResults(PostResultBean body) {
        // Sends the whole bean as an update for its id through
        // YkySubscribes.removeToOrResetFromRecycle.
        YkySubscribes.removeToOrResetFromRecycle(token,
                body.getId(),
                body,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                    @Override
                    public void onSuccess(ResResultTypeBean data) {
                        LoadingCustom.dismissprogress();
                        File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                        BitmapUtils.deleteFiletwo(file);
                        Hawk.delete("related_topics");
                        Hawk.delete("demo1");
                        ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                        ToastUtils.showShort("编辑成功");

                        // Author 11 returns to MainActivity with xianshi set to 1; any other value
                        // just closes the form.
                        int judge = getIntent().getIntExtra("author", 0);
                        if (judge == 11) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("xianshi",1);
                            startActivity(intent);
                            finish();
                        }else {
                            finish();
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "编辑失败" + errMsg);
                        // These exact messages get their own toast; any other message shows "编辑失败".
                        // A null errMsg throws inside the try, and the catch shows the same.
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                        "请求超时，请重新连接");
                            } else if(errMsg.equals("Conflict")){
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                        "文件名重复，请重新命名");
                            } else if(errMsg.equals("HTTP 409 Conflict")){
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                        "请检查名称，（" + inputedCopyrightName.getText().toString() + "）已存在");
                            } else {
                                ToastUtils.showShort("编辑失败");
                            }
                        }catch (Exception e){
                            ToastUtils.showShort("编辑失败");
                        }
                    }
                }));

    }

    /**
     * 提交成果
     */

    private void postResults(PostResultBean body) {

        // Creates the result. A response whose body code is not "200" still arrives in onSuccess.
        YkySubscribes.postResults(token,
                body,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        LoadingCustom.dismissprogress();
                        ViseLog.d("上传成果: " + GsonUtil.GsonString(data));

                        // Only code "200" clears the caches and closes the form. Any other code
                        // keeps the form open with a name-already-exists toast.
                        if (data.getCode().equals("200")) {
                            File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                            BitmapUtils.deleteFiletwo(file);
                            Hawk.delete("related_topics");
                            Hawk.delete("demo1");
                            ToastUtils.showShort("上传成功");

                            int judge = getIntent().getIntExtra("author", 0);
                            if (judge == 11) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("xianshi",1);
                                startActivity(intent);
                                finish();
                            }else {
                                finish();
                            }

                        }else {
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                    "请检查名称，（" + inputedCopyrightName.getText().toString() + "）已存在");                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "上传成果失败" + errMsg);
                        // Unlike the edit path, both conflict messages here show the
                        // name-already-exists toast. A null errMsg falls through to the catch.
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                        "请求超时，请重新连接");
                            } else if(errMsg.equals("Conflict")){
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                        "请检查名称，（" + inputedCopyrightName.getText().toString() + "）已存在");
                            } else if(errMsg.equals("HTTP 409 Conflict")){
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,
                                        "请检查名称，（" + inputedCopyrightName.getText().toString() + "）已存在");
                            } else {
                                ToastUtils.showShort("上传失败");
                            }
                        }catch (Exception e){
                            ToastUtils.showShort("上传失败");
                        }
                    }
                }));

    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns from another screen, such as topic selection. Dark text means
        // "related_topics" holds entries; grey prompt text means it is empty or missing.
        if(Hawk.contains("related_topics")){
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size() != 0){
                inputedCopyrightRelated.setText("查看已关联课题");
                inputedCopyrightRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT","aaaaaaaaaaaaaaa2");
            }else {
                inputedCopyrightRelated.setText("请选择成果所属课题");
                inputedCopyrightRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT","aaaaaaaaaaaaaaa3");
            }
        }else {
            inputedCopyrightRelated.setText("请选择成果所属课题");
            inputedCopyrightRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT","aaaaaaaaaaaaaaa4");
        }
    }


}
