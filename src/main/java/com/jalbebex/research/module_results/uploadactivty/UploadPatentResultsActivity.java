/*
 * Runs a form screen for entering a patent result, either as a new record or as an edit of a
 * `PostResultBean` passed in the "edit" extra. Patent-type and status options come from two
 * dictionary requests; each response fills a name-to-bean map and builds its picker. The draft and
 * upload buttons validate the form, set the draft flag and post "upload_multi_images" on EventBus.
 * A picture-list event arriving back then makes `setPostResultDataAndPostData` copy every view
 * into the bean and send it as a PUT-style edit or a new POST. Authors, related topics and picture
 * URLs pass between screens through the Hawk keys "paper_authors_list", "related_topics" and
 * "demo1".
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
 * Keeps the Butter Knife-bound form views, the pickers, and the single `postResultBean` that is
 * filled from the views just before sending.
 */
public class UploadPatentResultsActivity extends BaseActivity {

    //编辑上传
    @BindView(R.id.patent_input_pct_rg_pct_judge)
    LinearLayout patent_input_pct_rg_pct_judge;
    @BindView(R.id.patent_more_img)
    ImageView patent_more_img;
    @BindView(R.id.patent_input_pct_name_et)
    EditText inputPctName;
    @BindView(R.id.patent_input_pct_number_et)
    EditText inputPctNumber;
    /**
     * Collapsible "more" section, toggled by `patent_more_img` and opened by `setEditData` when
     * the stored record has content for it.
     */
    @BindView(R.id.patent_more_tv_hide)
    LinearLayout patent_more_tv_hide;
    /**
     * Cooperation-type choice; at submit the checked radio is resolved through the Hawk map "合作类型"
     * into the bean's base type.
     */
    @BindView(R.id.patent_input_team_work_type_rg)
    RadioGroup inputPatentWorkType;
    @BindView(R.id.patent_input_pct_no)
            RadioButton inputPatentPctNo;
    @BindView(R.id.patent_input_pct_yes)
    RadioButton inputPatentPctYes;
    @BindView(R.id.patent_input_type_no)
    RadioButton inputPatentWorkTypeNo;
    @BindView(R.id.patent_input_type_yes)
    RadioButton inputPatentWorkTypeYes;
    @BindView(R.id.patent_input_pct_rg)
    RadioGroup inputPatentPct;
    @BindView(R.id.patent_input_ipc_et)
    EditText InputPatentIPC;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    @BindView(R.id.patent_input_name_et)
    EditText inputPatentName;
    @BindView(R.id.patent_input_type_tv)
    TextView inputPatentType;
    @BindView(R.id.patent_input_status_tv)
    TextView inputPatentStatus;
    @BindView(R.id.patent_input_ranking_tv)
    TextView inputPatentRanking;
    @BindView(R.id.patent_input_author_tv)
    TextView inputPatentAuthor;
    @BindView(R.id.patent_input_start_tv)
    TextView inputPatentStart;
    @BindView(R.id.patent_input_request_et)
    EditText inputPatentRequest;
    @BindView(R.id.patent_input_authorization_tv)
    TextView inputPatentAuthorization;
    @BindView(R.id.patent_input_fg_et)
    EditText inputPatentFg;
    @BindView(R.id.patent_input_related_tv)
    TextView inputPatentRelated;
    @BindView(R.id.patent_input_patentee_et)
    EditText inputPatentPatentee;
    @BindView(R.id.patent_input_comment_et)
    EditText inputPatentComment;

    /**
     * The type and status pickers stay null until their dictionary requests succeed, so every
     * `show()` call checks for null first.
     */
    private OptionsPickerView typeSelecter;
    private OptionsPickerView statusSelecter;
    private OptionsPickerView rankingSelecter;
    private TimePickerView applicationTimeSelecter;
    private TimePickerView accreditTimeSelecter;
    /**
     * Null until a date is picked or `setEditData` preloads it; it is sent unchanged as the bean's
     * end time.
     */
    private Long accreditdateMillis;//授权时间
    /**
     * Null until a date is picked or preloaded from the edited record; it is sent unchanged as the
     * start time.
     */
    private Long applicationdateMillis;//申请时间

