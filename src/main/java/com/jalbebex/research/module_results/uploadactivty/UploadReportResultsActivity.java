/*
 * Collects a research-report result in a form and either creates it or, when opened with a
 * PostResultBean under the "edit" extra, updates it through YkySubscribes. Saving happens in two
 * steps: the draft and upload buttons check the form, show a progress dialog, set the draft flag
 * and post the string "upload_multi_images" on EventBus, and the request is built only when a
 * List<PostResultPictureBean> event reaches onEventOfPictures. The body is assembled from the
 * views plus three Hawk keys shared with other screens: "paper_authors_list" for authors,
 * "related_topics" for topics and "demo1" for picture URLs. AuthorListActivity and
 * RelatedTopicsChoiceActivity edit those keys, and this screen rereads authors on the
 * "update_author_list" event and topics in onRestart. The integer "author" extra sets up the image
 * fragment and the first author, and decides whether a successful save returns to MainActivity.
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
import android.widget.RelativeLayout;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadReportResultsActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.report_input_name_et)
    EditText inputedReportName;
    @BindView(R.id.report_input_unit_et)
    EditText inputedReportUnit;
    @BindView(R.id.report_input_start_tv)
    TextView inputedReportStart;//开始时间
    @BindView(R.id.report_input_ranking_tv)
    TextView inputedReportRanking;//本人排名
    @BindView(R.id.report_input_adoptobject_tv)
    TextView inputedReportAdoptObject;//被采纳对象
    @BindView(R.id.report_input_author_tv)
    TextView inputedReportAuthor;//作者
    @BindView(R.id.report_input_relate_tv)
    TextView inputedReportRelate;//相关课题
    @BindView(R.id.report_input_number_et)
    EditText inputedReportNumber;
    @BindView(R.id.report_input_comment_et)
    EditText inputedReportComment;
    @BindView(R.id.report_input_accept_rg)
    RadioGroup inputedReportAccept;//是否被采纳
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    @BindView(R.id.report_input_type_yes)
    RadioButton inputTypeYes;//是否被采纳
    @BindView(R.id.report_input_type_no)
    RadioButton inputTypeNo;//是否被采纳
    @BindView(R.id.report_adoptobject_tv_relative)
    RelativeLayout report_adoptobject_tv_relative;//被采纳对象
    /**
     * Start time in milliseconds sent as startTime. The date picker sets it, and edit mode copies
     * it from the bean. In create mode it stays null until a date is picked.
     */
    private Long dateMillis;


    /**
     * Image picker loaded into add_image_container in initView. The back handler reads its image
     * list to decide whether to ask before leaving.
     */
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    private List<String> imageLists = new ArrayList<>();

    /**
     * Last topic selection delivered by TopicEvent. The request body takes its topics from Hawk
     * instead.
     */
    private List<PostResultTypeBean> topics;

    /**
     * Opens the screen in create mode. The author code is read again in initView, initAuthorNames
     * and the success handlers. Codes 10 and 11 seed the current user as first author, and 11 also
     * sends the user to MainActivity after a successful save.
     */
    public static void start(Context context, String title, int author) {
        Intent intent = new Intent(context, UploadReportResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author", author);
        context.startActivity(intent);
    }


    /**
     * Opens the screen in edit mode. The bean travels as a Serializable extra, and its presence
     * alone makes initData switch to editing. No author code is passed, so later reads of it get
     * 0.
     */
    public static void start(Context context, String title, PostResultBean putResultBean) {
        Intent intent = new Intent(context, UploadReportResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        // With no fragment or no images the screen closes at once and drops the "related_topics"
        // key. Otherwise a confirmation dialog shows the image count first.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                } else {
                    if (addImageFromGalleryFragment.getmImageList() == null || addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        finish();
                        Hawk.delete("related_topics");
                    } else {

                        if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                            finish();
                            Hawk.delete("related_topics");
                        } else {
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size()
                                    + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                            builder.setMessage(String.format(msg, imageLists.size()));
                            // Confirming discards what the image flow left behind before closing:
                            // the topic key, the folder under external storage, the URL list under
                            // "demo1" and the fragment's in-memory list.
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Hawk.delete("related_topics");
                                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                    BitmapUtils.deleteFiletwo(file);
                                    Hawk.delete("demo1");
                                    addImageFromGalleryFragment.mImageListClear();
                                    finish();
                                }
                            });
                            // Cancel passes a null listener, so the dialog just closes and the
                            // form keeps its state.
                            builder.setNegativeButton("取消", null);
                            builder.create().show();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_report_results;
    }

    private PostResultBean postResultBean = new PostResultBean();
    private boolean isEdit = false;

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so the three @Subscribe methods receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        String titleText = getIntent().getStringExtra("title");
        // A null extra means create mode. In that case a fresh bean replaces it, so later setters
        // never act on null.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // Create mode starts with rank 1 and hides the adopt-object row until "yes" is
            // checked.
            inputedReportRanking.setText(1 + "");
            postResultBean = new PostResultBean();
            report_adoptobject_tv_relative.setVisibility(View.GONE);
        }
    }

    /**
     * Second half of saving: whatever list arrives, the form is turned into a request, so each
     * picture-list event sends one request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        if (!data.isEmpty()) {

        }
        setPostResultDataAndPostData();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The fragment's flag depends on the same author codes 10 and 11 that seed the author
        // list.
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int in = getIntent().getIntExtra("author", 0);
        if (in == 10 || in == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);

        initAuthorNames();
        initTimeSelecter();
        iniTrankingSelecter();
        // Starts the network fetch of adopt-object options. The adopt picker exists only after
        // that fetch succeeds.
        getAwardAdoptTypeSelecter();
        initTypeSelecter();
    }

    private void initTypeSelecter() {
        // Shows the adopt-object row only while "yes" is checked. Its text is not cleared when
        // switching to "no", so a chosen object still goes into the request.
        inputedReportAccept.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.report_input_type_yes:
                        report_adoptobject_tv_relative.setVisibility(View.VISIBLE);
                        break;
                    case R.id.report_input_type_no:
                        report_adoptobject_tv_relative.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void iniTrankingSelecter() {
//        选择名次
        final String[] rank = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        // options1 is the index into rank, so picking the third row (options1 = 2) shows "3". The
        // list runs from 1 to 10.
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                inputedReportRanking.setText(rank[options1]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));
    }

    private void initTimeSelecter() {
        // 选择日期，时间的回调。
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the exact picked instant in dateMillis, while the label shows only the
                // day as yyyy-MM-dd.
                dateMillis = TimeUtils.date2Millis(date);
                inputedReportStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();


        // Restyles the picker shown as a dialog. Its container spans the full width with no side
        // margins, and the window is pinned to the bottom with a slide animation. If getDialog
        // returns null, all of this is skipped.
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
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void initAuthorNames() {
//        讲老师的信息添加进作者列表里面去
        int in = authorList == null ? getIntent().getIntExtra("author", 0) : 0;
        // On the first call, codes 10 and 11 seed the author list with the current user as first
        // author, replacing any list already in Hawk; later calls keep the edited list. The org
        // name comes from the user's first role, so at least one role must exist.
        if (in == 10) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
        }


        if (in == 11) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
        }


        // Rebuilds the author label from the stored list, joining names with "、" and dropping the
        // trailing separator. For example, ["A", "B"] becomes "A、B、" and then "A、B", and an empty
        // list gives "". The list is also kept in authorList for the request body.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : authorList) {
                builder.append(author.getEditor());
                builder.append("、");
            }
            String s = builder.length() != 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
            inputedReportAuthor.setText(s);
        }
    }

    /**
     * Authors sent as editors. It stays null until Hawk holds "paper_authors_list". Once it is
     * non-null, later initAuthorNames calls skip the seeding.
     */
    private List<InfoAuthorBean> authorList;//人员

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        // Only keeps the selection. Nothing is displayed or sent from it here.
        topics = event.getAllSelectedItem();
        if (topics == null || topics.isEmpty()) {
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
//        EventBus的String类型事件，作为更新参数名
        if (event.equals("update_author_list")) {
            initAuthorNames();
            return;
        }
    }


    private TimePickerView timeSelecter;
    private OptionsPickerView rankingSelecter;

    /**
     * One handler for every tappable field and both save buttons, dispatched by view id.
     */
    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.report_input_start_tv, R.id.report_input_ranking_tv, R.id.report_input_author_tv, R.id.report_input_relate_tv, R.id.report_input_adoptobject_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.report_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.report_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;

            // A draft requires only a title. Unit, date, rank and authors may be empty, so
            // startTime can be null.
            case R.id.save_as_draft:
                String bu1String = inputedReportName.getText().toString().trim();
                if (TextUtils.isEmpty(bu1String)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog stays up until a callback of putResults or postResults dismisses
                    // it.
                    LoadingCustom.showprogress(UploadReportResultsActivity.this, "正在加载", true);
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.save_as_upload:
                submit();
                break;
            case R.id.report_input_author_tv:
                AuthorListActivity.start(this);
                break;
            case R.id.report_input_relate_tv:
                // Passes the bean's id and topics. In create mode these are whatever the new bean
                // holds.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId(), topics);
                break;
            case R.id.report_input_adoptobject_tv:
                // If the adopt-object options failed or have not arrived yet, this tap only
                // refetches them. The picker opens on a later tap, once the fetch has succeeded.
                if (objectSelecter != null) {
                    objectSelecter.show();
                } else {
                    getAwardAdoptTypeSelecter();
                }
                break;
        }
    }

    /**
     * Checks the required fields in form order and stops at the first empty one with a toast, so
     * each tap reports only one missing field. Only then does it start the same
     * picture-then-request chain as the draft button, with the draft flag cleared.
     */
    private void submit() {

//        验证填写
        String bu1String = inputedReportName.getText().toString().trim();
        if (TextUtils.isEmpty(bu1String)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu12String = inputedReportUnit.getText().toString().trim();
        if (TextUtils.isEmpty(bu12String)) {
            Toast.makeText(this, "请输入提交单位", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu13String = inputedReportStart.getText().toString().trim();
        if (TextUtils.isEmpty(bu13String)) {
            Toast.makeText(this, "请选择提交日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu14String = inputedReportRanking.getText().toString().trim();
        if (TextUtils.isEmpty(bu14String)) {
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu15String = inputedReportAuthor.getText().toString().trim();
        if (TextUtils.isEmpty(bu15String)) {
            Toast.makeText(this, "完成人信息", Toast.LENGTH_SHORT).show();
            return;
        }
        LoadingCustom.showprogress(UploadReportResultsActivity.this, "正在加载", true);
        //                发布上传图片，传输字符串，仅仅用来触发传图片
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);

        EventBus.getDefault().post("upload_multi_images");
    }

    /**
     * Each getter trims the current view text, so an empty field yields "" rather than null.
     */
    private String getInputedReportName() {
        return inputedReportName.getText().toString().trim();
    }

    private String getInputedReportUnit() {
        return inputedReportUnit.getText().toString().trim();
    }

    private String getInputedReportRanking() {
        return inputedReportRanking.getText().toString().trim();
    }

    private String getInputedReportAdoptObject() {
        return inputedReportAdoptObject.getText().toString().trim();
    }

    private String getInputedReportNumber() {
        return inputedReportNumber.getText().toString().trim();
    }

    private String getInputedReportComment() {
        return inputedReportComment.getText().toString().trim();
    }

    /**
     * Fills the form from the bean being edited and marks edit mode. Edit mode makes the save send
     * an update instead of a create.
     */
    private void setEditData() {
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
//          回显数据
        inputedReportName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        inputedReportUnit.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());
        // A start time that fails to format is skipped. The date label then stays empty while
        // dateMillis still holds the stored value.
        if (postResultBean.getStartTime() != null) {
            try {
                String str = DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd");
                inputedReportStart.setText(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stored rank of "0" is shown as "1", and is therefore later sent as "1". A null rank
        // leaves the label empty, which submit rejects.
        if ("0".equals(postResultBean.getSequence())) {
            inputedReportRanking.setText("1");
        } else {
            inputedReportRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }
//        作者列表显示
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();

            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : editors) {
                builder.append(author.getEditor());
                builder.append("、");
            }
            String s = builder.length() != 0 ? builder.deleteCharAt(builder.length() - 1).toString() : "";
            inputedReportAuthor.setText(s);
//            set到hawk里面去
            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }
//        相关课题类型显示
        if (postResultBean.getTopics() != null) {
            if (!postResultBean.getTopics().isEmpty()) {
                List<AssociationBean> xiangguan = postResultBean.getTopics();
                int size = xiangguan.size();
                inputedReportRelate.setText("查看已关联课题");
            }
        }
        // isChoice 0 selects "no" and hides the row. Any other value selects "yes" and shows the
        // stored object's name, or a blank label when none is stored.
        if (postResultBean.getIsChoice() == 0) {
            inputTypeNo.setChecked(true);
            report_adoptobject_tv_relative.setVisibility(View.GONE);
        } else {
            inputTypeYes.setChecked(true);
            report_adoptobject_tv_relative.setVisibility(View.VISIBLE);
            inputedReportAdoptObject.setText("");
            if (postResultBean.getExtraType() != null) {
                PostResultTypeBean extraType = postResultBean.getExtraType();
                inputedReportAdoptObject.setText(extraType.getName());
                inputedReportAdoptObject.setVisibility(View.VISIBLE);
            }
        }
        // A null or empty total leaves the number field unchanged.
        String total = postResultBean.getTotal();
        if (total == null || (total != null && total.length() == 0)) {

        } else {
            inputedReportNumber.setText(postResultBean.getTotal() == null ? "" : postResultBean.getTotal());
        }
        inputedReportComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());
    }

    private void setPostResultDataAndPostData() {
        //        上传
        PostResultTypeBean type = new PostResultTypeBean();
        // Copies every field into postResultBean under the fixed report type with id 6, then sends
        // it. It runs only from onEventOfPictures.
        type.setId(6);
        type.setName("研究报告");
        postResultBean.setType(type);
        postResultBean.setName(getInputedReportName());
        postResultBean.setOrganization(getInputedReportUnit());
        // dateMillis comes from the date picker, or from the stored start time in edit mode.
        postResultBean.setStartTime(dateMillis);
        postResultBean.setSequence(getInputedReportRanking());
        postResultBean.setEditors(authorList);
//        设置相关课题
        associationBeans = Hawk.get("related_topics");
        // Read from Hawk at send time, so it reflects the last choice made in
        // RelatedTopicsChoiceActivity. A missing key sets topics to null.
        postResultBean.setTopics(associationBeans);
        // If neither button is checked, isChoice keeps its previous value on the bean.
        if (inputTypeYes.isChecked()) {
            postResultBean.setIsChoice(1);
        }
        if (inputTypeNo.isChecked()) {
            postResultBean.setIsChoice(0);
        }
//设置被采纳对象
        if (!getInputedReportAdoptObject().isEmpty()) {
            PostResultTypeBean extraType = adoptTypeMap.get(getInputedReportAdoptObject());
            postResultBean.setExtraType(extraType);
        }
        postResultBean.setTotal(getInputedReportNumber());
        postResultBean.setRemark(getInputedReportComment());

//        设置图片url值集合
        ArrayList<String> demo1 = Hawk.get("demo1");
        // URLs keep their list order and get 1-based sequences, so three URLs become pictures 1, 2
        // and 3. Without "demo1" the bean's existing pictures are kept.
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
        if (isEdit) {
//        编辑
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }
        ViseLog.d("上传研究报告数据: " + GsonUtil.GsonString(postResultBean));
    }

    /**
     * Maps each dictionary name to its entry, so the picked label can be turned back into the
     * object sent as extraType. getAwardAdoptTypeSelecter fills it.
     */
    private Map<String, PostResultTypeBean> adoptTypeMap = new HashMap<>();//被采纳类型

    private void putResults(PostResultBean body) {
        // Update request for the bean's id. Any onSuccess counts as saved, with no code check. It
        // clears the same local state as the back dialog, except the fragment's list.
        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                LoadingCustom.dismissprogress();

                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
		BitmapUtils.deleteFiletwo(file);
                Hawk.delete("demo1");
                Hawk.delete("related_topics");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                // Code 11 opens MainActivity with "xianshi" = 1 before closing. Every other code
                // just closes.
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
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "编辑失败" + errMsg);
                // A null errMsg throws inside equals and is caught here. It and any message other
                // than the three matched ones show "编辑失败".
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedReportName.getText().toString() + "）已存在");
                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedReportName.getText().toString() + "）已存在");
                    } else {
                        ToastUtils.showShort("编辑失败");
                    }
                } catch (Exception e1) {
                    ToastUtils.showShort("编辑失败");
                }

            }
        }));
    }

    private void postResults(PostResultBean body) {
        // Create request. Unlike the update, the response body's code decides whether the save
        // succeeded.
        YkySubscribes.postResults(token, body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                LoadingCustom.dismissprogress();
                ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                // The code is compared as a string, and any other value shows a failure toast. The
                // picture folder and Hawk keys are cleared only on "200".
                if (data.getCode().equals("200")) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                    BitmapUtils.deleteFiletwo(file);
                    Hawk.delete("related_topics");
                    Hawk.delete("demo1");
                    ToastUtils.showShort("上传成功");
                    if (getIntent().getIntExtra("author", 0) == 11) {
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("xianshi", 1);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils.showShort("上传失败");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "上传成果失败" + errMsg);
                // Error text is matched exactly. "timeout" gives a retry hint, and "Conflict" or
                // "HTTP 409 Conflict" says the title already exists. Anything else, including a
                // null message caught below, shows "上传失败".
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedReportName.getText().toString() + "）已存在");
                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedReportName.getText().toString() + "）已存在");
                    } else {
                        ToastUtils.showShort("上传失败");
                    }
                } catch (Exception e1) {
                    ToastUtils.showShort("上传失败");
                }

            }
        }));
    }


    private void getAwardAdoptTypeSelecter() {
//        获取被采纳类型
        final String retrievalType_id = URLConstant.ResultsOptionsCategoryAdoptObject;
        // Each entry name goes into both the map and the picker list, in response order. A
        // repeated name keeps the later entry in the map but appears twice in the picker.
        YkySubscribes.authDictionary(retrievalType_id, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<String>();
                List<PostResultTypeBean> list = data.getList();
                for (PostResultTypeBean dictionary : list) {
                    adoptTypeMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
                initObjectSelecter(retrievalsNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure objectSelecter stays null, so tapping the field retries the fetch.
                Log.e("TAG", errCode + "获取被采纳类型失败" + errMsg);
                ToastUtils.showShort("获取被采纳对象失败，请重试");
            }
        }));
    }

    private OptionsPickerView objectSelecter;

    private void initObjectSelecter(final List<String> retrievalsNames) {
//        选择被采纳对象
        objectSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same list given to setPicker, so the label is always one of
                // adoptTypeMap's keys.
                inputedReportAdoptObject.setText(retrievalsNames.get(options1));
            }
        }).build();
        objectSelecter.setPicker(retrievalsNames);
    }

    /**
     * Topics read from Hawk at send time and passed to the bean.
     */
    private List<AssociationBean> associationBeans;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back to the front, for example after
        // RelatedTopicsChoiceActivity. A non-empty stored list switches the label to the linked
        // text and colour. A missing or empty list restores the prompt and its placeholder colour.
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size() != 0) {
                inputedReportRelate.setText("查看已关联课题");
                inputedReportRelate.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            } else {
                inputedReportRelate.setText("请选择成果所属课题");
                inputedReportRelate.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT", "aaaaaaaaaaaaaaa3");
            }
        } else {
            inputedReportRelate.setText("请选择成果所属课题");
            inputedReportRelate.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }
    }
}
