/*
 * Collects the fields of a research subject record in a form and sends it to the server, either
 * blank for a new upload or prefilled for editing from a PostResultBean passed in the intent.
 * Pickers fill the type, level, status, ranking and date fields from name lists and name-to-bean
 * maps read from Hawk. The author line is read from the Hawk key "paper_authors_list". Saving
 * works in two steps: the click validates, shows a loading dialog, sets the draft flag and posts
 * "upload_multi_images" on EventBus, and only when a list of picture beans is posted back does
 * onEventOfPictures build the bean and call postResults for a new record or putResults for an
 * edit. On success the cropped image folder and the Hawk key "demo1" are removed before the screen
 * closes.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.activity.AuthorListActivity;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.PostResultTypeBean;
import com.jalbebex.research.module_results.bean.ResResultTypeBean;
import com.jalbebex.research.module_results.bean.ResponseResult;
import com.jalbebex.research.module_results.fragment.AddImageFromGalleryFragment;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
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
 * 上传课题成档（编辑课题）
 */
public class UploadSubjectResultsActivity extends BaseActivity {

    @BindView(R.id.subject_input_name_et)
    EditText inputedSubjectName;
    @BindView(R.id.add_image_container)
    FrameLayout add_image_container;
    @BindView(R.id.subject_input_type_vertical)
    RadioButton inputedTypeBtnVertical;
    @BindView(R.id.subject_input_type_horizontal)
    RadioButton inputedTypeBtnHorizontal;
    @BindView(R.id.subject_input_state_vertical)
    RadioButton inputedStateBtnVertical;
    @BindView(R.id.subject_input_state_horizontal)
    RadioButton inputedStateBtnHorizontal;
    @BindView(R.id.subject_input_ranking_tv)
    TextView inputedSubjectRanking;
    @BindView(R.id.subject_input_author_tv)
    TextView inputedSubjectAuthor;
    @BindView(R.id.subject_input_fund_et)
    EditText inputedSubjectFund;
    @BindView(R.id.subject_input_type_tv)
    TextView inputedSubjectType;
    @BindView(R.id.subject_input_type_tvs)
    EditText subjectinputtypetvs;
    @BindView(R.id.subject_input_numbering_et)
    EditText inputedSubjectNumber;

    @BindView(R.id.subject_input_funding_et)
    EditText inputedSubjectFinging;//批复经费