    private List<PostResultTypeBean> topics;//已关联课题数据
    private List<String> imageLists = new ArrayList<>();
    /**
     * Assigned from the EventBus picture event, and only when that list is non-empty.
     */
    private List<PostResultPictureBean> pictures;//图片数据
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    /**
     * Replaced in `initData`, either by the bean from the "edit" extra or by a fresh instance.
     */
    private PostResultBean postResultBean = new PostResultBean();//上传专利
    private List<InfoAuthorBean> authorList;//作者集合
    /**
     * Set only by `setEditData`; it decides between `putResults` and `postResults` at submit time.
     */
    private boolean isEdit = false;
    private List<AssociationBean> associationBeans;//已关联课题集合
    /**
     * Makes sure `judge` is read from the intent only once, so later "update_author_list"
     * refreshes do not re-seed the author list.
     */
    private boolean aBoolean = true;//标记第一次
    /**
     * An author extra of 10 seeds the list, becomes 11, seeds again and ends at 12. An extra of 11
     * seeds once and also ends at 12. Either way, no later call seeds again.
     */
    private int judge;
    /**
     * Maps display name to dictionary bean. The patent-type text in the view is looked up here at
     * submit, so text with no match gives a null extra type.
     */
    private Map<String, PostResultTypeBean> extraTypeMap = new HashMap<>();
    /**
     * Same name-to-bean lookup for the patent status. It is empty if the status dictionary request
     * failed.
     */
    private Map<String, PostResultTypeBean> stateTypeMap = new HashMap<>();

    /**
     * 上传/编辑专利
     *
     * @param context
     * @param type    标题
     */
    public static void start(Context context, String type, int Author) {
        Intent starter = new Intent(context, UploadPatentResultsActivity.class);
        starter.putExtra("title", type);
        starter.putExtra("author", Author);
        context.startActivity(starter);
    }

    /**
     * 上传/编辑专利
     *
     * @param context
     * @param type    标题
     * @param  putResultBean  专利对象
     */
    public static void start(Context context, String type, PostResultBean putResultBean) {
        Intent starter = new Intent(context, UploadPatentResultsActivity.class);
        starter.putExtra("title", type);
        starter.putExtra("edit", putResultBean);
        context.startActivity(starter);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_patent_results;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        String titleText = getIntent().getStringExtra("title");
        // Returns null when no "edit" extra was given, which selects new-record mode below and
        // overwrites the field's initial instance.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");

        if (postResultBean != null) {
            //获取编辑上传bean
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // A new record defaults the ranking to "1", so the ranking check in `submit` passes
            // unless the user clears it.
            inputPatentRanking.setText("1");
            postResultBean = new PostResultBean();
        }
    }

