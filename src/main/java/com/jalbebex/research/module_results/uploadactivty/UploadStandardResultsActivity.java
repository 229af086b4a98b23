/*
 * Collects a standard-type research result through a form and sends it to the server, either as a
 * new result or as an edit of an existing one. The screen opens in edit mode when a PostResultBean
 * arrives under the "edit" extra; otherwise it starts from a fresh bean. Pickers and radio groups
 * fill the form, and Hawk keys carry state between screens: "paper_authors_list" holds the
 * authors, "related_topics" the chosen topics, "demo1" the picture URLs, and several name lists
 * and maps hold the type options. Saving does not build the request directly. It first posts
 * "upload_multi_images" on EventBus, and the request is built only when a
 * List<PostResultPictureBean> event reaches onEventOfPictures. After that event, the form is
 * copied into the bean and sent with a POST or PUT call.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import code.shiming.com.imageloader471.ImageLoader;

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
import com.jalbebex.research.widget.multiselectdialog.IOSMultiSelectDialog;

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
 * 上传标准功能
 */

public class UploadStandardResultsActivity extends BaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    /**
     * Never read in the shown code; initData reads the title into a local variable of the same
     * name instead.
     */
    private String titleText;
    @BindView(R.id.standard_layout_gone)
    LinearLayout standard;
    @BindView(R.id.standard_more_img)
    ImageView standardMore;
    @BindView(R.id.standard_input_name_et)
    EditText inputedStandardName;
    @BindView(R.id.standard_number_input_et)
    EditText inputedStandardNumber;
    @BindView(R.id.standards_input_nature_yes)
    RadioButton inputedStandardNatureYes;
    @BindView(R.id.standard_input_nature_no)
    RadioButton inputedStandardNatureNo;
    @BindView(R.id.standard_input_ranking_tv)
    TextView inputedStandardRanking;
    @BindView(R.id.standard_input_related_tv)
    TextView inputedStandardRelated;
    @BindView(R.id.standard_input_section_et)
    EditText inputedStandardSection;
    @BindView(R.id.standard_input_start_tv)
    TextView inputedStandardStrat;
    @BindView(R.id.standard_input_release_rg)
    RadioGroup inputedStandardRelease;
    @BindView(R.id.standards_input_release_yes)
    RadioButton publishYes;
    @BindView(R.id.standard_input_release_no)
    RadioButton publishNo;
    @BindView(R.id.standard_release_data_tv_relative)
    RelativeLayout standard_release_data_tv_relative;
    @BindView(R.id.standard_release_data_tv_view)
    View standard_release_data_tv_view;
    @BindView(R.id.standard_input_release_data_tv)
    TextView inputedStandardReleaseData;
    @BindView(R.id.standard_input_classes_tv)
    TextView inputedStandardClasses;
    @BindView(R.id.standard_input_guild_et)
    TextView inputedStandardGuild;
    @BindView(R.id.standard_input_comment_et)
    EditText inputedStandardComment;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.standard_input_nature_rg)
    RadioGroup inputedStandardNature;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    @BindView(R.id.standard_input_author_et)
    TextView inputedStandardAuthor;
    /**
     * Submit date picked in the start-time picker, in epoch milliseconds, copied into the bean's
     * startTime when saving. In edit mode it starts from the bean's stored value.
     */
    private Long submitDateMillis;
    /**
     * Release date in epoch milliseconds, written to the bean's endTime. Saving sets it to null
     * whenever the "not published" option is checked.
     */
    private Long issueDateMillis;

    private TimePickerView submitTimeSelecter;
    private TimePickerView issueTimeSelecter;
    //优先排名
    private OptionsPickerView rankingSelecter;
    //所属行业
    private OptionsPickerView guildSelecter;
    //成果类别
    private OptionsPickerView classesSelecter;
    //课题添加
    private List<PostResultTypeBean> topics;
    /**
     * The bean that is filled in and sent. It is the deserialized "edit" extra in edit mode, or a
     * fresh instance otherwise. Its id is also passed to the topic chooser.
     */
    private PostResultBean postResultBean;
    private IOSMultiSelectDialog.Builder builder;
    private List<String> imageLists = new ArrayList<>();

    /**
     * Opens the screen to create a new result. The author code is read later by initView,
     * initAuthorNames and the success handlers: 10 and 11 pre-fill the current user as first
     * author, and 11 also returns to MainActivity after a successful save.
     */
    public static void start(Context context,String title,int author){
        Intent intent = new Intent(context, UploadStandardResultsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("author",author);

        context.startActivity(intent);
    }
    /**
     * Opens the screen in edit mode. No "author" extra is put here, so later reads of that extra
     * fall back to 0: no author pre-fill and a plain finish after saving.
     */
    public static void start(Context context,String title,PostResultBean putResultBean){
        Intent intent = new Intent(context,UploadStandardResultsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("edit",putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Registration is paired with the unregister in onDestroy. The String, topic and
        // picture-list subscribers below receive events only while this activity is registered.
        EventBus.getDefault().register(this);
        String titleText = getIntent().getStringExtra("title");

        // A non-null bean here is what switches the screen into edit mode. setEditData sets
        // isEdit, which later makes setPostResultDataAndPostData choose putResults over
        // postResults.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);

            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // New results default the user's ranking to "1", the first option of the ranking
            // picker.
            inputedStandardRanking.setText("1");
            postResultBean = new PostResultBean();
        }
    }




    /**
     * Final step of both save paths: click and submit only post "upload_multi_images", and this
     * handler is the one place in the class that calls setPostResultDataAndPostData. An empty list
     * leaves the pictures field unchanged, but the request is still built and sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();
    }




    @Override
    protected void initTitleView() {
        // The back arrow leaves immediately, dropping "related_topics", when no images are held by
        // the picture fragment. If images are held, a confirmation dialog shows how many will be
        // discarded.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                } else {
                    if (addImageFromGalleryFragment.getmImageList() == null ||
                            addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        //数量为空
                        finish();
                        Hawk.delete("related_topics");
                    } else {
                        if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                            //没有数量
                            finish();
                            Hawk.delete("related_topics");
                        } else {
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() +
                                    "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                            builder.setMessage(String.format(msg, imageLists.size()));
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirm, the "yikeyan/caijian" directory is passed to
                                    // BitmapUtils.deleteFiletwo, "related_topics" and "demo1" are
                                    // removed from Hawk, and the fragment's image list is cleared
                                    // before finishing. This stops the next upload screen from
                                    // seeing these leftovers.
                                    Hawk.delete("related_topics");
                                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/" + "caijian");
                                    BitmapUtils.deleteFiletwo(file);
                                    Hawk.delete("demo1");
                                    addImageFromGalleryFragment.mImageListClear();
                                    finish();
                                }
                            });
                            // A null listener on cancel just closes the dialog and keeps the user
                            // on the form.
                            builder.setNegativeButton("取消",null);
                            builder.create().show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_standard_results;
    }

    private  AddImageFromGalleryFragment addImageFromGalleryFragment;
    @Override
    protected void initView(Bundle savedInstanceState) {

        // The fragment is created before the pickers. Its boolean flag is true only for author
        // codes 10 and 11; any other value, including the default 0, sets it false.
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int in = getIntent().getIntExtra("author", 0);
        if (in==10){
            addImageFromGalleryFragment.setaBoolean(true);
        }
        else if (in==11){
            addImageFromGalleryFragment.setaBoolean(true);
        }
        else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        // Places the image fragment inside add_image_container. It is the one the back button
        // queries for its image list.
        loadRootFragment(R.id.add_image_container,addImageFromGalleryFragment);
        initAuthorNames();
        initSubmitTimeSelecter();
        initIssueTimeSelecter();
        iniTrankingSelecter();
        initGuildSelecter();
        initClassesSelecter();
        initShifoufabu();

        // Stored for reference only. At save time the nature lookup reads "标准属性映射" from Hawk again
        // instead of using this field.
        baseTypeNameMap = Hawk.get("标准属性映射");

    }

    /**
     * Choosing "not published" clears the release date text and hides its row and divider.
     * Choosing "published" shows them again. The release date millis themselves are only cleared
     * at save time.
     */
    private void initShifoufabu() {
        inputedStandardRelease.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.standards_input_release_yes:
                        standard_release_data_tv_relative.setVisibility(View.VISIBLE);
                        standard_release_data_tv_view.setVisibility(View.VISIBLE);
                        break;
                    case R.id.standard_input_release_no:
                        inputedStandardReleaseData.setText("");
                        standard_release_data_tv_relative.setVisibility(View.GONE);
                        standard_release_data_tv_view.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private List<String> extraTypeNameList = new ArrayList<>();
    private Map<String,PostResultTypeBean> extraTypeNameMap = new HashMap<>();
    /**
     * The displayed names and the name-to-bean map both come from Hawk. A picked index writes the
     * name shown at that index into the text view, and at save time that text is used as the key
     * into extraTypeNameMap. So every list entry must also be a key in the map.
     */
    private void initClassesSelecter() {
        extraTypeNameList = Hawk.get("标准类别名称列表");
        extraTypeNameMap = Hawk.get("标准类别映射");
        classesSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputedStandardClasses.setText(extraTypeNameList.get(i));
            }
        }).build();
        classesSelecter.setPicker(extraTypeNameList);
    }
    private List<String> GenerNameList = new ArrayList<>();
    private Map<String,PostResultTypeBean> GenerNameMap = new HashMap<>();
    /**
     * Works like the class picker: the chosen industry name is shown as text, and at save time it
     * is looked up in GenerNameMap to get the genre bean.
     */
    private void initGuildSelecter() {
        GenerNameList = Hawk.get("所属行业名称列表");
        GenerNameMap = Hawk.get("所属行业映射");
        guildSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputedStandardGuild.setText(GenerNameList.get(i));
            }
        }).build();
        guildSelecter.setPicker(GenerNameList);
    }
    private void iniTrankingSelecter() {
        // Ranks run from 1 to 10, so the picker index i shows rank i + 1. For example, choosing
        // the third row (i = 2) writes "3".
        final String[] rank = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputedStandardRanking.setText(rank[i]);
            }
        }).build();

        rankingSelecter.setPicker(Arrays.asList(rank));


    }
    /**
     * On selection, the date is kept both as millis in issueDateMillis and as "yyyy-MM-dd" text.
     * When the dialog exists, it is resized to full width with no side margins and anchored at the
     * bottom with a slide animation.
     */
    private void initIssueTimeSelecter() {
        issueTimeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                issueDateMillis = TimeUtils.date2Millis(date);
                inputedStandardReleaseData.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();
        Dialog mDialog = issueTimeSelecter.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            issueTimeSelecter.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }


    /**
     * Same setup as the release-date picker, but the result goes to submitDateMillis and the
     * start-time text. The submit check requires this text to be non-empty.
     */
    private void initSubmitTimeSelecter() {
        submitTimeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                submitDateMillis = TimeUtils.date2Millis(date);
                inputedStandardStrat.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();
        Dialog mDialog = submitTimeSelecter.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            submitTimeSelecter.getDialogContainerLayout().setLayoutParams(params);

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
        EventBus.getDefault().unregister(this);



    }
    /**
     * Stores the selected topics in a field. Saving does not read this field; topics sent to the
     * server come from the "related_topics" Hawk entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        topics = event.getAllSelectedItem();
        if (!(topics == null || topics.isEmpty())) {

        }
    }

    private boolean sign = true;
    /**
     * Author code copied once from the intent. initAuthorNames moves it past 11 after seeding, so
     * the seeding runs only the first time.
     */
    private int judge;
    /**
     * True until initAuthorNames has read the author code, so later "update_author_list" events
     * don't reload it from the intent.
     */
    private boolean aBoolean = true;

    /**
     * Receives every String posted on the bus, including the "upload_multi_images" request this
     * class posts itself. Only "update_author_list" has an effect: it rebuilds the author text
     * from Hawk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("update_author_list")) {
            initAuthorNames();
        }
    }

    /**
     * With code 10, the first block seeds the list and moves judge to 11, so the second block then
     * seeds it again and leaves judge at 12. With code 11, only the second block runs. Either way,
     * later calls skip both blocks and only re-read the list.
     */
    private void initAuthorNames() {
        if(aBoolean){
            judge = getIntent().getIntExtra("author",0);
            aBoolean = false;
        }

        if(judge == 10){
            List<InfoAuthorBean> authorLt1 = new ArrayList<>();
            InfoAuthorBean infoAuthorBean1 = new InfoAuthorBean();
            infoAuthorBean1.setEditor(localUser.getUser().getName());
            infoAuthorBean1.setSequence("1");
            // The organisation is taken from the first role of the logged-in user, which assumes
            // that role list is not empty.
            infoAuthorBean1.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt1.add(infoAuthorBean1);
            Hawk.put("paper_authors_list",authorLt1);
            judge++;
        }

        if (judge == 11){
            List<InfoAuthorBean> authorLt1 = new ArrayList<>();
            InfoAuthorBean infoAuthorBean1 = new InfoAuthorBean();
            infoAuthorBean1.setEditor(localUser.getUser().getName());
            infoAuthorBean1.setSequence("1");
            infoAuthorBean1.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt1.add(infoAuthorBean1);
            Hawk.put("paper_authors_list",authorLt1);
            judge ++;
        }

        // authorList is set only here, and setPostResultDataAndPostData sends it as the editors,
        // so authors reach the request only through this Hawk key. Names are joined with "、": for
        // authors A and B, the builder holds "A、B、" and the last character is cut to give "A、B".
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder stringBuilder = new StringBuilder();
            for (InfoAuthorBean author :
                    authorList) {
                stringBuilder.append(author.getEditor()).append("、");
            }
            String authors;
            if (stringBuilder.length() != 0) {
                authors = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            } else {
                authors = "";
            }
            inputedStandardAuthor.setText(authors);

        }
    }

    private List<InfoAuthorBean> authorList;
    private int id;

    /**
     * One handler for all clickable fields. Picker rows open their picker only if it was built.
     * Authors and related topics open other screens. The two save buttons take the submit and
     * draft paths.
     */
    @OnClick({R.id.save_as_upload, R.id.save_as_draft,
            R.id.standard_input_ranking_tv, R.id.standard_input_author_et, R.id.standard_input_related_tv,
            R.id.standard_input_start_tv, R.id.standard_more_img,R.id.standard_input_release_data_tv,
    R.id.standard_input_classes_tv, R.id.standard_input_guild_et})

    public void click(View view) {
        switch (view.getId()) {
            case R.id.standard_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.standard_input_guild_et:
                if (guildSelecter != null){
                    guildSelecter.show();
                }
                break;
            case R.id.standard_input_author_et:

                AuthorListActivity.start(this);
                break;
            case R.id.standard_input_related_tv:
                // The chooser gets the bean's id and its current topics. For a new result these
                // are whatever the fresh bean holds.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId(), topics);
                break;
            case R.id.standard_input_start_tv:
                if (submitTimeSelecter != null) {
                    submitTimeSelecter.show();
                }
                break;
            case R.id.save_as_upload://确定上传
                submit();
                break;
            // A draft needs only a name. Other fields may stay empty. It marks the bean as a draft
            // and then takes the same event-driven path as a full upload.
            case R.id.save_as_draft:
                //点击保存草稿
                String bu1String = inputedStandardName.getText().
                        toString().trim();
                if(TextUtils.isEmpty(bu1String)){
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The progress dialog stays up until one of the server callbacks dismisses it.
                LoadingCustom.showprogress(UploadStandardResultsActivity.this,"正在加载",true);
                postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                EventBus.getDefault().post("upload_multi_images");
                break;
            case R.id.standard_more_img:   //显示隐藏图图片
                // Toggles the optional section and swaps the arrow image to match: down arrow when
                // hidden, up arrow when shown.
                if (standard.isShown()) {
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_down_img_grey,standardMore);

                    standard.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,standardMore);
                    standard.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.standard_input_release_data_tv:
                if (issueTimeSelecter != null) {
                    issueTimeSelecter.show();
                }
                break;
            case R.id.standard_input_classes_tv:
                if (classesSelecter != null){
                    classesSelecter.show();
                }
                break;
        }
    }
    /**
     * Checks name, number, ranking, authors and submit date in that order. The first empty one
     * shows its toast and stops, so later fields are not checked. Only when all five pass is the
     * bean marked as not a draft and the image upload requested.
     */
    private void submit(){
        String bu1String = inputedStandardName.getText().
                toString().trim();
        if(TextUtils.isEmpty(bu1String)){
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu12String = inputedStandardNumber.getText().
                toString().trim();
        if(TextUtils.isEmpty(bu12String)){
            Toast.makeText(this, "请输入编号", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu13String = inputedStandardRanking.getText().
                toString().trim();
        if(TextUtils.isEmpty(bu13String)){
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu14String = inputedStandardAuthor.getText().
                toString().trim();
        if(TextUtils.isEmpty(bu14String)){
            Toast.makeText(this, "制定人信息", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu15String = inputedStandardStrat.getText().
                toString().trim();
        if(TextUtils.isEmpty(bu15String)){
            Toast.makeText(this, "请选择提交时间", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingCustom.showprogress(UploadStandardResultsActivity.this,"正在加载",true);

        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");
    }
    private String getInputedStandardName() {
        return inputedStandardName.getText().toString().trim();
    }

    private String getInputedStandardNumber() {
        return inputedStandardNumber.getText().toString().trim();
    }

    private String getInputedStandardRanking() {
        return inputedStandardRanking.getText().toString().trim();
    }

    private String getInputedStandardSection() {
        return inputedStandardSection.getText().toString().trim();
    }

    private String getInputedStandardClasses() {

        return inputedStandardClasses.getText().toString().trim();
    }


    private String getInputedStandardGuild() {
        return inputedStandardGuild.getText().toString().trim();
    }


    private String getInputedStandardComment() {
        return inputedStandardComment.getText().toString().trim();
    }
    //获取图片
    private List<PostResultPictureBean> pictures;

    private boolean isEdit = false;
    /**
     * Fills the form from the bean being edited, and expands the optional section when the release
     * date, class, industry or remark holds a value.
     */
    private void setEditData(){
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        submitDateMillis = postResultBean.getStartTime();
        issueDateMillis = postResultBean.getEndTime();
        ViseLog.d("编辑： "+ GsonUtil.GsonString(postResultBean));
        inputedStandardName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        inputedStandardNumber.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());

        if(postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            // Any base-type name other than "强制性" checks the "no" button. If the bean has no base
            // type, neither button is checked here.
            if (baseType.getName().equals("强制性")){
                inputedStandardNatureYes.setChecked(true);
            }
            else {
                inputedStandardNatureNo.setChecked(true);
            }
        }


        // A stored sequence of "0" is shown as "1", the lowest rank the picker offers. A null
        // sequence shows as empty, which would then fail the ranking check in submit.
        if ("0".equals(postResultBean.getSequence())){
            inputedStandardRanking.setText("1");
        }
        else {
            inputedStandardRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }



        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder stringBuilder = new StringBuilder();
            for (InfoAuthorBean author :
                    editors) {
                stringBuilder.append(author.getEditor()).append("、");
            }
            String authors;
            if (stringBuilder.length() != 0) {
                authors = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
            } else {
                authors = "";
            }
            inputedStandardAuthor.setText(authors);
            // Writing the editors to "paper_authors_list" makes them the list that initAuthorNames
            // and the author screen work from. Without editors, the key is removed so an earlier
            // list is not shown or sent.
            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }

        if (postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {
            postResultBean.getTopics().size();
            inputedStandardRelated.setText("查看已关联课题");
        }
        inputedStandardSection.setText(postResultBean.getOrganization() == null ?
                "" : postResultBean.getOrganization());

        // If building or formatting the start date throws, the trace is printed and the start-time
        // text is left as it was.
        try {
            inputedStandardStrat.setText(DateUtils.dateToString
                    (new Date(postResultBean.getStartTime()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An isChoice of 0 means not published: the release row is hidden and its text cleared.
        // Any other value checks "published" and shows the stored end time as the release date.
        if (postResultBean.getIsChoice() == 0) {
            publishNo.setChecked(true);
            standard_release_data_tv_relative.setVisibility(View.GONE);
            inputedStandardReleaseData.setText("");
        } else {
            publishYes.setChecked(true);
            standard_release_data_tv_relative.setVisibility(View.VISIBLE);
            standard_release_data_tv_view.setVisibility(View.VISIBLE);
            try {
                inputedStandardReleaseData.setText(DateUtils.dateToString
                        (new Date(postResultBean.getEndTime()), "yyyy-MM-dd"));
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // The section is expanded for a release date only when the end time is non-zero.
                // An exception here is caught without any output.
                if (postResultBean.getEndTime()!=0){
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,standardMore);
                    standard.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){

            }

        }

        // Shows the stored class name. This name must match a key of extraTypeNameMap to be sent
        // back unchanged, although an unmatched key leaves the bean's class untouched on save
        // anyway, because the lookup only runs for non-empty text.
        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean extraType = postResultBean.getExtraType();
            inputedStandardClasses.setText(extraType.getName());


            if (postResultBean.getExtraType() != null && postResultBean.getExtraType().getName() != null){
                ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,standardMore);
                standard.setVisibility(View.VISIBLE);
            }
        }


        if (postResultBean.getGenre() != null) {
            PostResultTypeBean extraType = postResultBean.getGenre();
            inputedStandardGuild.setText(extraType.getName());


            if (postResultBean.getGenre() != null && postResultBean.getGenre().getName() != null){
                ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,standardMore);
                standard.setVisibility(View.VISIBLE);
            }
        }

        inputedStandardComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());

        if (postResultBean.getRemark() != null&&postResultBean.getRemark().length() != 0){
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,standardMore);
            standard.setVisibility(View.VISIBLE);
        }

        if (postResultBean.getRemark() != null&&postResultBean.getRemark().length() != 0){
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,standardMore);
            standard.setVisibility(View.VISIBLE);
        }

    }
    private Map<String,PostResultTypeBean> baseTypeNameMap = new HashMap<>();
    /**
     * Copies the form into postResultBean and sends it. Fields that the form leaves empty or
     * unchecked keep the bean's previous values, so in edit mode the original class, industry,
     * base type and pictures remain unless replaced.
     */
    private void setPostResultDataAndPostData() {
        PostResultTypeBean resultType = new PostResultTypeBean();
        // Every result from this screen is typed as id 10, "标准", whatever the bean held before.
        resultType.setId(10);
        resultType.setName("标准");
        postResultBean.setType(resultType);

        postResultBean.setName(getInputedStandardName());
        postResultBean.setCode(getInputedStandardNumber());
        String inputedStandardNatureYess;
        String inputedStandardNatureNos;

        Map<String,PostResultTypeBean> map = Hawk.get("标准属性映射");
        // The checked button's visible label is the key into the nature map. If neither button is
        // checked, the base type is not changed.
        if (inputedStandardNatureYes.isChecked()){
            inputedStandardNatureYess = inputedStandardNatureYes.getText().toString();
            PostResultTypeBean postResultTypeBean = map.get(inputedStandardNatureYess);
            postResultBean.setBaseType(postResultTypeBean);
        }
        if (inputedStandardNatureNo.isChecked()){
            inputedStandardNatureNos = inputedStandardNatureNo.getText().toString();
            PostResultTypeBean postResultTypeBean = map.get(inputedStandardNatureNos);
            postResultBean.setBaseType(postResultTypeBean);

        }

        postResultBean.setSequence(getInputedStandardRanking());
        postResultBean.setEditors(authorList);
        // Topics come from Hawk, not from the topics field. If nothing is stored under
        // "related_topics", Hawk.get gives null and the bean's topics are set to null.
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);
        postResultBean.setOrganization(getInputedStandardSection());
        postResultBean.setStartTime(submitDateMillis);
        // When "not published" is checked, the release date text and millis are cleared first, so
        // the endTime sent in the next step is null.
        if (publishYes.isChecked()){
            postResultBean.setIsChoice(1);
        }
        else {
            postResultBean.setIsChoice(0);
            inputedStandardReleaseData.setText("");
            issueDateMillis = null;
        }

        postResultBean.setEndTime(issueDateMillis);

        if (!getInputedStandardClasses().isEmpty()){
            PostResultTypeBean extraType = extraTypeNameMap.get(getInputedStandardClasses());
            postResultBean.setExtraType(extraType);
        }

        if (!getInputedStandardGuild().isEmpty()){
            PostResultTypeBean extraType2 = GenerNameMap.get(getInputedStandardGuild());
            postResultBean.setGenre(extraType2);
        }

        postResultBean.setRemark(getInputedStandardComment());
        // Picture URLs are read from "demo1" and numbered from 1 in list order. For example, two
        // URLs become sequences 1 and 2. If the key is missing, the bean keeps its existing
        // pictures.
        ArrayList<String> demo1 = Hawk.get("demo1");
        if (demo1!=null){
            ArrayList<PostResultPictureBean> beans = new ArrayList<>();
            for (int i = 0; i < demo1.size(); i++) {
                PostResultPictureBean bean = new PostResultPictureBean();
                bean.setPicUrl(demo1.get(i));
                bean.setSequence(i+1);
                beans.add(bean);
            }
            postResultBean.setPictures(beans);
        }

        // isEdit is true only after setEditData has run. Edits go through putResults with the
        // bean's id; new results go through postResults.
        if (isEdit){
            putResults(postResultBean);
        }else {
            postResults(postResultBean);
        }
        ViseLog.d("打印课题数据上传: "+GsonUtil.GsonString(postResultBean));
    }

    /**
     * POSTs a new result. A successful callback counts as success only when the response code is
     * the string "200"; any other code shows the name-already-exists message.
     */
    private void postResults(PostResultBean body) {

        YkySubscribes.postResults(token,body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                LoadingCustom.dismissprogress();
                if (data.getCode().equals("200")) {
                    // On success, the "yikeyan/caijian" directory is passed to
                    // BitmapUtils.deleteFiletwo, and "related_topics" and "demo1" are removed, so
                    // the next upload starts empty.
                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/" + "caijian");
                    BitmapUtils.deleteFiletwo(file);
                    Hawk.delete("related_topics");
                    Hawk.delete("demo1");
                    ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                    ToastUtils.showShort("上传成功");
                    // Author code 11 returns to MainActivity with xianshi set to 1 before
                    // finishing; any other code just finishes.
                    if (getIntent().getIntExtra("author",0)==11){
                        Intent intent = new Intent(activity,MainActivity.class);
                        intent.putExtra("xianshi",1);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        finish();
                    }

                } else {
                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                            "请检查名称，（" +inputedStandardName.getText().
                                    toString() + "）已存在");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG",errCode+"上传成果失败"+errMsg);
                // Three exact error messages get their own toast; all others show "上传失败". A null
                // errMsg throws inside the try and shows it too.
                try {
                    if (errMsg.equals("timeout")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                                "请求超时，请重新连接");
                    }else if (errMsg.equals("Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                                "请检查名称，（" +inputedStandardName.getText().
                                        toString() + "）已存在");
                    }else if (errMsg.equals("HTTP 409 Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                                "请检查名称，（" +inputedStandardName.getText().
                                        toString() + "）已存在");
                    }else {
                        ToastUtils.showShort("上传失败");
                    }
                }
                catch (Exception e){
                    ToastUtils.showShort("上传失败");
                }

            }
        }));
    }

    /**
     * Sends an edit through YkySubscribes.removeToOrResetFromRecycle, passing the bean's id and
     * body. Unlike postResults, it does not check the response code, so any success callback runs
     * the cleanup and navigation.
     */
    private void putResults(PostResultBean body) {
        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                LoadingCustom.dismissprogress();
                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/" + "caijian");
                BitmapUtils.deleteFiletwo(file);
                Hawk.delete("related_topics");
                Hawk.delete("demo1");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                if (getIntent().getIntExtra("author",0)==11){
                    Intent intent = new Intent(activity,MainActivity.class);
                    intent.putExtra("xianshi",1);
                    startActivity(intent);
                    finish();
                }
                else {
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG",errCode+"编辑失败"+errMsg);
                // Matches the error message text the same way postResults does. Anything else,
                // including a null message that throws inside the try, shows "编辑失败".
                try {
                    if (errMsg.equals("timeout")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                                "请求超时，请重新连接");
                    }else if (errMsg.equals("Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                                "请检查名称，（" +inputedStandardName.getText().
                                        toString() + "）已存在");
                    }else if (errMsg.equals("HTTP 409 Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadStandardResultsActivity.this.activity,
                                "请检查名称，（" +inputedStandardName.getText().
                                        toString() + "）已存在");
                    }else {
                        ToastUtils.showShort("编辑失败");
                    }
                }
                catch (Exception e){
                    ToastUtils.showShort("编辑失败");
                }

            }
        }));
    }


    private List<AssociationBean> associationBeans;



    /**
     * onRestart runs when the activity comes back into view from another screen such as the topic
     * chooser. It re-reads "related_topics" so the label matches what is stored: a missing key or
     * an empty list shows the grey placeholder, and one or more topics show the dark "查看已关联课题"
     * text.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size() == 0){
                inputedStandardRelated.setText("请选择成果所属课题");
                inputedStandardRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT","aaaaaaaaaaaaaaa3");
            }else {
                inputedStandardRelated.setText("查看已关联课题");
                inputedStandardRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            }
        }else {
            inputedStandardRelated.setText("请选择成果所属课题");
            inputedStandardRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }

    }
}
