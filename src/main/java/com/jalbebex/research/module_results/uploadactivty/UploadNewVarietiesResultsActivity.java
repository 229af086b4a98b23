/*
 * A form screen that creates or edits one new-variety result and sends it to the server. It opens
 * either with a title and an "author" number (new record) or with a serialized PostResultBean
 * (edit). Pressing draft or upload checks the form, sets the draft flag and posts the
 * "upload_multi_images" string on EventBus. The save continues only when a List event reaches
 * onEventOfPictures, which copies the form and Hawk-held data (authors, related topics, picture
 * URLs, base-type map) into the bean and then PUTs or POSTs it. State shared with other screens
 * passes through Hawk keys, and most of them are cleared after a successful send.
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
 * All form state lives in fields rather than local variables, because a save is split across an
 * EventBus round trip: the click handler starts it, and onEventOfPictures finishes it later on the
 * main thread.
 */
public class UploadNewVarietiesResultsActivity extends BaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.new_input_name_et)
    EditText inputedNewName;
    @BindView(R.id.new_input_unit_name_et)
    EditText inputedNewUnitName;
    @BindView(R.id.new_input_related_tv)
    TextView inputedNewUnitRelated;
    @BindView(R.id.new_input_start_tv)
    TextView inputedNewUnitStart;
    @BindView(R.id.new_input_ranking_tv)
    TextView inputedNewUnitRanking;
    @BindView(R.id.new_input_author_tv)
    TextView inputedNewUnitAuthor;
    @BindView(R.id.new_input_number_et)
    EditText inputedNewUnitNumber;
    @BindView(R.id.new_input_level_rg)
    RadioGroup inputedNewUnitLevel;
    @BindView(R.id.new_input_type_yes)
    RadioButton newInputTypyYes;
    @BindView(R.id.new_input_type_no)
    RadioButton newInputTypyNo;
    @BindView(R.id.new_input_comment_et)
    EditText inputedNewUnitComment;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    /**
     * Set from the "title" extra and shown after the 编辑 or 上传 prefix in the toolbar.
     */
    private String titleText;
    private TimePickerView timeSelecter;
    /**
     * Stays null on a new record until a date is picked, so the start time is only sent when one
     * was chosen or loaded.
     */
    private Long dateMillis;
    private OptionsPickerView rankingSelecter;
    /**
     * Set only by setEditData; chooses putResults over postResults at send time.
     */
    private boolean isEdit = false;
    /**
     * The one bean that is filled and sent, either the deserialized "edit" extra or a fresh
     * instance made in initData.
     */
    private PostResultBean postResultBean;
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    private List<String> imageLists = new ArrayList<>();
    /**
     * Replaced in initView by the map stored under the Hawk key "审定级别映射"; the send path reads that
     * key again itself.
     */
    private Map<String, PostResultTypeBean> baseTypeNameMap = new HashMap<>();
    private List<AssociationBean> associationBeans;
    /**
     * Holds the items from the latest TopicEvent; the request takes its topics from Hawk instead.
     */
    private List<PostResultTypeBean> topics;
    /**
     * Keeps the last non-empty picture list delivered by EventBus.
     */
    private List<PostResultPictureBean> pictures;
    /**
     * Loaded from the Hawk key "paper_authors_list" by initAuthorNames and sent as the bean's
     * editors.
     */
    private List<InfoAuthorBean> authorList;
    /**
     * Copied from the "author" extra on the first initAuthorNames call and set to 12 once the
     * single-author list has been seeded.
     */
    private int judge;
    /**
     * Makes sure the "author" extra is copied into judge only once, so later refreshes keep the
     * value 12.
     */
    private boolean isFirstAuthorInit = true;

    /**
     * The author value matters in three places: 10 or 11 turns on the image fragment's flag and
     * seeds the author list, and 11 alone sends the user to MainActivity with "xianshi" = 1 after
     * a successful save.
     */
    public static void start(Context context, String title, int author) {
        Intent starter = new Intent(context, UploadNewVarietiesResultsActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("author", author);
        context.startActivity(starter);
    }

    //编辑
    public static void start(Context context, String title, PostResultBean putResultBean) {
        // Edit entry point: the bean goes in as a Serializable extra under "edit", and initData
        // switches to edit mode because of it. No "author" extra is added, so every read of it
        // returns the default 0.
        Intent starter = new Intent(context, UploadNewVarietiesResultsActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("edit", putResultBean);
        context.startActivity(starter);
    }

    @Override
    protected void initTitleView() {
        // Back handling: if the image fragment holds pictures, the user must confirm first,
        // because leaving throws them away; otherwise the screen just closes and drops the
        // related-topics selection.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                } else {
                    // Only a non-null, non-empty image list leads to the confirm dialog; any other
                    // case goes to the plain finish in the outer else.
                    if (addImageFromGalleryFragment.getmImageList() != null && !addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                            finish();
                            Hawk.delete("related_topics");
                        } else {
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            // The count in the message is the size of the fragment's image list,
                            // for example "您已经拍摄3张照片…" when it holds three.
                            String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size()
                                    + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                            builder.setMessage(String.format(msg, imageLists.size()));
                            builder.setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Confirming wipes the shared picture folder on
                                            // external storage, the "related_topics" and "demo1"
                                            // Hawk entries and the fragment's list before closing,
                                            // so none of them carries over into the next form.
                                            final File dir = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                            BitmapUtils.deleteFiletwo(dir);
                                            Hawk.delete("related_topics");
                                            Hawk.delete("demo1");
                                            addImageFromGalleryFragment.mImageListClear();
                                            finish();
                                        }
                                    });
                            // Cancel only closes the dialog and leaves the pictures and stored
                            // data as they are.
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
        //注册eventbus
        EventBus.getDefault().register(this);
        titleText = getIntent().getStringExtra("title");
        // Null when the screen was opened through the author-number start method, which is how
        // new-record mode is detected.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");

        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            //编辑
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // Filling in rank "1" up front means submit's ranking check passes even if the picker
            // is never opened.
            inputedNewUnitRanking.setText("1");//默认为1
            // A fresh bean is needed because the click handlers and the send path call its methods
            // without null checks.
            postResultBean = new PostResultBean();
        }
    }

    /**
     * The second half of every save: it runs after "upload_multi_images" is posted, builds the
     * request and sends it. It does not check the draft flag, because the click handlers have
     * already set it on the bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        // An empty list leaves the earlier pictures in place, and the send still goes ahead.
        if (!data.isEmpty()) {
            pictures = data;
        }
        // The request's pictures come from the Hawk "demo1" list inside this call, not from the
        // list received here.
        setPostResultDataAndPostData();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_new_varieties_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        // Defaults to 0 when the screen was opened for editing, which leads to the false branch
        // below.
        int author = getIntent().getIntExtra("author", 0);
        if (author == 10 || author == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        // The fragment must be attached here, before any save, because the back handler and the
        // save flow both use this same instance.
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        initTimeSelecter();
        iniTrankingSelecter();
        // Builds the author list and shows its names as soon as the screen opens; the list is
        // rebuilt again on each "update_author_list" event.
        initAuthorNames();
        // Overwrites the empty map made at the field, so it is null if that key was never stored.
        baseTypeNameMap = Hawk.get("审定级别映射");
    }


    /**
     * A single-column picker for ranks "1" to "10"; the chosen index maps straight to its label,
     * so index 2 shows "3".
     */
    private void iniTrankingSelecter() {
        final String[] RANKING_SELECTER = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedNewUnitRanking.setText(RANKING_SELECTER[options1]);
            }
        }).build();
        // The option list and the listener use the same array, which keeps the index-to-label
        // mapping right.
        rankingSelecter.setPicker(Arrays.asList(RANKING_SELECTER));

    }

    /**
     * Builds the start-date picker as a dialog that slides up from the bottom; a pick sets both
     * dateMillis and the displayed yyyy-MM-dd text.
     */
    private void initTimeSelecter() {
        //时间选择器
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // dateMillis is set here (or preloaded in edit mode) and is sent as the start time.
                dateMillis = TimeUtils.date2Millis(date);
                inputedNewUnitStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .isDialog(true)
                .build();
        // getDialog is only expected to return a window because of isDialog(true) above; the null
        // check skips restyling otherwise.
        Dialog mDialog = timeSelecter.getDialog();
        if (mDialog != null) {
            // Full width, wrap-content height, anchored to the bottom edge, with zero side margins
            // set just after, so the picker fills the screen width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timeSelecter.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent ae) {
        topics = ae.getAllSelectedItem();
        if (topics == null || topics.isEmpty()) {
            return;
        } else {

        }
    }

    /**
     * 作者列表更新后刷新完成人显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("update_author_list")) {
            initAuthorNames();
        }
    }

    /**
     * Reads the shared author list from Hawk and shows the editor names joined with "、". It runs
     * once from initView and again for each update event from the author list screen.
     */
    private void initAuthorNames() {
        if (isFirstAuthorInit) {
            judge = getIntent().getIntExtra("author", 0);
            isFirstAuthorInit = false;
        }
        // For author 10 or 11 the list is replaced by a single entry for the logged-in user:
        // sequence "1", with the name of the first role as the organization. Bumping judge past 11
        // means later refreshes do not overwrite edits made on the author list screen.
        if (judge == 10 || judge == 11) {
            List<InfoAuthorBean> authorLtes = new ArrayList<>();
            InfoAuthorBean AB = new InfoAuthorBean();
            AB.setEditor(localUser.getUser().getName());
            AB.setSequence("1");
            // This needs the logged-in user to have at least one role, since get(0) is read
            // without a size check.
            AB.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLtes.add(AB);
            Hawk.put("paper_authors_list", authorLtes);
            judge = 12;
        }
        // If no list is stored, the author text keeps whatever it showed before, which may be the
        // names filled in by setEditData.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder = new StringBuilder();
            // Each name is followed by "、" and the last one is then removed: ["A","B"] gives
            // "A、B、" and then "A、B"; an empty list stays "".
            for (InfoAuthorBean a : authorList) {
                builder.append(a.getEditor()).append("、");
            }
            String author = "";
            if (builder.length() != 0) {
                author = builder.deleteCharAt(builder.length() - 1).toString();
            }
            inputedNewUnitAuthor.setText(author);
        }
    }


    /**
     * One handler for the two save buttons and the four field pickers; each case either opens a
     * picker or screen, or starts a save.
     */
    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.new_input_start_tv, R.id.new_input_ranking_tv, R.id.new_input_author_tv, R.id.new_input_related_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save_as_draft:
                //保存草稿
                String bu1 = inputedNewName.getText().toString().trim();
                // A draft only needs a title; the other fields may be empty.
                if (TextUtils.isEmpty(bu1)) {
                    Toast.makeText(UploadNewVarietiesResultsActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The progress dialog stays up until a success or failure callback dismisses
                    // it in putResults or postResults.
                    LoadingCustom.showprogress(UploadNewVarietiesResultsActivity.this, "正在加载", true);//显示进度条
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);//草稿
                    // This does not send anything yet; the request is built and sent only when a
                    // List event arrives in onEventOfPictures.
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.save_as_upload:
                //上传
                submit();
                break;
            case R.id.new_input_start_tv:
                //获取开始日期
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.new_input_ranking_tv:
                //排名
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.new_input_author_tv:
                //进入作者列表
                AuthorListActivity.start(this);
                break;
            case R.id.new_input_related_tv:

                // The topic screen gets the bean's id and its current topics; its choice comes
                // back through the Hawk key "related_topics", which onRestart and the send path
                // both read.
                List<AssociationBean> topics1 = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, this.postResultBean.getId(), topics1);

                break;


        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Fields are checked in the order title, unit name, date, ranking and authors; the first
        // empty one shows its toast and stops the upload.
        String bu1 = inputedNewName.getText().toString().trim();
        if (TextUtils.isEmpty(bu1)) {
            Toast.makeText(UploadNewVarietiesResultsActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu2 = inputedNewUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(bu2)) {
            Toast.makeText(UploadNewVarietiesResultsActivity.this, "请输入审定单位名称", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu3 = inputedNewUnitStart.getText().toString().trim();
        if (TextUtils.isEmpty(bu3)) {
            Toast.makeText(UploadNewVarietiesResultsActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }

        String bu4 = inputedNewUnitRanking.getText().toString().trim();
        if (TextUtils.isEmpty(bu4)) {
            Toast.makeText(UploadNewVarietiesResultsActivity.this, "请选择排名", Toast.LENGTH_SHORT).show();
            return;
        }

        // This checks the displayed author names, not authorList itself.
        String bu5 = inputedNewUnitAuthor.getText().toString().trim();
        if (TextUtils.isEmpty(bu5)) {
            Toast.makeText(UploadNewVarietiesResultsActivity.this, "完成人信息", Toast.LENGTH_SHORT).show();
            return;
        }

        LoadingCustom.showprogress(UploadNewVarietiesResultsActivity.this, "正在加载", true);//显示进度条
        // Marks the bean as not a draft; the rest matches the draft path, ending in the same
        // EventBus post.
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");
    }

    private void setEditData() {
        // Setting isEdit here is what later sends the record through putResults.
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        inputedNewName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());//名称
        inputedNewUnitName.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());//审定单位名称

        // A failed format is only printed, so the date field stays empty and submit would ask for
        // a date.
        if (postResultBean.getStartTime() != null) {
            try {
                inputedNewUnitStart.setText(DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stored rank of "0" is shown, and later sent, as "1"; a null rank shows "" and then
        // fails submit's ranking check.
        if ("0".equals(postResultBean.getSequence())) {
            inputedNewUnitRanking.setText("1");
        } else {
            inputedNewUnitRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());//排名
        }

        if (postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {

            int size = postResultBean.getTopics().size();
            // Only the label changes here; onRestart changes its color too when the user comes
            // back to this screen.
            inputedNewUnitRelated.setText("查看已关联课题");//关联课题
        }

        inputedNewUnitNumber.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());//审定编号
        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            // A base type named "国家级" checks the yes button and any other name checks no; with no
            // base type, neither button is checked.
            if (baseType.getName().equals("国家级")) {
                newInputTypyYes.setChecked(true);
            } else {
                newInputTypyNo.setChecked(true);
            }
        }


        // The editor list is written to "paper_authors_list" so the author screen starts from it;
        // with none, an earlier form's list is dropped.
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {//有完成人信息
            // The names are joined the same way as in initAuthorNames, so the field looks the same
            // before and after a refresh from the author screen.
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean a : editors) {
                builder.append(a.getEditor()).append("、");
            }
            String author = "";
            if (builder.length() != 0) {
                author = builder.deleteCharAt(builder.length() - 1).toString();//完成人信息
            }
            inputedNewUnitAuthor.setText(author);
            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }

        // The remark is loaded last; setPostResultDataAndPostData reads every field back from the
        // views, so these views are what get sent.
        inputedNewUnitComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());
    }


    /**
     * Copies the views and Hawk-held data into the shared bean and sends it. Fields that are not
     * on the form, such as id and the draft flag, keep the values they already had.
     */
    private void setPostResultDataAndPostData() {
        //类型写死
        PostResultTypeBean postResultType = new PostResultTypeBean();
        // Every record from this screen gets type id 12 named 新品种, whatever type an edited bean
        // had before.
        postResultType.setId(12);
        postResultType.setName("新品种");
        postResultBean.setType(postResultType);


        postResultBean.setName(inputedNewName.getText().toString().trim());//名称
        postResultBean.setOrganization(inputedNewUnitName.getText().toString().trim());//审定单位名称
        // Null on a new record unless a date was picked.
        postResultBean.setStartTime(dateMillis);//开始时间
        postResultBean.setSequence(inputedNewUnitRanking.getText().toString().trim());//排名
        postResultBean.setEditors(authorList);//作者列表

        // Whatever is stored under "related_topics" replaces the bean's topics, including those
        // loaded for editing.
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);//关联课题
        postResultBean.setCode(inputedNewUnitNumber.getText().toString().trim());//审定编号


        // The map is keyed by the radio buttons' label text, so changing a label in the layout
        // breaks the lookup.
        Map<String, PostResultTypeBean> baseMap = Hawk.get("审定级别映射");

        String no = newInputTypyNo.getText().toString();
        String yes = newInputTypyYes.getText().toString();
        // At most one button in the group is checked; if neither is, the bean keeps its earlier
        // base type.
        if (newInputTypyYes.isChecked()) {
            PostResultTypeBean base = baseMap.get(yes);
            postResultBean.setBaseType(base);
        }
        if (newInputTypyNo.isChecked()) {
            PostResultTypeBean base = baseMap.get(no);
            postResultBean.setBaseType(base);
        }


        // Each stored URL becomes a picture with a 1-based sequence, so [u1, u2] gives sequences 1
        // and 2; with no list stored, the bean's pictures stay as they were.
        ArrayList<String> demo1 = Hawk.get("demo1");
        if (demo1 != null) {
            ArrayList<PostResultPictureBean> beans = new ArrayList<>();
            for (int i = 0; i < demo1.size(); i++) {
                PostResultPictureBean bean = new PostResultPictureBean();
                bean.setPicUrl(demo1.get(i));
                bean.setSequence(i + 1);
                beans.add(bean);
            }
            postResultBean.setPictures(beans);
        }
        postResultBean.setRemark(inputedNewUnitComment.getText().toString().trim());//备注
        // Edits go out as an update that includes the bean's id; new records are posted.
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }


    }


    private void putResults(PostResultBean body) {
        // Sends the bean together with its id. On success it clears the picture folder, "demo1"
        // and "related_topics", but not "paper_authors_list".
        YkySubscribes.removeToOrResetFromRecycle(
                token, body.getId(), body, new YipuApiCallbackSubscriber<ResResultTypeBean>(new YipuCallback<ResResultTypeBean>() {
                    @Override
                    public void onSuccess(ResResultTypeBean data) {

                        final File dir = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                        BitmapUtils.deleteFiletwo(dir);
                        LoadingCustom.dismissprogress();
                        Hawk.delete("demo1");
                        Hawk.delete("related_topics");
                        //编辑成功
                        Log.e("TAG", "编辑成功" + GsonUtil.GsonString(data));
                        ToastUtils.showShort("编辑成功");
                        // The edit entry point never adds "author", so this check is only true for
                        // a screen opened with 11; that case jumps to MainActivity with "xianshi"
                        // = 1.
                        if (getIntent().getIntExtra("author", 0) == 11) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("xianshi", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // The progress dialog is closed before any message is shown, so a failure
                        // never leaves the screen blocked.
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "编辑失败" + errMsg);
                        // The messages "timeout", "Conflict" and "HTTP 409 Conflict" get their own
                        // toast; anything else shows "编辑失败". The catch also takes a null
                        // errMsg.
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else if (errMsg.equals("Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedNewName.getText().toString() + "）已存在");
                            } else if (errMsg.equals("HTTP 409 Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedNewName.getText().toString() + "）已存在");
                            } else {
                                ToastUtils.showShort("编辑失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("编辑失败");
                        }

                    }
                }));

    }


    private void postResults(PostResultBean body) {
        // Success here also needs a body code of "200"; any other code counts as a duplicate name
        // and keeps the local pictures and topics.
        YkySubscribes.postResults(
                token, body, new YipuApiCallbackSubscriber<ResponseResult>(new YipuCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        if (data.getCode().equals("200")) {
                            final File dir = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                            BitmapUtils.deleteFiletwo(dir);
                            LoadingCustom.dismissprogress();
                            Hawk.delete("demo1");
                            Hawk.delete("related_topics");
                            //上传成功
                            ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                            ToastUtils.showShort("上传成功");
                            // The same jump to MainActivity as after an edit, for a screen opened
                            // with author 11.
                            if (getIntent().getIntExtra("author", 0) == 11) {
                                Intent intent = new Intent(activity, MainActivity.class);
                                intent.putExtra("xianshi", 1);
                                startActivity(intent);
                                finish();
                            } else {
                                finish();
                            }
                        } else {
                            // On a non-"200" code the progress dialog is closed and the form stays
                            // open so the name can be changed.
                            LoadingCustom.dismissprogress();
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedNewName.getText().toString() + "）已存在");
                        }

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "上传成果失败" + errMsg);
                        // Same handling as the edit failure: the three known messages get their own
                        // toast, and anything else, a null errMsg too, shows "上传失败".
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else if (errMsg.equals("Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedNewName.getText().toString() + "）已存在");
                            } else if (errMsg.equals("HTTP 409 Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedNewName.getText().toString() + "）已存在");
                            } else {
                                ToastUtils.showShort("上传失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("上传失败");
                        }

                    }
                }));

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> tname = Hawk.get("related_topics");
            if (tname.size() != 0) {
                inputedNewUnitRelated.setText("查看已关联课题");
                inputedNewUnitRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            } else {
                inputedNewUnitRelated.setText("请选择成果所属课题");
                inputedNewUnitRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT", "aaaaaaaaaaaaaaa3");
            }
        } else {
            inputedNewUnitRelated.setText("请选择成果所属课题");
            inputedNewUnitRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }
    }
}