    @BindView(R.id.subject_input_end_tv)
    TextView inputedSubjectEnd;
    @BindView(R.id.subject_input_level_tv)
    TextView inputedSubjectLevel;
    @BindView(R.id.subject_input_comment_et)
    EditText inputedSubjectComment;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;

    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.subject_level_tv_relative)
    RelativeLayout subject_level_tv_relative;
    @BindView(R.id.subject_fund_tv_relative)
    RelativeLayout subject_fund_tv_relative;

    @BindView(R.id.subject_input_nature_rg)
    RadioGroup inputedSubjectNature;
    @BindView(R.id.subject_input_state_rg)
    RadioGroup inputedSubjectState;
    @BindView(R.id.subject_input_start_tv)
    TextView inputedSubjectStart;//批复起始时间
    @BindView(R.id.subject_input_state)
    TextView subjectinputstate;//课题状态
    /**
     * Built in initView; each click handler null-checks the picker before calling show().
     */
    private OptionsPickerView typeSelecter;
    private OptionsPickerView rankingSelecter;
    private OptionsPickerView levelSelecter;
    private TimePickerView timeStartSelecter;
    private TimePickerView timeEndSelecter;
    private OptionsPickerView problemStatusSelector;
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    /**
     * Holds the latest picture list posted on the bus, where a non-empty list replaces it and an
     * empty one leaves it as it was. The pictures sent in the request are built from the Hawk key
     * "demo1", not from this list.
     */
    private List<PostResultPictureBean> pictures = new ArrayList<>();
    /**
     * 标识成果编辑请求
     */
    private boolean isEdit = false;
    //课题外部类型
    private List<String> extraTypeNameList = new ArrayList<>();
    /**
     * Maps a shown subject type name to its bean and is swapped together with extraTypeNameList
     * when the vertical/horizontal choice changes, so a save looks the shown name up in whichever
     * pair is current.
     */
    private Map<String, PostResultTypeBean> extraTypeNameMap = new HashMap<>();
    /**
     * 课题基本类型（根据课题性质类型判断成果类型）
     */
    private Map<String, PostResultTypeBean> baseTypeNameMap = new HashMap<>();
    //级别
    private List<String> genreTypeNameList = new ArrayList<>();
    /**
     * Level name to bean, loaded from Hawk in initLevelSelecter and used at save to turn the shown
     * level text into the genre bean.
     */
    private Map<String, PostResultTypeBean> genreTypeNameMap = new HashMap<>();
    //课题状态
    private Map<String, PostResultTypeBean> SubjectStatusNameMap = new HashMap<>();
    /**
     * Status names in picker order, so the picker's option index maps straight to the name written
     * into subjectinputstate.
     */
    private List<String> SubjectStatusList = new ArrayList<>();
    /**
     * The bean that is filled and sent. In edit mode it is the intent's bean, so values the form
     * never sets, such as its id used by putResults, are kept.
     */
    private PostResultBean postResultBean;
    private String titleText;
    /**
     * 课题作者列表数据
     */
    private List<InfoAuthorBean> authorList;
    /**
     * Picked start date in epoch millis: null until picked for a new record, preloaded from the
     * bean in edit mode, and sent as is by setPostResultDataAndPostData.
     */
    private Long startdateMillis;
    private Long enddateMillis;
    /**
     * True only until the first initAuthorNames call copies the intent's "author" extra into
     * judge, so later reloads from the bus don't reset it.
     */
    private boolean aBoolean = true;
    /**
     * Author mode from the intent. Values 10 and 11 seed the author list with the current user
     * once. Traced for 10, the first block raises it to 11, the second block runs too and raises
     * it to 12, so later calls skip both.
     */
    private int judge;

    /**
     * Opens the form for a new record. The author code flags the image fragment when it is 10 or
     * 11, seeds the author list, and when it is 11 makes a successful save reopen MainActivity.
     */
    public static void start(Context context, String title, int author) {
        Intent intent = new Intent(context, UploadSubjectResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author", author);

        context.startActivity(intent);
    }

    /**
     * Opens the form for editing. No "author" extra is set, so every getIntExtra("author", 0)
     * returns 0: there is no self-seeding, the fragment flag is false, and success just finishes.
     */
    public static void start(Context context, String title, PostResultBean putResultBean) {
        Intent intent = new Intent(context, UploadSubjectResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form starts with no pictures. The bus registration below lets onEventOfPictures and
        // onEvent receive events until onDestroy unregisters.
        pictures.clear();
        //订阅
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_subject_results;
    }

    @Override
    protected void initTitleView() {
        // Back finishes at once when the image fragment holds no images. Otherwise it asks for
        // confirmation, because leaving discards them.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    finish();
                } else if ((addImageFromGalleryFragment.getmImageList() == null)
                        || (addImageFromGalleryFragment.getmImageList().isEmpty())) {
                    finish();
                } else {
                    if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                        finish();
                    } else {
                        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                        builder.setTitle("温馨提示");
                        String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() + "张照片，" +
                                "现在退出的话，" +
                                "拍摄的照片将会清除，" +
                                "您确定退出吗?";
                        builder.setMessage(String.format(msg, imageLists.size()));
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // A failure while clearing is ignored, so the files and the
                                    // Hawk key are still removed and the screen still closes.
                                    addImageFromGalleryFragment.mImageListClear();
                                } catch (Exception e) {

                                }
                                // Same cleanup as after a successful save: the crop directory and
                                // the Hawk key "demo1" are deleted, so the next form starts with
                                // no leftover images.
                                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                BitmapUtils.deleteFiletwo(file);
                                Hawk.delete("demo1");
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

    //订阅的事件方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        // An empty reply keeps any earlier pictures, but the record is still built and sent below.
        if (!data.isEmpty()) {
            pictures = data;
        }
        // Second half of every save: the click only posts "upload_multi_images", and the record is
        // built and sent here once a picture list comes back on the main thread.
        setPostResultDataAndPostData();
        Log.e("TAG", "aaaaa接受成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {

        titleText = getIntent().getStringExtra("title");
        // The presence of the "edit" bean alone decides the mode.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            pictures.clear();
            toolbar.setMainTitle("上传" + titleText);
            // A new record defaults the ranking to 1 and gets a fresh bean to fill.
            inputedSubjectRanking.setText("1");
            postResultBean = new PostResultBean();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int author = getIntent().getIntExtra("author", 0);
        // Only author codes 10 and 11 turn the image fragment's flag on.
        if (author == 10 || author == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        // Keyed by "纵向课题" and "横向课题" and read at save to set the base type from the checked radio
        // button.
        this.baseTypeNameMap = Hawk.get("课题性质映射");
        initAuthorNames();
        //课题类型
        initTypeSelecter();
        //课题级别
        initLevelSelecter();
        //起始日期
        initStartTimeSelecter();
        //结束日期
        initEndTimeSelecter();
        //排名
        this.iniTrankingSelecter();
        //课题状态
        inisTtatusSelecter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only "update_author_list" reloads the author line. The activity's own
        // "upload_multi_images" post also arrives here and is ignored.
        if (event.equals("update_author_list")) {
            // 初始化作者列表
            initAuthorNames();
        }
    }

    /**
     * 结束日期选择
     */
    private void initEndTimeSelecter() {
        timeEndSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startDate, View v) {
                // The end date is stored when the user picks it; edit mode preloads it.
                enddateMillis = TimeUtils.date2Millis(startDate);
                inputedSubjectEnd.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();
        Dialog mDialog = timeEndSelecter.getDialog();
        if (mDialog != null) {

            // Stretches the picker container across the full width and pins the dialog window to
            // the bottom with a slide animation. The same layout is repeated for the start picker.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timeEndSelecter.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @OnClick({R.id.save_as_draft, R.id.save_as_upload,
            R.id.subject_input_ranking_tv, R.id.subject_input_author_tv,
            R.id.subject_input_type_tv, R.id.subject_input_level_tv,
            R.id.subject_input_start_tv, R.id.subject_input_end_tv, R.id.subject_input_state
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save_as_draft:
                //草稿
                if (inputedSubjectName.getText().toString().trim() == null || inputedSubjectName.getText().toString().trim().length() == 0) {
                    // A draft needs only a title. Ranking, funding, dates and status are not
                    // checked.
                    ToastUtils.getInstance().showTextToast(activity, "请输入标题");
                } else {
                    LoadingCustom.showprogress(this, "正在加载", true);
                    this.postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    // Starts the image step. The record is sent later from onEventOfPictures with
                    // the draft flag set here.
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;

            case R.id.save_as_upload:
                //分派上传任务
                submit();

                break;

            case R.id.subject_input_ranking_tv:
                //本人排名
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;

            case R.id.subject_input_author_tv:
                //作者列表
                AuthorListActivity.start(this);
                break;

            case R.id.subject_input_type_tv:
                //课题成果类型
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;

            case R.id.subject_input_level_tv:
                //课题成果级别
                if (levelSelecter != null) {
                    levelSelecter.show();
                }
                break;

            case R.id.subject_input_start_tv:
                //批复日期
                if (timeStartSelecter != null) {
                    timeStartSelecter.show();
                }
                break;

            case R.id.subject_input_end_tv:
                //课题结束日期选择
                if (timeEndSelecter != null) {
                    timeEndSelecter.show();
                }
                break;
            case R.id.subject_input_state:
                if (problemStatusSelector != null){
                    problemStatusSelector.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 编辑赋值
     */
    private void setEditData() {
        // Makes setPostResultDataAndPostData route the save to putResults.
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        startdateMillis = postResultBean.getStartTime();
        enddateMillis = postResultBean.getEndTime();
        inputedSubjectName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            // "纵向课题" checks the vertical button, "纵向" leaves the default, and any other name
            // checks horizontal and hides the level and fund rows, which only vertical subjects
            // use.
            if (baseType.getName().equals("纵向课题")) {
                inputedTypeBtnVertical.setChecked(true);
            } else if (baseType.getName().equals("纵向")) {
                //保持默认选择
            } else {
                inputedTypeBtnHorizontal.setChecked(true);
                subject_level_tv_relative.setVisibility(View.GONE);
                subject_fund_tv_relative.setVisibility(View.GONE);
            }
        }
        //排名
        if ("0".equals(postResultBean.getSequence())) {
            // A stored sequence of "0" is shown as "1" so the ranking check in submit passes. A
            // null sequence is shown as empty.
            inputedSubjectRanking.setText("1");
        } else {
            inputedSubjectRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }
        //作者列表
        List<InfoAuthorBean> editors = postResultBean.getEditors();
        // The record's editors become the shared Hawk author list that initAuthorNames shows and
        // setPostResultDataAndPostData sends.
        Hawk.put("paper_authors_list", editors);
        //基金名称
        inputedSubjectFund.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());
        //课题类型
        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean extraType = postResultBean.getExtraType();
            inputedSubjectType.setText(extraType.getName());
        }
        subjectinputtypetvs.setText(postResultBean.getAttachMsg() == null ? "" : postResultBean.getAttachMsg());
        //编号
        inputedSubjectNumber.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());
        //批复经费
        String total = postResultBean.getTotal();
        // Funding is filled only when non-empty, so the funding check in submit still catches a
        // missing value.
        if (total !=null && total.length() != 0){
            inputedSubjectFinging.setText(total + "");
        }
        //批复起始日期
        if (postResultBean.getStartTime() != null) {
            try {
                // A date that can't be formatted is only logged, so the remaining fields are still
                // filled.
                inputedSubjectStart.setText(com.jalbebex.research.utils.DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd")
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //结束日期
        if (postResultBean.getEndTime() != null) {
            try {
                inputedSubjectEnd.setText(
                        com.jalbebex.research.utils.DateUtils.dateToString(new Date(postResultBean.getEndTime()), "yyyy-MM-dd")
                );
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //级别
        if (postResultBean.getGenre() != null) {
            PostResultTypeBean grenre = postResultBean.getGenre();
            inputedSubjectLevel.setText(grenre.getName());
        }
        //课题状态
        if(postResultBean.getState() != null){
            PostResultTypeBean state = postResultBean.getState();
            subjectinputstate.setText(state.getName());
        }
        //备注
        inputedSubjectComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());
    }

    /**
     * 课题数据上传
     */
    private void setPostResultDataAndPostData() {

        //主要字段数据
        PostResultTypeBean type = new PostResultTypeBean();
        // Every save tags the record with the fixed type id 1, named "课题".
        type.setId(1);
        type.setName("课题");
        postResultBean.setType(type);
        if (inputedSubjectName != null) {
            postResultBean.setName(inputedSubjectName.getText().toString().trim());
        } else {
            postResultBean.setName(postResultBean.getName());
        }

        //基本类型：纵向或者横向
        if (inputedTypeBtnVertical.isChecked()) {
            PostResultTypeBean baseType = baseTypeNameMap.get("纵向课题");
            postResultBean.setBaseType(baseType);
        }
        if (inputedTypeBtnHorizontal.isChecked()) {
            PostResultTypeBean baseType = baseTypeNameMap.get("横向课题");
            postResultBean.setBaseType(baseType);
        }
        //排名
        postResultBean.setSequence(inputedSubjectRanking.getText().toString().trim());
        //获取作者列表
        postResultBean.setEditors(authorList);
        //获取基金名称
        postResultBean.setOrganization(inputedSubjectFund.getText().toString().trim());
        //课题类型
        postResultBean.setExtraType(extraTypeNameMap.get(inputedSubjectType.getText().toString().trim()));
        //获取附加信息
        postResultBean.setAttachMsg(subjectinputtypetvs.getText().toString().trim());
        //获取编号
        postResultBean.setCode(inputedSubjectNumber.getText().toString().trim());
        //批复经费
        postResultBean.setTotal(inputedSubjectFinging.getText().toString().trim()+"");
        //级别
        PostResultTypeBean genre = genreTypeNameMap.get(inputedSubjectLevel.getText().toString().trim());
        // Type, level and status are sent as the beans found by their shown text. Text that is not
        // a key in the current map gives null.
        postResultBean.setGenre(genre);
        //批复日期
        postResultBean.setStartTime(startdateMillis);
        //结束日期
        postResultBean.setEndTime(enddateMillis);
        //课题状态
        PostResultTypeBean state = SubjectStatusNameMap.get(subjectinputstate.getText().toString().trim());
        postResultBean.setState(state);
        // Retrievals and topics are cleared to null on every save.
        postResultBean.setRetrievals(null);
        postResultBean.setTopics(null);
        //备注信息
        postResultBean.setRemark(inputedSubjectComment.getText().toString().trim());
        // Each path stored under "demo1" becomes a picture bean with a 1-based sequence, so two
        // paths get sequences 1 and 2. When the key is absent, the bean's pictures are left as
        // they were.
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
            ViseLog.d("上传的图片数据: " + GsonUtil.GsonString(beans));
        }
        // isEdit is set only by setEditData, so a record opened for editing is updated and any
        // other is created.
        if (isEdit) {
            //课题编辑
            putResults(postResultBean);
        } else {
            //课题上传
            postResults(postResultBean);
        }
        ViseLog.d("打印课题数据上传: " + GsonUtil.GsonString(postResultBean));
    }

    private List<String> imageLists = new ArrayList<>();

    /**
     * 课题上传
     *
     * @param body
     */
    private void postResults(PostResultBean body) {
        YkySubscribes.postResults(token, body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                // On success the cropped images and "demo1" are cleared. Author code 11 reopens
                // MainActivity with "xianshi" set to 1 before closing, and other codes just close.
                Log.e("TAG", "aaaaa上传成功");
                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                BitmapUtils.deleteFiletwo(file);
                Hawk.delete("demo1");
                com.blankj.utilcode.util.ToastUtils.showShort("上传成功");
                int author = getIntent().getIntExtra("author", 0);
                if (author == 11) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("xianshi", 1);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "上传成果失败" + errMsg);
                // "timeout" gets a reconnect toast, and "Conflict" or "HTTP 409 Conflict" gets a
                // name-already-exists toast. Other messages are only logged, and a null errMsg
                // throws in equals and is swallowed.
                try {
                    if (errMsg.equals("timeout")) {
                        ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedSubjectName.getText().toString() + "）已存在");
                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedSubjectName.getText().toString() + "）已存在");
                    }
                } catch (Exception e) {

                }
            }

        }));
    }

    /**
     * 编辑成果
     *
     * @param body
     */
    private void putResults(PostResultBean body) {
        Gson gson = new Gson();
        String s = gson.toJson(body);
        // Logs the whole request body as JSON before the update call sends it with the record's
        // id.
        Log.i("Ada", s);
        YkySubscribes.removeToOrResetFromRecycle(token,
                body.getId(),
                body,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
                    @Override
                    public void onSuccess(ResResultTypeBean data) {
                        File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                        BitmapUtils.deleteFiletwo(file);
                        Hawk.delete("demo1");
                        ViseLog.d("编辑: " + GsonUtil.GsonString(data));
                        com.blankj.utilcode.util.ToastUtils.showShort("编辑成功");
                        int author = getIntent().getIntExtra("author", 0);
                        if (author == 11) {
                            Intent intent = new Intent(activity, MainActivity.class);
                            intent.putExtra("xianshi", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                        LoadingCustom.dismissprogress();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "编辑失败" + errMsg);
                        try {
                            if (errMsg.equals("timeout")) {
                                ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else if (errMsg.equals("Conflict")) {
                                // Unlike postResults, a plain "Conflict" on edit gets a
                                // duplicate-name message, while the 409 text still names the
                                // title.
                                ToastUtils.getInstance().showTextToast(activity, "文件名重复，请重新命名");
                            } else if (errMsg.equals("HTTP 409 Conflict")) {
                                ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedSubjectName.getText().toString() + "）已存在");
                            }
                        } catch (Exception e) {

                        }
                    }

                }));
    }

    /**
     * Checks fields in a fixed order: title, ranking, funding, start, end, status, then level and
     * fund for vertical subjects. The first empty one shows its toast and stops the save, so the
     * user sees one message at a time.
     */
    private void submit() {
        // validate
        String bu1String = inputedSubjectName.getText().toString().trim();
        if (TextUtils.isEmpty(bu1String)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }

        String bu12String = inputedSubjectRanking.getText().toString().trim();
        if (TextUtils.isEmpty(bu12String)) {
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
            return;
        }
        String bu14String = inputedSubjectFinging.getText().toString().trim();
        if (TextUtils.isEmpty(bu14String)) {
            Toast.makeText(this, "请输入批复经费", Toast.LENGTH_SHORT).show();
            return;
        }

        String bu16String = inputedSubjectStart.getText().toString().trim();
        if (TextUtils.isEmpty(bu16String)) {
            Toast.makeText(this, "请选择开始时间", Toast.LENGTH_SHORT).show();
            return;
        }

        String bu17String = inputedSubjectEnd.getText().toString().trim();
        if (TextUtils.isEmpty(bu17String)) {
            Toast.makeText(this, "请选择结束时间", Toast.LENGTH_SHORT).show();
            return;
        }
        // The status text is not trimmed, unlike the other fields checked here.
        String subjectinputstates = subjectinputstate.getText().toString();
        if (TextUtils.isEmpty(subjectinputstates)){
            Toast.makeText(this,"请选择课题状态",Toast.LENGTH_SHORT ).show();
            return;
        }
        boolean checked = inputedTypeBtnVertical.isChecked();
        // Level and fund name are required only for a vertical subject.
        if (checked) {
            String inputedSubjectLevels = inputedSubjectLevel.getText().toString();
            if (TextUtils.isEmpty(inputedSubjectLevels)) {
                Toast.makeText(this, "请选择课题级别", Toast.LENGTH_SHORT).show();
                return;
            } else {

                String bu13String = inputedSubjectFund.getText().toString().trim();
                if (TextUtils.isEmpty(bu13String)) {
                    Toast.makeText(this, "请输入基金名称", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    LoadingCustom.showprogress(this, "正在加载", true);
                    this.postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
                    EventBus.getDefault().post("upload_multi_images");
                    return;
                }
            }
        } else {
            // For a horizontal subject the level and fund texts are cleared first, so the save
            // sends an empty organization and a level looked up by empty text.
            inputedSubjectLevel.setText("");
            inputedSubjectFund.setText("");
            LoadingCustom.showprogress(this, "正在加载", true);
            this.postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
            EventBus.getDefault().post("upload_multi_images");
            return;
        }

    }

    /**
     * 开始时间选择
     */
    private void initStartTimeSelecter() {
        timeStartSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date startDate, View v) {
                // Kept in millis for the request, while the field shows it as yyyy-MM-dd.
                startdateMillis = TimeUtils.date2Millis(startDate);
                inputedSubjectStart.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();
        Dialog mDialog = timeStartSelecter.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timeStartSelecter.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    /**
     * 本人排名
     */
    private void iniTrankingSelecter() {
        // Ranking options are 1 to 10, and the picked index is mapped back through the same array,
        // so option 2 gives "3".
        final String[] rank = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                inputedSubjectRanking.setText(rank[options1]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));
    }


    /**
     * 选择课题级别
     */
    private void initLevelSelecter() {

        // Level names and their beans come from Hawk. The picker index selects a name from
        // genreTypeNameList.
        this.genreTypeNameMap = Hawk.get("课题级别映射");
        this.genreTypeNameList = Hawk.get("课题级别名称列表");
        levelSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                inputedSubjectLevel.setText(genreTypeNameList.get(options1));
            }
        }).build();

        levelSelecter.setPicker(genreTypeNameList);
    }


    /**
     * 课题状态
     */
    private void inisTtatusSelecter(){
        // Status options are the names of the subject status dictionary.
        this.SubjectStatusNameMap = Hawk.get("课题状态映射");
        // The picker shows SubjectStatusList, and at save the chosen name is looked up in
        // SubjectStatusNameMap.
        this.SubjectStatusList = Hawk.get("课题状态名称列表");
        problemStatusSelector = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
               subjectinputstate.setText(SubjectStatusList.get(options1));
            }
        }).build();
        problemStatusSelector.setPicker(SubjectStatusList);
    }

    /**
     * 课题类型选择，默认纵向课题类型
     */
    private void initTypeSelecter() {
        //默认纵向，编辑横向课题时用横向类型
        this.extraTypeNameList = Hawk.get(inputedTypeBtnHorizontal.isChecked() ? "课题类型横向名称列表" : "课题类型名称列表");
        // The horizontal list and map are used only if the horizontal button is already checked
        // when this runs. Otherwise the vertical pair is used.
        this.extraTypeNameMap = Hawk.get(inputedTypeBtnHorizontal.isChecked() ? "课题类型横向映射" : "课题类型映射");

        //成果分类
        inputedSubjectNature.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching between vertical and horizontal swaps the list and map and reloads the
                // picker. The shown type text is not cleared, so at save it is looked up in the
                // new map.
                extraTypeNameList.clear();
                extraTypeNameMap.clear();
                switch (checkedId) {
                    case R.id.subject_input_type_vertical:
                        extraTypeNameList = Hawk.get("课题类型名称列表");
                        extraTypeNameMap = Hawk.get("课题类型映射");
                        typeSelecter.setPicker(extraTypeNameList);
                        subject_fund_tv_relative.setVisibility(View.VISIBLE);
                        subject_level_tv_relative.setVisibility(View.VISIBLE);
                        break;
                    case R.id.subject_input_type_horizontal:
                        extraTypeNameList = Hawk.get("课题类型横向名称列表");
                        extraTypeNameMap = Hawk.get("课题类型横向映射");
                        typeSelecter.setPicker(extraTypeNameList);
                        subject_level_tv_relative.setVisibility(View.GONE);
                        subject_fund_tv_relative.setVisibility(View.GONE);
                        break;
                }
            }
        });

        //课题外部类型
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                inputedSubjectType.setText(extraTypeNameList.get(options1));
            }
        }).build();
        // The picker callback reads extraTypeNameList at selection time, so it follows whichever
        // list the radio listener last assigned.
        typeSelecter.setPicker(extraTypeNameList);
    }

    private void initAuthorNames() {
        // Reads the intent only on the first call. Later calls triggered by "update_author_list"
        // reuse judge.
        if (aBoolean) {
            judge = getIntent().getIntExtra("author", 0);
            aBoolean = false;
        }
        // For code 10 or 11 the shared author list is replaced by a single entry holding the
        // current user's name, on the first call only.
        if (judge == 10) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", null);
            Hawk.put("paper_authors_list", authorLt);
            judge = judge + 1;
        }
        if (judge == 11) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", null);
            Hawk.put("paper_authors_list", authorLt);
            judge = judge + 1;
        }
        // Author names are joined with "、" and the trailing separator is removed, so ["A", "B"]
        // shows as "A、B" and an empty list shows "".
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : authorList) {
                builder.append(author.getEditor());
                builder.append("、");
            }
            String s = "";
            if (builder.length() != 0) {
                s = builder.deleteCharAt(builder.length() - 1).toString();
            }
            inputedSubjectAuthor.setText(s);
        }
    }
}
