/*
 * Lets the user enter a book research result and either create it on the server or update an
 * existing one, depending on whether a PostResultBean arrived in the "edit" extra. Setup fills the
 * author, ranking, date and category pickers, the last from a dictionary request. Author names and
 * related topics pass between this screen, AuthorListActivity and RelatedTopicsChoiceActivity
 * through Hawk under "paper_authors_list" and "related_topics". Both save buttons validate, show a
 * progress dialog, set the draft flag and post the string "upload_multi_images" on EventBus; the
 * request is only built and sent when a List<PostResultPictureBean> event later reaches
 * onEventOfPictures. Picture paths for the request are read from Hawk key "demo1", and a
 * successful send clears that key, "related_topics" and the local image folder.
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
 * Keeps one PostResultBean for the whole screen: a fresh one for new uploads, the passed-in one
 * for edits. setPostResultDataAndPostData overwrites its fields from the form just before sending.
 */
public class UploadBookResultsActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.book_input_name_et)
    EditText inputedBookName;
    @BindView(R.id.book_input_type_tv)
    TextView inputedBookType;
    @BindView(R.id.book_input_ranking_tv)
    TextView inputedBookRanking;
    @BindView(R.id.book_input_author_tv)
    TextView inputedBookAuthor;
    @BindView(R.id.book_input_publish_et)
    EditText inputedBookPublish;
    @BindView(R.id.book_input_related_tv)
    TextView inputedBookRelated;
    @BindView(R.id.book_input_start_tv)
    TextView inputedBookStart;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;


    @BindView(R.id.cip_et)
    EditText inputedCip;
    @BindView(R.id.book_input_issn_et)
    EditText inputedBookIssn;
    @BindView(R.id.report_input_number_et)
    EditText totalCount;
    @BindView(R.id.book_input_comment_et)
    EditText inputComment;
    //是否译作
    @BindView(R.id.translation_yes)
    RadioButton translationYes;
    @BindView(R.id.translation_no)
    RadioButton translationNo;
    @BindView(R.id.translation_rg)
    RadioGroup  translationRg;
    @BindView(R.id.paper_more_img)
    ImageView paper_more_img;
    @BindView(R.id.paper_layout_more_input)
    LinearLayout paper_layout_more_input;

    private IOSMultiSelectDialog.Builder builder;
    private TimePickerView timeSelecter;
    /**
     * Stays null until the category dictionary request succeeds, which is why the click handler
     * checks it before showing.
     */
    private OptionsPickerView typeSelecter;
    private OptionsPickerView rankingSelecter;
    /**
     * Assigned only from a non-empty picture event; the request body takes its pictures from Hawk
     * "demo1" instead.
     */
    private List<PostResultPictureBean> pictures;
    /**
     * Maps a category name to its dictionary entry and is filled by getBookExtraTypeSelecter. The
     * chosen text is looked up here when sending, so a name missing from the map gives a null
     * extra type.
     */
    private Map<String, PostResultTypeBean> extraTypeMap = new HashMap<>();
    /**
     * Start date in epoch milliseconds; null until a date is picked, unless edit mode copies it
     * from the original result.
     */
    private Long dateMillis;

    /**
     * Author code from the "author" extra; 10 or 11 seed the author list with the current user
     * once, after which the value is 12.
     */
    private int judge;
    /**
     * Makes sure the extra is read only on the first initAuthorNames call, so the increments to
     * judge survive later reloads.
     */
    private boolean isFirstInit = true;
    //添加图片的fragment
    private AddImageFromGalleryFragment addImageFromGalleryFragment;

    private List<String> imageLists = new ArrayList<>();

    //待编辑的结果
    private PostResultBean postResultBean;
    //是否是编辑
    private boolean isEdit = false;


    /**
     * Opens the screen for a new result; the author code decides whether the current user is
     * preset as author and where finishs goes afterwards.
     */
    public static void start(Context context, String title, int author){
        Intent intent = new Intent(context, UploadBookResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author",author);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in edit mode; no "author" extra is set, so the author code read later is 0.
     */
    public static void start(Context context, String title, PostResultBean putResultBean){
        Intent intent = new Intent(context, UploadBookResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The registration is undone in onDestroy; the picture, topic and string subscribers below
        // depend on it.
        EventBus.getDefault().register(this);
        String titleText = getIntent().getStringExtra("title");
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        // A non-null "edit" extra switches to edit mode: setEditData fills the form and sets
        // isEdit, so the later send updates rather than creates.
        if(postResultBean != null){
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        }else {
            toolbar.setMainTitle("上传" + titleText);
            // New uploads start with ranking "1", so the ranking check in submit passes unless the
            // text is cleared.
            inputedBookRanking.setText("1");
            postResultBean = new PostResultBean();
        }
    }

    @Override
    protected void initTitleView() {
        // Leaving with pictures in the image fragment asks for confirmation first, because
        // confirming wipes those pictures, the local image folder and Hawk "demo1". Every path
        // that closes the screen also drops Hawk "related_topics", so a later screen does not
        // inherit the selected topics.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                } else {
                    if (addImageFromGalleryFragment.getmImageList() != null && !addImageFromGalleryFragment.getmImageList().isEmpty()) {

                            if (addImageFromGalleryFragment.getmImageList().size()==0){
                                Hawk.delete("related_topics");
                                finish();
                            }else {
                                IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                                builder.setMessage(String.format(msg, imageLists.size()));

                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Hawk.delete("related_topics");
                                        try {
                                            // Any exception from clearing the fragment's list is
                                            // swallowed so the folder cleanup and finish still
                                            // run.
                                            addImageFromGalleryFragment.mImageListClear();
                                        } catch (Exception e) {

                                        }
                                        File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                        BitmapUtils.deleteFiletwo(file);
                                        Hawk.delete("demo1");
                                        finish();

                                    }
                                });

                                builder.setNegativeButton("取消", null);
                                builder.create().show();
                            }
                    } else {
                        Hawk.delete("related_topics");
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_book_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // 上传 图片栏
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int authorType=getIntent().getIntExtra("author",0);
        if (authorType==10&&authorType==11){
            addImageFromGalleryFragment.setaBoolean(true);
        }else {
            addImageFromGalleryFragment.setaBoolean(true);
        }
        // The image fragment is attached into add_image_container before the pickers are set up.
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);

        //初始化类别、作者、排名、时间Picker
        getBookExtraTypeSelecter();
        initAuthorNames();
        iniTrankingSelecter();
        initTimeSelecter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        // An empty list leaves pictures unchanged, but either way the form is collected and sent,
        // so this event is what continues a save started by the buttons.
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();
    }

    /**
     * dateMillis is set here (or preloaded in edit mode) and is sent as the start time unchanged.
     */
    private void initTimeSelecter() {
        // The picked date is kept both as milliseconds for the request and as yyyy-MM-dd text,
        // which submit checks for emptiness.
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateMillis = TimeUtils.date2Millis(date);
                inputedBookStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .isDialog(true)
                .build();

        //dialog样式
        Dialog mDialog = timeSelecter.getDialog();
        // The picker, shown as a dialog, is stretched to full width and anchored at the bottom
        // with a slide animation.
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
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void iniTrankingSelecter() {
        // Options are the strings "1" to "10"; options1 is the zero-based row, so row 0 shows "1".
        final String[] rank = new String[]{"1", "2", "3","4","5","6","7","8","9","10"};

        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                inputedBookRanking.setText(rank[options1]);
            }
        }).build();

        rankingSelecter.setPicker(Arrays.asList(rank));
    }
    /**
     * Author list last read from Hawk by initAuthorNames; it is sent as the editors.
     */
    private List<InfoAuthorBean> authorList;

    private void initAuthorNames() {

        if (isFirstInit) {
            judge = getIntent().getIntExtra("author", 0);
            isFirstInit = false;
        }
        // Code 10 seeds the list and becomes 11, so the next block also runs and leaves judge at
        // 12; code 11 runs only the second block. Either way Hawk then holds the current user
        // alone, sequence "1", with the name of the first role as organisation, and later calls
        // skip both blocks.
        if(judge==10){
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            // Requires the user to have at least one role, since get(0) on an empty list throws.
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
            judge ++;
        }
        if(judge == 11){
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
            judge ++;
        }
        // When the key is absent, authorList keeps its previous value and the author text is left
        // as it is. Names are joined with "、" and the trailing separator removed, so editors A and
        // B show as "A、B".
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : authorList) {
                builder.append(author.getEditor()).append("、");
            }
            String authorNames = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
            inputedBookAuthor.setText(authorNames);
        }

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private List<PostResultTypeBean> topics;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        // Keeps the selected topics from the event; the request itself uses Hawk "related_topics"
        // rather than this list.
        topics = event.getAllSelectedItem();
        if (topics != null && !topics.isEmpty()) {

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {

        // This subscriber receives every String event, including the "upload_multi_images" this
        // screen posts itself. Only "update_author_list" is acted on, which rebuilds the author
        // text from Hawk.
        if(event.equals("update_author_list")){
            initAuthorNames();
        }
    }

    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.book_input_type_tv,
            R.id.book_input_ranking_tv, R.id.book_input_author_tv, R.id.book_input_related_tv,
            R.id.book_input_start_tv,R.id.paper_more_img})
    public void click(View view) {
        switch (view.getId()) {
            // A draft needs only a title; the other fields are sent as they are, possibly empty or
            // null.
            case R.id.save_as_draft:
                String bookName = inputedBookName.getText().toString().trim();
                if (TextUtils.isEmpty(bookName)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                    break;
                }
                LoadingCustom.showprogress(UploadBookResultsActivity.this,"正在加载",true);
                // The draft flag must be set before the event is posted, because the later send
                // uses whatever flag the bean holds.
                postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                // Posting this string starts the save; the request itself goes out from
                // onEventOfPictures.
                EventBus.getDefault().post("upload_multi_images");
                break;
            case R.id.save_as_upload:
                submit();
                break;
            case R.id.book_input_type_tv:
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;
            case R.id.book_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.book_input_author_tv:
                AuthorListActivity.start(UploadBookResultsActivity.this);
                break;
            case R.id.book_input_related_tv:
                // The result's current id and topics are handed to the chooser, which in edit mode
                // are the original's. The new choice comes back through Hawk and is shown by
                // onRestart.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(UploadBookResultsActivity.this,postResultBean.getId(),topics);
                break;
            case R.id.book_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.paper_more_img:
                // isShown decides the toggle, and the arrow image is swapped to match the new
                // state.
                if (paper_layout_more_input.isShown()){
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_down_img_grey,paper_more_img);
                    paper_layout_more_input.setVisibility(View.GONE);
                }else {
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,paper_more_img);
                    paper_layout_more_input.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Checks title, category, ranking, authors, publisher and date in that order and stops at the
     * first empty one with a toast. ISBN, CIP, word count, remark and translation are optional.
     */
    private void submit() {
        //判断各项的空值
        String bookName = inputedBookName.getText().toString().trim();
        if (TextUtils.isEmpty(bookName)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String bookType = inputedBookType.getText().toString().trim();
        if (TextUtils.isEmpty(bookType)) {
            Toast.makeText(this, "请选择著作类别", Toast.LENGTH_SHORT).show();
            return;
        }
        String bookRanking = inputedBookRanking.getText().toString().trim();
        if (TextUtils.isEmpty(bookRanking)) {
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
            return;
        }

        String bookAuthor = inputedBookAuthor.getText().toString().trim();
        if (TextUtils.isEmpty(bookAuthor)) {
            Toast.makeText(this, "请输入作者信息", Toast.LENGTH_SHORT).show();
            return;
        }
        String bookPublish = inputedBookPublish.getText().toString().trim();
        if (TextUtils.isEmpty(bookPublish)) {
            Toast.makeText(this, "请选择出版单位", Toast.LENGTH_SHORT).show();
            return;
        }

        String bookStart = inputedBookStart.getText().toString().trim();
        if (TextUtils.isEmpty(bookStart)) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingCustom.showprogress(UploadBookResultsActivity.this,"正在加载",true);
        // Marks the result as not a draft, then starts the same event-driven save as the draft
        // button.
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");
    }

    /**
     * These getters trim the field text, so whitespace-only input is sent as an empty string.
     */
    private String getInputedBookName() {
        return inputedBookName.getText().toString().trim();
    }

    private String getInputedBookType() {
        return inputedBookType.getText().toString().trim();
    }

    private String getInputedBookRanking() {
        return inputedBookRanking.getText().toString().trim();
    }

    private String getInputedBookPublish() {
        return inputedBookPublish.getText().toString().trim();
    }

    private String getInputedBookIssn() {
        return inputedBookIssn.getText().toString().trim();
    }
    /**
     * 设置编辑数据
     */
    private void setEditData(){
        // isEdit makes setPostResultDataAndPostData update the existing result instead of creating
        // one.
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        inputedBookName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        if(postResultBean.getExtraType() != null){
            PostResultTypeBean extraType = postResultBean.getExtraType();
            inputedBookType.setText(extraType.getName() == null ? "" :extraType.getName());
        }
        // A stored sequence of "0" is shown as ranking "1"; a null one shows an empty field, which
        // submit then rejects.
        if("0".equals(postResultBean.getSequence())){
            inputedBookRanking.setText("1");
        }else{
            inputedBookRanking.setText(postResultBean.getSequence()==null?"":postResultBean.getSequence());

        }
        // Existing editors are written to Hawk so initAuthorNames and the author list screen work
        // from them. Without editors the key is removed, so a list left from an earlier screen is
        // not reused.
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : editors) {
                builder.append(author.getEditor()).append("、");
            }
            String authorNames = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
            inputedBookAuthor.setText(authorNames);
            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }
        inputedBookPublish.setText(postResultBean.getOrganization()==null?"":postResultBean.getOrganization());
        // Topics only change the label here; on send, the bean's topics are replaced by the Hawk
        // "related_topics" value.
        if (postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {
            postResultBean.getTopics().size();
            inputedBookRelated.setText("查看已关联课题");
        }
        if(postResultBean.getStartTime() != null){
            try {
                // A failure while formatting the stored time is printed and leaves the date field
                // as it was.
                String startDate = DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd");
                inputedBookStart.setText(startDate);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        //ISBN号
        inputedBookIssn.setText(postResultBean.getCode()==null?"":postResultBean.getCode());
        //总字数
        String total=postResultBean.getTotal();
        if (total != null && 0!=total.length()){
            totalCount.setText(postResultBean.getTotal()==null ? "" : postResultBean.getTotal());
        }
        //CIP号
        inputedCip.setText(postResultBean.getExtraCode()==null ? "" : postResultBean.getExtraCode());
        //是否译作
        if(postResultBean.getIsChoice() == 0){
            translationNo.setChecked(true);
        }else{
            translationYes.setChecked(true);
        }
        //备注
        inputComment.setText(postResultBean.getRemark()==null?"":postResultBean.getRemark());
        // The collapsed extra panel is opened when any of CIP, word count or remark has text, so
        // saved values are visible.
        if (postResultBean.getExtraCode() != null && 0!=postResultBean.getExtraCode().length()){
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,paper_more_img);
            paper_layout_more_input.setVisibility(View.VISIBLE);
        }
        if (postResultBean.getTotal() != null && 0 != postResultBean.getTotal().length()){
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,paper_more_img);
            paper_layout_more_input.setVisibility(View.VISIBLE);
        }
        if (postResultBean.getRemark() != null && 0 != postResultBean.getRemark().length()){
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,paper_more_img);
            paper_layout_more_input.setVisibility(View.VISIBLE);
        }

    }
    private void setPostResultDataAndPostData() {
        postResultBean.setName(getInputedBookName());
        // The result type is always id 3, "著作", whatever the form shows; the category chosen by
        // the user goes into the extra type.
        PostResultTypeBean type = new PostResultTypeBean();
        type.setId(3);
        type.setName("著作");
        postResultBean.setType(type);

        if (TextUtils.isEmpty(getInputedBookType())) {
            postResultBean.setExtraType(null);
        } else {
            // Looks up the displayed category name; if the dictionary request failed or the name
            // is unknown, the extra type is null.
            PostResultTypeBean extraType = extraTypeMap.get(getInputedBookType());
            postResultBean.setExtraType(extraType);
        }
        postResultBean.setSequence(getInputedBookRanking());
        // authorList is whatever initAuthorNames last read from Hawk, and null if the key never
        // existed.
        postResultBean.setEditors(authorList);
        postResultBean.setOrganization(getInputedBookPublish());

        // When the topic chooser never stored anything, the key is absent and the topics sent are
        // null.
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);
        // dateMillis is null only when no date was picked, which submit prevents for non-drafts.
        postResultBean.setStartTime(dateMillis);
        postResultBean.setCode(getInputedBookIssn());

        postResultBean.setTotal(totalCount.getText().toString().trim());
        postResultBean.setExtraCode(inputedCip.getText().toString().trim());
        if(translationYes.isChecked()){
            postResultBean.setIsChoice(1);
        }else{
            postResultBean.setIsChoice(0);
        }
        postResultBean.setRemark(inputComment.getText().toString().trim());

        // Each stored path becomes a picture with a one-based sequence; for example, paths [p, q]
        // give sequences 1 and 2. Without "demo1" the bean keeps the pictures it already had.
        ArrayList<String> picturePaths = Hawk.get("demo1");
        if (picturePaths!=null){
            ArrayList<PostResultPictureBean> beans = new ArrayList<>();
            for (int i = 0; i < picturePaths.size(); i++) {
                PostResultPictureBean bean  = new PostResultPictureBean();
                bean.setPicUrl(picturePaths.get(i));
                bean.setSequence(i+1);
                beans.add(bean);
            }
            postResultBean.setPictures(beans);
        }
        // Edit mode sends an update for the existing id; otherwise a new result is posted. Both
        // calls return at once and report through callbacks.
        if(isEdit){
            putResults(postResultBean);
        }else{
            postResults(postResultBean);
        }
        ViseLog.d("上传著作" + GsonUtil.GsonString(postResultBean));
    }

    private void putResults(PostResultBean body) {
            // Passes the session token, the result id and the whole body to
            // YkySubscribes.removeToOrResetFromRecycle.
            YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                // On success the local image folder and the Hawk picture and topic keys are
                // cleared so the next upload starts empty. The progress dialog is closed before
                // leaving.
                File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                BitmapUtils.deleteFiletwo(file);
                Hawk.delete("demo1");
                Hawk.delete("related_topics");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));

                    ToastUtils.showShort("编辑成功");
                    LoadingCustom.dismissprogress();

                finishs();

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG",errCode+"编辑失败"+errMsg);
                // The catch also takes a null errMsg, where equals would throw. It and messages
                // other than the three matched ones show "编辑失败".
                try {
                    if(errMsg.equals("timeout")){
                        //网络超时
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请求超时，请重新连接");
                    }else if(errMsg.equals("Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"文件名重复，请重新命名");
                    }else if(errMsg.equals("HTTP 409 Conflict")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+ inputedBookName.getText().toString() +"）已存在");
                    }else {
                        ToastUtils.showShort("编辑失败");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("编辑失败");
                }
            }
        }));
    }

    /**
     * For author code 11, success also opens MainActivity with "xianshi" = 1 before closing this
     * screen.
     */
    private void finishs() {
        //判断重定向
        if (getIntent().getIntExtra("author",0)==11) {
            Intent intent=new Intent(activity, MainActivity.class);//跳转的Activity
            intent.putExtra("xianshi", 1);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Unlike the update path, success here also requires code "200" in the response body.
     */
    private void postResults(PostResultBean body) {
        YkySubscribes.postResults(token,body,new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult data) {
                    ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                    // Only code "200" clears local state and leaves; any other code keeps the form
                    // and reports the name as taken. The progress dialog is dismissed in both
                    // cases.
                    if (data.getCode().equals("200")){
                        File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                        BitmapUtils.deleteFiletwo(file);

                        Hawk.delete("related_topics");
                        Hawk.delete("demo1");
                        ToastUtils.showShort("上传成功");
                        finishs();
                    }else {
                        ToastUtils.showShort("名称已存在，请重新尝试");
                    }
                    LoadingCustom.dismissprogress();
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    LoadingCustom.dismissprogress();
                    Log.e("TAG",errCode+"上传成果失败"+errMsg);
                    // Same mapping as the update path, except that a plain "Conflict" also reports
                    // the name as taken; null or unmatched messages show "上传失败".
                    try {
                        if(errMsg.equals("timeout")){
                            //网络超时
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请求超时，请重新连接");
                        }else if(errMsg.equals("Conflict")){
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+ inputedBookName.getText().toString() +"）已存在");
                        }else if(errMsg.equals("HTTP 409 Conflict")){
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+ inputedBookName.getText().toString() +"）已存在");
                        }else {
                            ToastUtils.showShort("上传失败");
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("上传失败");
                    }
                }
            }
        ));
    }

    private void getBookExtraTypeSelecter() {
        // Requests the book category dictionary asynchronously. The type picker exists only after
        // this succeeds; a failure leaves it null, so tapping the category does nothing.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryBookType, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
            @Override
            public void onSuccess(ResDictionaryBean data) {
                final List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();
                // A later entry with the same name replaces the earlier one in the map, while both
                // stay in the picker list.
                for (PostResultTypeBean dictionary : list) {
                    extraTypeMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
                initTypeSelecter(retrievalsNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        }));
    }

    private void initTypeSelecter(final List<String> retrievalsNames) {
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes retrievalsNames, the same list given to the picker.
                inputedBookType.setText(retrievalsNames.get(options1));
            }
        }).build();

        typeSelecter.setPicker(retrievalsNames);
    }


    /**
     * Set from Hawk in setPostResultDataAndPostData; onRestart uses its own local list of the same
     * name.
     */
    private List<AssociationBean> associationBeans;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when returning from another screen such as the topic chooser and redraws the topic
        // label from Hawk. A non-empty list shows "查看已关联课题" in dark text; an empty or missing one
        // shows the grey prompt.
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if(associationBeans.size() != 0){
                inputedBookRelated.setText("查看已关联课题");
                inputedBookRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT","aaaaaaaaaaaaaaa2");
            }else{
                inputedBookRelated.setText("请选择成果所属课题");
                inputedBookRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT","aaaaaaaaaaaaaaa3");
            }

        }else{
            inputedBookRelated.setText("请选择成果所属课题");
            inputedBookRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT","aaaaaaaaaaaaaaa4");
        }

    }
}