    @Override
    protected void initTitleView() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                }else if(addImageFromGalleryFragment.getmImageList()==null||addImageFromGalleryFragment.getmImageList().isEmpty()){
                    Hawk.delete("related_topics");
                    finish();
                }else {
                    if (addImageFromGalleryFragment.getmImageList().size() == 0){
                        finish();
                        Hawk.delete("related_topics");
                    }else {
                        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                        builder.setTitle("温馨提示");
                        // The count in the message comes from the fragment's list. With 3 images
                        // it reads "您已经拍摄3张照片…".
                        String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                        builder.setMessage(String.format(msg, imageLists.size()));
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming wipes everything this form produced: the stored
                                // topics, the crop folder on external storage, the "demo1" URL
                                // list and the fragment's in-memory images.
                                Hawk.delete("related_topics");

                                File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                                BitmapUtils.deleteFiletwo(file);
                                Hawk.delete("demo1");
                                addImageFromGalleryFragment.mImageListClear();
                                finish();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.create().show();
                    }
                }
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        // 10 and 11 both tell the fragment that author data has already been added; any other
        // value, including the default 0, sets false.
        int in = getIntent().getIntExtra("author", 0);
        if (in == 10) {
            addImageFromGalleryFragment.setaBoolean(true);//已添加作者数据
        } else {
            if (in == 11) {
                addImageFromGalleryFragment.setaBoolean(true);//已添加作者数据
            } else {
                addImageFromGalleryFragment.setaBoolean(false);
            }
        }
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        getPatentExtraTypeSelecter();//专利类型
        getPatentStateTypeSelecter();//专利状态

        initAuthorNames();//作者
        iniTrankingSelecter();//排名
        initApplicationTimeSelecter();//申请时间
        initAccreditTimeSelecter();//授权时间
        //是否申请
        inputPatentPct.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.patent_input_pct_yes:
                        patent_input_pct_rg_pct_judge.setVisibility(View.VISIBLE);
                        break;
                    case R.id.patent_input_pct_no:
                        patent_input_pct_rg_pct_judge.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();
    }
    /**
     * 授权时间
     */
    private void initAccreditTimeSelecter() {
        accreditTimeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                accreditdateMillis = TimeUtils.date2Millis(date);
                inputPatentAuthorization.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .isDialog(true)
                .build();
        Dialog mDialog = accreditTimeSelecter.getDialog();
        if (mDialog != null) {
            // Full width with zero side margins, anchored to the bottom, so the picker spans the
            // screen like a bottom sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            accreditTimeSelecter.getDialogContainerLayout().setLayoutParams(params);
            // Both the dialog and its window are null-checked before styling, and styling is
            // skipped when either is missing.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    /**
     * 申请时间
     */
    private void initApplicationTimeSelecter() {
        applicationTimeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                applicationdateMillis = TimeUtils.date2Millis(date);
                inputPatentStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        })
                .isDialog(true)
                .build();

        Dialog mDialog = applicationTimeSelecter.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            applicationTimeSelecter.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }
    /**
     * 排名集合
     */
    private void iniTrankingSelecter() {
        final String[] rank = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputPatentRanking.setText(rank[i]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));
    }
    /**
     * 作者集合
     */
    private void initAuthorNames() {
        if (aBoolean) {
            judge = getIntent().getIntExtra("author", 0);
            aBoolean = false;
        }
        if (judge == 10) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            // The organization comes from the first role of the logged-in user, so seeding expects
            // at least one role.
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
        // If the key is missing, `authorList` and the author text keep their earlier values.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean a : authorList) {
                builder.append(a.getEditor()).append("、");
            }
            // Names are joined with "、" and the trailing separator is removed, so ["A","B"]
            // becomes "A、B". An empty list leaves the builder empty and gives "".
            String s = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
            inputPatentAuthor.setText(s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 获取课题Topics
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        // Keeps the selection carried by the topic event.
        topics = event.getAllSelectedItem();
        if (topics == null || topics.isEmpty()) {
        } else {
        }
    }
    /**
     * 获取作者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // The "upload_multi_images" string this screen posts also arrives here, because it is a
        // String event, but only "update_author_list" triggers a refresh.
        if (event.equals("update_author_list")) {
            initAuthorNames();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.save_as_draft, R.id.save_as_upload,
            R.id.patent_input_type_tv, R.id.patent_input_status_tv, R.id.patent_input_ranking_tv,
            R.id.patent_input_author_tv, R.id.patent_input_start_tv, R.id.patent_input_authorization_tv,
            R.id.patent_input_related_tv,R.id.patent_more_img})
    public void click(View view) {
        // One handler for all bound taps. The draft and upload actions only start the upload
        // chain; the request itself is sent after the picture event returns.
        switch (view.getId()) {
            // A draft needs only a title. The progress dialog shown here is dismissed in the
            // success or failure callbacks of `putResults` or `postResults`.
            case R.id.save_as_draft:
                //草稿
                String name = inputPatentName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                        LoadingCustom.showprogress(this, "正在加载",true);
                        postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                        EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.save_as_upload:
                //上传
                submit();
                break;
            case R.id.patent_input_type_tv:
                //类型
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;
            case R.id.patent_input_status_tv:
                //状态
                if (statusSelecter != null) {
                    statusSelecter.show();
                }
                break;
            case R.id.patent_input_ranking_tv:
                //排名
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.patent_input_author_tv:
                //作者
                AuthorListActivity.start(this);
                break;
            case R.id.patent_input_start_tv:
                //申请时间
                if (applicationTimeSelecter != null) {
                    applicationTimeSelecter.show();
                }
                break;
            case R.id.patent_input_authorization_tv:
                //授权时间
                if (accreditTimeSelecter != null) {
                    accreditTimeSelecter.show();
                }
                break;
            // Passes the record id, which is null for a record never saved, and the bean's current
            // topics to the topic chooser. The result comes back through Hawk "related_topics" and
            // is read again in `onRestart`.
            case R.id.patent_input_related_tv:
                //关联课题
                String uuid = postResultBean.getId();
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, uuid, topics);
                break;
            case R.id.patent_more_img:
                //展开/收起更多
                if(patent_more_tv_hide.isShown()){
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_down_img_grey, patent_more_img);
                    patent_more_tv_hide.setVisibility(View.GONE);
                }else {
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey, patent_more_img);
                    patent_more_tv_hide.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /***
     * 上传专利
     */
    private void submit() {
        String name = inputPatentName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
        } else {
            String type = inputPatentType.getText().toString().trim();
            if (TextUtils.isEmpty(type)) {
                Toast.makeText(this, "请选择专利类型", Toast.LENGTH_SHORT).show();
            } else {
                String status = inputPatentStatus.getText().toString().trim();
                if (TextUtils.isEmpty(status)) {
                    Toast.makeText(this, "请选择专利状态", Toast.LENGTH_SHORT).show();
                } else {
                    String ranking = inputPatentRanking.getText().toString().trim();
                    if (TextUtils.isEmpty(ranking)) {
                        Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
                    } else {
                            LoadingCustom.showprogress(this, "正在加载",true);
                            postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);//草稿=1  非草稿=0
                            EventBus.getDefault().post("upload_multi_images");
                    }
                }
            }
        }
    }

    /**
     * 设置编辑数据
     */
    private void setEditData() {
        isEdit = true;//编辑上传
        // 保留原有日期，未重新选择时仍按原值上传
        applicationdateMillis = postResultBean.getStartTime();
        accreditdateMillis = postResultBean.getEndTime();
        inputPatentName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean extraType = postResultBean.getExtraType();
            inputPatentType.setText(extraType.getName() == null ? "" : extraType.getName());
        }
        if (postResultBean.getState() != null) {
            PostResultTypeBean stateType = postResultBean.getState();
            inputPatentStatus.setText(stateType.getName() == null ? "" : stateType.getName());
        }
        if ("0".equals(postResultBean.getSequence())) {
            //排名为0时显示为1
            inputPatentRanking.setText("1");
        } else {
            inputPatentRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }


        //作者
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean authorBean : editors) {
                builder.append(authorBean.getEditor()).append("、");
            }
            String author = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
            inputPatentAuthor.setText(author);
            // Writes the record's editors under the shared authors key, so `initAuthorNames` loads
            // them into `authorList`. A record with no editors deletes the key, so a list left by
            // an earlier form is not shown.
            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }


        if (postResultBean.getStartTime() != null) {
            try {
                // The formatting call is wrapped so that a failure leaves the date field empty
                // instead of breaking the screen.
                String applicationDate = DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd");
                inputPatentStart.setText(applicationDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        inputPatentRequest.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());

        if (postResultBean.getEndTime() != null) {
            try {
                String accreditDate = DateUtils.dateToString(new Date(postResultBean.getEndTime()), "yyyy-MM-dd");
                inputPatentAuthorization.setText(accreditDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //登记号
        inputPatentFg.setText(postResultBean.getExtraCode() == null ? "" : postResultBean.getExtraCode());

        // A record with linked topics shows the "view linked topics" label in place of the
        // placeholder.
        if (postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {
            int size = postResultBean.getTopics().size();
            inputPatentRelated.setText("查看已关联课题");
        }

        inputPatentPatentee.setText(postResultBean.getAttachMsg() == null ? "" : postResultBean.getAttachMsg());

        //是否申请
        try {
            // A value of 0 selects "no" and clears the PCT inputs; any other value selects "yes"
            // and fills them. If the read throws, both radios are left untouched.
            if (postResultBean.getIsChoice() == 0) {
                inputPatentPctNo.setChecked(true);
                patent_input_pct_rg_pct_judge.setVisibility(View.GONE);
                inputPctName.setText("");
                inputPctNumber.setText("");
            } else {
                inputPatentPctYes.setChecked(true);
                inputPctNumber.setText(postResultBean.getPeriodPCT());
                inputPctName.setText(postResultBean.getOrganization());
            }
        } catch (Exception e) {

        }

        //IPC
        InputPatentIPC.setText(postResultBean.getOtherCode());

        inputPatentComment.setText(postResultBean.getRemark());

        // Only the exact name "独立申请" checks the independent radio; any other name checks the
        // cooperative one.
        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            String name = baseType.getName();
            if (name.equals("独立申请")) {
                inputPatentWorkTypeYes.setChecked(true);
            } else {
                inputPatentWorkTypeNo.setChecked(true);
            }
        }


        // The collapsible section opens when any one of IPC, PCT number, PCT organization or
        // remark is non-empty, so stored values are not hidden; otherwise it is left as it is.
        if(postResultBean.getOtherCode()==null ||postResultBean.getOtherCode().length()==0){
        }else {
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey, patent_more_img);
            patent_more_tv_hide.setVisibility(View.VISIBLE);
        }
        if(postResultBean.getPeriodPCT()==null ||postResultBean.getPeriodPCT().length()==0){
        }else {
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey, patent_more_img);
            patent_more_tv_hide.setVisibility(View.VISIBLE);
        }
        if(postResultBean.getOrganization()==null ||postResultBean.getOrganization().length()==0){
        }else {
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey, patent_more_img);
            patent_more_tv_hide.setVisibility(View.VISIBLE);
        }
        if(postResultBean.getRemark()==null ||postResultBean.getRemark().length()==0){
        }else {
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey, patent_more_img);
            patent_more_tv_hide.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies every form value into `postResultBean` and sends it. It runs once per picture event,
     * so each draft or upload tap leads to exactly one request when that event arrives.
     */
    private void setPostResultDataAndPostData() {
        // The result category is always the fixed pair id 5 / "专利", whatever the form says.
        PostResultTypeBean type = new PostResultTypeBean();
        type.setId(5);
        type.setName("专利");
        postResultBean.setType(type);

        postResultBean.setName(inputPatentName.getText().toString().trim());

        // Turns the visible type name back into its dictionary bean. A name missing from the map
        // gives null, for example when the type dictionary failed and the text came from an edited
        // record.
        PostResultTypeBean extraType = extraTypeMap.get(inputPatentType.getText().toString().trim());
        postResultBean.setExtraType(extraType);

        PostResultTypeBean state = stateTypeMap.get(inputPatentStatus.getText().toString().trim());
        postResultBean.setState(state);

        postResultBean.setSequence(inputPatentRanking.getText().toString().trim());
        postResultBean.setEditors(authorList);
        // Null if no topics were chosen this session, which sends null topics.
        associationBeans = Hawk.get("related_topics");//已关联课题（List<AssociationBean>）
        postResultBean.setTopics(associationBeans);
        // Set by the pickers, or preloaded from the stored dates in edit mode.
        postResultBean.setStartTime(applicationdateMillis);
        postResultBean.setCode(inputPatentRequest.getText().toString().trim());

        postResultBean.setEndTime(accreditdateMillis);
        postResultBean.setExtraCode(inputPatentFg.getText().toString().trim());

        postResultBean.setAttachMsg(inputPatentPatentee.getText().toString().trim());

        // Unlike the other text fields, the IPC text is not trimmed.
        postResultBean.setOtherCode(InputPatentIPC.getText().toString());

        // The cooperation-type map is read from Hawk. If neither radio is checked, the bean's base
        // type keeps its previous value, which in edit mode is the stored one.
        Map<String, PostResultTypeBean> map = Hawk.get("合作类型");
        boolean checked2 = inputPatentWorkTypeYes.isChecked();
        boolean checked3 = inputPatentWorkTypeNo.isChecked();
        if (checked2) {
            PostResultTypeBean postResultTypeBean = map.get("独立申请");
            postResultBean.setBaseType(postResultTypeBean);
        }
        if (checked3) {
            PostResultTypeBean postResultTypeBean = map.get("合作申请");
            postResultBean.setBaseType(postResultTypeBean);
        }

        boolean checked = inputPatentPctYes.isChecked();
        boolean checked1 = inputPatentPctNo.isChecked();
        // Choosing "no" sets the flag to 0 but leaves the PCT number and organization the bean
        // already held.
        if (checked1) {
            postResultBean.setIsChoice(0);
        }
        if (checked) {
            postResultBean.setIsChoice(1);
            postResultBean.setPeriodPCT(inputPctNumber.getText().toString());
            postResultBean.setOrganization(inputPctName.getText().toString());
        }
        postResultBean.setRemark(inputPatentComment.getText().toString());


        //照片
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
        ViseLog.d("上传专利数据: " + GsonUtil.GsonString(postResultBean));
        // Edit mode sends through the id-based call; a new record is posted.
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }
    }

    /**
     * 编辑成果
     */
    private void putResults(PostResultBean body) {
        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body,
                new YipuApiCallbackSubscriber<ResResultTypeBean>(new YipuCallback<ResResultTypeBean>() {
                    @Override
                    public void onSuccess(ResResultTypeBean data) {
                        LoadingCustom.dismissprogress();

                        File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                        BitmapUtils.deleteFiletwo(file);

                        Hawk.delete("demo1");
                        Hawk.delete("related_topics");
                        ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                        ToastUtils.showShort("编辑成功");
                        finishs();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode+"编辑失败" + errMsg);
                        try {
                            // "timeout", "Conflict" and "HTTP 409 Conflict" get their own toast;
                            // other messages show "编辑失败". The catch also takes a null errMsg.
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else {
                                if (errMsg.equals("Conflict")) {
                                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputPatentName.getText().toString() + "）已存在");
                                } else {
                                    if (errMsg.equals("HTTP 409 Conflict")) {
                                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputPatentName.getText().toString() + "）已存在");
                                    } else {
                                        ToastUtils.showShort("编辑失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("编辑失败");
                        }
                    }
                }));
    }


    /**
     * 上传专利
     */
    private void postResults(PostResultBean body) {
        // Posts a new record. The reply is judged by its code field as well as by the transport
        // result.
        YkySubscribes.postResults(token, body,
                new YipuApiCallbackSubscriber<ResponseResult>(new YipuCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        LoadingCustom.dismissprogress();
                        ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                        // The crop folder and the "demo1"/"related_topics" entries are deleted
                        // only on code "200", which counts as success; any other code is shown as
                        // a name conflict.
                        if (data.getCode().equals("200")) {
                            File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                            BitmapUtils.deleteFiletwo(file);

                            Hawk.delete("demo1");
                            Hawk.delete("related_topics");
                            ToastUtils.showShort("上传成功");
                            finishs();
                        } else {
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputPatentName.getText().toString() + "）已存在");
                        }
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode+"上传成果失败" + errMsg);
                        // Uses the same error-text mapping as the edit path, with "上传失败" as the
                        // fallback and for a null message.
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else {
                                if (errMsg.equals("Conflict")) {
                                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputPatentName.getText().toString() + "）已存在");
                                } else {
                                    if (errMsg.equals("HTTP 409 Conflict")) {
                                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputPatentName.getText().toString() + "）已存在");
                                    } else {
                                        ToastUtils.showShort("上传失败");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("上传失败");
                        }

                    }
                }));
    }

    /**
     * Closes the screen after a successful save. Start mode 11 also opens `MainActivity` with
     * "xianshi" set to 1. Edit-mode starts carry no author extra, so they always just close.
     */
    private void finishs() {
        //author为11时跳转主页
        if (getIntent().getIntExtra("author", 0) == 11) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("xianshi", 1);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * 获取专利类型
     */
    private void getPatentExtraTypeSelecter() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryPatentType,
                new YipuApiCallbackSubscriber<ResDictionaryBean>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        final List<String> retrievalsNames = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            // For duplicate names, the map keeps the last bean while the picker
                            // lists every entry.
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

    /**
     * The selected index reads back into the same list the picker was given, so the shown text
     * always matches a key in `extraTypeMap`.
     */
    private void initTypeSelecter(final List<String> retrievalsNames) {
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputPatentType.setText(retrievalsNames.get(i));
            }
        }).build();
        typeSelecter.setPicker(retrievalsNames);
    }

    /**
     * 获取专利状态
     */
    private void getPatentStateTypeSelecter() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryPatentStatus,
                new YipuApiCallbackSubscriber<ResDictionaryBean>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        final List<String> retrievalsNames = new ArrayList<>();
                        List<PostResultTypeBean> list = data.getList();
                        for (PostResultTypeBean dictionary : list) {
                            stateTypeMap.put(dictionary.getName(), dictionary);
                            retrievalsNames.add(dictionary.getName());
                        }
                        initStatusSelecter(retrievalsNames);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                }));
    }

    /**
     * The chosen index maps into the status name list, so the shown text always matches a key in
     * `stateTypeMap`.
     */
    private void initStatusSelecter(final List<String> retrievalsNames) {
        statusSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputPatentStatus.setText(retrievalsNames.get(i));
            }
        }).build();
        statusSelecter.setPicker(retrievalsNames);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size() != 0) {
                inputPatentRelated.setText("查看已关联课题");
                inputPatentRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT","aaaaaaaaaaaaaaa2");
            } else {
                inputPatentRelated.setText("请选择成果所属课题");
                inputPatentRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT","aaaaaaaaaaaaaaa3");
            }
        } else {
            inputPatentRelated.setText("请选择成果所属课题");
            inputPatentRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT","aaaaaaaaaaaaaaa4");
        }
    }


}
