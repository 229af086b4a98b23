/*
 * Drives the form for creating or editing a drug-certificate research result. The form collects
 * title, certificate number, approving unit, approval date, own ranking, completers, category and
 * remarks. Saving as draft or uploading validates the form, then posts "upload_multi_images" on
 * EventBus. The activity continues in onEventOfPictures when a List<PostResultPictureBean> arrives
 * on the bus. There it assembles the PostResultBean and sends it with PUT in edit mode or POST
 * otherwise. Completers, related topics, cropped image paths and the category map are shared with
 * other screens through Hawk keys, and successful uploads or confirmed exits delete those keys.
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
 * The activity is a two-step submit: a button click requests the image upload, and the picture
 * event that comes back does the actual network call. Hawk holds cross-screen state, so a key left
 * behind (for example "related_topics") carries over to the next form unless it is deleted.
 */
public class UploadDrugCertificateResultsActivity extends BaseActivity {

    @BindView(R.id.drugcertificate_input_name_et)
    EditText inputedDrugcertificateName;
    @BindView(R.id.drugcertificate_input_number_et)
    EditText inputedDrugcertificateNumber;
    @BindView(R.id.drugcertificate_input_unit_et)
    EditText inputedDrugcertificateUnit;
    @BindView(R.id.drugcertificate_input_start_tv)
    TextView inputedDrugcertificateStart;
    @BindView(R.id.drugcertificate_input_ranking_tv)
    TextView inputedDrugcertificateRanking;
    @BindView(R.id.drugcertificate_input_author_tv)
    TextView inputedDrugcertificateAuthor;
    @BindView(R.id.drugcertificate_input_related_tv)
    TextView inputedDrugcertificateRelated;
    @BindView(R.id.drugcertificate_input_comment_et)
    TextView inputedDrugcertificateComment;
    @BindView(R.id.drugcertificate_input_type_rg)
    RadioGroup inputedDrugcertificateType;
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.drugcertificate_input_type_yes)
    RadioButton drugcertificateInputYes;
    @BindView(R.id.drugcertificate_input_type_no)
    RadioButton drugcertificateInputNo;

    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    /**
     * This holds the last non-empty picture list received from the bus and is written into the
     * bean before the "demo1" override is applied.
     */
    private List<PostResultPictureBean> pictures;
    private PostResultBean postResultBean;
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    private IOSMultiSelectDialog.Builder builder;
    private List<AssociationBean> associationBeans;
    private ArrayList<String> editPicList;
    /**
     * Holds the approval date as epoch millis. It is set by the time picker or copied from the
     * edited bean, and it is what gets uploaded, not the text in the date field.
     */
    private Long dateMillis;
    private List<PostResultTypeBean> topics;
    /**
     * This is the completer list last read from the "paper_authors_list" Hawk key and is sent as
     * the bean's editors.
     */
    private List<InfoAuthorBean> authorList;
    /**
     * Holds the "author" extra as a small state machine: 10 and 11 seed a default completer, and
     * each seeding step increments it, so later calls do not seed again.
     */
    private int judge;

    /**
     * Set only by setEditData; it makes setPostResultDataAndPostData use the PUT path instead of
     * POST.
     */
    private boolean isEdit = false;
    private OptionsPickerView rankingSelecter;
    private TimePickerView timeSelecter;
    private List<String> imageLists = new ArrayList<>();
    private Map<String, PostResultTypeBean> baseTypeNameMap = new HashMap<>(); // 药证所属名称和ID的映射
    /**
     * Guards the one-time read of the "author" extra in initAuthorNames, so later refreshes do not
     * reset judge back to 10 or 11.
     */
    private boolean aBoolean = true;


    /**
     * Opens the form in create mode; the author int later decides the default completer and where
     * to go after a successful upload.
     */
    public static void start(Context context, String title, int author) {
        Intent intent = new Intent(context, UploadDrugCertificateResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author", author);
        context.startActivity(intent);
    }

    /**
     * Opens the form in edit mode. No "author" extra is put here, so getIntExtra later returns 0
     * and a successful edit simply finishes.
     */
    public static void start(Context context, String title, PostResultBean putResultBean) {
        Intent intent = new Intent(context, UploadDrugCertificateResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Registration here is balanced by the unregister in onDestroy; without it none of the
        // @Subscribe handlers below receive events.
        EventBus.getDefault().register(this);
        String titleText = getIntent().getStringExtra("title");

        // The presence of a serialized bean under "edit" is the only switch between edit mode and
        // create mode.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // New results default the own-ranking field to "1", so the ranking check in submit
            // passes without opening the picker.
            inputedDrugcertificateRanking.setText("1");
            // A fresh bean is needed because the click handlers and the submit path call setters
            // on postResultBean directly.
            postResultBean = new PostResultBean();
        }
    }

    @Override
    protected void initTitleView() {
        // The back arrow finishes immediately when there are no selected images, deleting
        // "related_topics" so the selection does not leak into the next form. With images present,
        // it first asks for confirmation.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(addImageFromGalleryFragment == null) {
                    finish();
                    //删除关联的课题
                    Hawk.delete("related_topics");
                } else {
                    if(addImageFromGalleryFragment.getmImageList() == null || addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        finish();
                        //删除关联的课题
                        Hawk.delete("related_topics");
                    } else {
                        if(addImageFromGalleryFragment.getmImageList().size() == 0) {
                            finish();
                            //删除关联的课题
                            Hawk.delete("related_topics");
                        } else {
                            // The message shows how many photos would be lost. For example, with
                            // three selected images, the text reads that three photos were taken
                            // and will be cleared.
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            String msg = "您已经拍摄"+addImageFromGalleryFragment.getmImageList().size()+"张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                            builder.setMessage(String.format(msg,imageLists.size()));
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming exit deletes the crop folder on external storage,
                                    // drops the "demo1" path list and clears the fragment's list,
                                    // so no image state survives into the next form.
                                    File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                                    BitmapUtils.deleteFiletwo(file);
                                    //删除之前暂存的裁剪图片
                                    Hawk.delete("demo1");
                                    //清除所选的图片
                                    addImageFromGalleryFragment.mImageListClear();
                                    finish();
                                    //删除关联的课题
                                    Hawk.delete("related_topics");
                                }
                            });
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
        return R.layout.activity_upload_drug_certificate_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The image fragment is created and attached here, so the toolbar's back handler can query
        // its image list.
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int authorType = getIntent().getIntExtra("author",0);
        // Author types 10 and 11 both give the fragment setaBoolean(true); any other value,
        // including the 0 default in edit mode, gives false.
        if (authorType == 10) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else if (authorType == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }

        // The fragment is loaded into the container before the pickers are built; the completer
        // field is then filled from Hawk or seeded with the current user.
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        initAuthorNames();
        initTimeSelecter();
        iniTrankingSelecter();
        //获取药证分类
        baseTypeNameMap = Hawk.get("药证分类映射");

    }


    /**
     * This is the second half of save: the picture list arriving on the bus triggers the actual
     * assembly and request. An empty list keeps any earlier pictures but still submits.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();


    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, then the bus registration from initData is dropped, so no
        // event reaches a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // eventbus 获取到相关课题的集合
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        // Keeps the selected topics from the chooser screen; the request itself reads topics from
        // the "related_topics" Hawk key instead.
        topics = event.getAllSelectedItem();
        if (topics != null && !topics.isEmpty()) {
        }
    }


    /**
     * This also receives the "upload_multi_images" string this activity posts itself, and ignores
     * it. Only "update_author_list" rebuilds the completer label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("update_author_list")) {
            initAuthorNames();
        }
    }



    /**
     * Rebuilds the completer text from the "paper_authors_list" Hawk key, after seeding that key
     * with the current user when judge asks for it.
     */
    private void initAuthorNames() {
        // The extra is read only on the first call; later calls from the update event keep the
        // already incremented judge.
        if(aBoolean) {
            judge = getIntent().getIntExtra("author", 0);
            aBoolean = false;
        }
        //judge为10或11时，编辑人员默认为本人，序号为1
        if(judge == 10) {
            // The default completer is the logged-in user with sequence "1", and the organisation
            // name is taken from the user's first role.
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
            // Because judge becomes 11 here, the next block also runs on the same call. A start
            // value of 10 therefore writes the list twice and ends at 12, while 11 writes it once
            // and ends at 12.
            judge++;
        }
        if(judge == 11) {
            List<InfoAuthorBean> authorLt = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
            judge++;
        }


        //如果存在集合，那么获取集合
        if (Hawk.contains("paper_authors_list")) {
            // The list in Hawk may have been edited by the author list screen, so this read picks
            // up its latest version.
            authorList = Hawk.get("paper_authors_list");
            //从arraylist中获取出名字存到stringbuider里，然后去掉最后一个分隔符
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : authorList) {
                builder.append(author.getEditor()).append("、");
            }

            String s = "";
            // The loop leaves one trailing "、" separator, which deleteCharAt removes. For example,
            // editors A and B give "A、B、", which becomes "A、B". An empty list yields "".
            if (builder.length() != 0) {
                s = builder.deleteCharAt(builder.length() - 1).toString();
            }
            inputedDrugcertificateAuthor.setText(s);
        }
    }



    /**
     * Builds the approval date picker as a dialog and anchors it to the bottom of the screen.
     */
    private void initTimeSelecter() {
        //时间选择器
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is kept twice: as millis for upload and as yyyy-MM-dd text for
                // display and validation.
                dateMillis = TimeUtils.date2Millis(date);
                inputedDrugcertificateStart.setText(DateUtils.formatDate(date,"yyyy-MM-dd"));
            }
        }).isDialog(true).build();


        // The dialog and its container are only adjusted when the library actually created a
        // dialog, which isDialog(true) requests.
        Dialog mDialog = timeSelecter.getDialog();
        if (mDialog != null) {

            // Full width with zero side margins and bottom gravity makes the picker span the
            // screen edge to edge at the bottom.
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

    /**
     * Builds a single-column picker offering own ranks "1" through "10".
     */
    private void iniTrankingSelecter() {
        //条件选择器初始化
        String[] rank = {"1","2","3","4","5","6","7","8","9","10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = rank[options1];
                // options1 is the zero-based index into rank, so index 0 shows "1" and index 9
                // shows "10"; the other two levels are unused with a single column.
                inputedDrugcertificateRanking.setText(tx);

            }
        }).build();
        // The picker needs this data set before show() is called from the click handler.
        rankingSelecter.setPicker(Arrays.asList(rank));

    }

    /**
     * One handler serves both save buttons and the four selector fields, which launch a picker or
     * another screen.
     */
    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.drugcertificate_input_start_tv, R.id.drugcertificate_input_ranking_tv, R.id.drugcertificate_input_author_tv, R.id.drugcertificate_input_related_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save_as_draft:

                //点击暂存草稿的时候也需要输入标题
                String bu1String = inputedDrugcertificateName.getText().toString().trim();
                if (TextUtils.isEmpty(bu1String)) {
                    Toast.makeText(UploadDrugCertificateResultsActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    // Drafts need only a title. The progress dialog stays up until putResults or
                    // postResults dismisses it in their callbacks.
                    LoadingCustom.showprogress(this, "正在加载", true);
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    // The draft flag is set before the upload request, because the bean is read
                    // later in setPostResultDataAndPostData.
                    EventBus.getDefault().post("upload_multi_images");
                }

                break;
            case R.id.save_as_upload:
                submit();
                break;
            case R.id.drugcertificate_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.drugcertificate_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.drugcertificate_input_author_tv:
                AuthorListActivity.start(UploadDrugCertificateResultsActivity.this);
                break;
            case R.id.drugcertificate_input_related_tv:
                // The chooser receives the bean's id and current topics, so in edit mode it can
                // show what is already linked.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId(),topics);
                break;
        }
    }


    /**
     * Checks the required fields in a fixed order (title, number, unit, date, ranking, completers)
     * and toasts the first one that is empty; remarks are optional.
     */
    private void submit() {
        String bu1String = inputedDrugcertificateName.getText().toString().trim();
        if (TextUtils.isEmpty(bu1String)) {
            Toast.makeText(UploadDrugCertificateResultsActivity.this, "请填写标题", Toast.LENGTH_SHORT).show();
        } else {
            String bu12String = inputedDrugcertificateNumber.getText().toString().trim();
            if (TextUtils.isEmpty(bu12String)) {
                Toast.makeText(UploadDrugCertificateResultsActivity.this, "请输入药证号", Toast.LENGTH_SHORT).show();
            } else {
                String bu13String = inputedDrugcertificateUnit.getText().toString().trim();
                if (TextUtils.isEmpty(bu13String)) {
                    Toast.makeText(UploadDrugCertificateResultsActivity.this, "请输入批准单位", Toast.LENGTH_SHORT).show();
                } else {
                    String bu14String = inputedDrugcertificateStart.getText().toString().trim();
                    if (TextUtils.isEmpty(bu14String)) {
                        Toast.makeText(UploadDrugCertificateResultsActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
                    } else {
                        String bu15String = inputedDrugcertificateRanking.getText().toString().trim();
                        if (TextUtils.isEmpty(bu15String)) {
                            Toast.makeText(UploadDrugCertificateResultsActivity.this, "请选择本人排名", Toast.LENGTH_SHORT).show();
                        } else {
                            String trim = inputedDrugcertificateAuthor.getText().toString().trim();
                            if (TextUtils.isEmpty(trim)) {
                                Toast.makeText(UploadDrugCertificateResultsActivity.this, "请选择完成人信息", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only when all six fields are filled does the upload mark the
                                // bean as non-draft and request the image upload.
                                LoadingCustom.showprogress(this, "正在加载", true);
                                postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
                                EventBus.getDefault().post("upload_multi_images");
                            }
                        }
                    }
                }
            }
        }
    }


    //标题
    private String getInputedDrugcertificateName() {
        return inputedDrugcertificateName.getText().toString().trim();
    }

    //药证编号
    private String getInputedDrugcertificateNumber() {
        return inputedDrugcertificateNumber.getText().toString().trim();
    }

    //药证单位
    private String getInputedDrugcertificateUnit() {
        return inputedDrugcertificateUnit.getText().toString().trim();
    }

    //起始时间
    private String getInputedDrugcertificateStart() {
        return inputedDrugcertificateStart.getText().toString().trim();
    }

    //本人排名
    private String getInputedDrugcertificateRanking() {
        return inputedDrugcertificateRanking.getText().toString().trim();
    }

    //作者
    private String getInputedDrugcertificateAuthor() {
        return inputedDrugcertificateAuthor.getText().toString().trim();
    }

    //备注
    private String getInputedDrugcertificateComment() {
        return inputedDrugcertificateComment.getText().toString().trim();
    }


    /**
     * Applies the same six checks as submit but returns the outcome instead of starting the
     * upload. It is true only when every field is non-empty, and the first empty one is reported
     * with a toast.
     */
    private boolean isInputed() {
        boolean flag = false;
        if (TextUtils.isEmpty(getInputedDrugcertificateName())) {
            ToastUtils.showShort("请填写标题");
        } else if (TextUtils.isEmpty(getInputedDrugcertificateNumber())) {
            ToastUtils.showShort("请填写药证号");
        } else if (TextUtils.isEmpty(getInputedDrugcertificateUnit())) {
            ToastUtils.showShort("请输入批准单位");
        } else if (TextUtils.isEmpty(getInputedDrugcertificateStart())) {
            ToastUtils.showShort("请选择批准日期");
        } else if (TextUtils.isEmpty(getInputedDrugcertificateRanking())) {
            ToastUtils.showShort("请选择本人排名");
        } else if (TextUtils.isEmpty(getInputedDrugcertificateAuthor())) {
            ToastUtils.showShort("请选择完成人信息");
        } else {
                flag = true;
        }
        return flag;
    }

    /**
     * Fills the form from the edited bean and sets isEdit, which later routes the request through
     * the PUT path.
     */
    private void setEditData() {
        isEdit = true;

        ViseLog.d("编辑： " + GsonUtil.GsonString(postResultBean));

        // Picture paths are turned into absolute URLs by replacing the "/resource/" segment with
        // the file server prefix; entries with a null URL are skipped.
        if (postResultBean.getPictures() != null && postResultBean.getPictures().size() != 0) {
            editPicList = new ArrayList<>();

            int size = postResultBean.getPictures().size();
            for (int i = 0; i < size; i++) {
                if(postResultBean.getPictures().get(i).getPicUrl() != null) {
                    String pic = postResultBean.getPictures().get(i).getPicUrl().replace("/resource/","https://research-files.example/resource/");
                    editPicList.add(pic);
                }
            }
        }


            inputedDrugcertificateName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
            inputedDrugcertificateNumber.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());
            inputedDrugcertificateUnit.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());

        // 保留原有的批准日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        // Any exception while formatting the stored start time is swallowed, leaving the date
        // field as it was.
        try {
            inputedDrugcertificateStart.setText(DateUtils.dateToString(new Date(postResultBean.getStartTime()),"yyyy-MM-dd"));
        } catch (Exception ee) {
            ee.printStackTrace();
        }
        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean baseType = postResultBean.getBaseType();
            // A category named "中药" checks the yes button, and any other named category checks the
            // no button; with no category, neither button is set here.
            if(baseType.getName().equals("中药")) {
                drugcertificateInputYes.setChecked(true);
            } else {
                drugcertificateInputNo.setChecked(true);
            }
        }

        // A stored sequence of "0" is shown as "1", so the ranking field never displays zero.
        if ("0".equals(postResultBean.getSequence())) {
           inputedDrugcertificateRanking.setText("1");
        }else {
            inputedDrugcertificateRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }

            // Storing the editors under "paper_authors_list" lets the author list screen and
            // initAuthorNames start from the saved completers; with none, an earlier list is dropped.
            if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
                List<InfoAuthorBean> editors = postResultBean.getEditors();
                StringBuilder builder = new StringBuilder();
                for(InfoAuthorBean author : editors) {
                    builder.append(author.getEditor()).append("、");
                }

            String s = "";
            if(builder.length() != 0) {
                s = builder.deleteCharAt(builder.length() - 1).toString();

            }

            inputedDrugcertificateAuthor.setText(s);


            Hawk.put("paper_authors_list", editors);

        } else {
                Hawk.delete("paper_authors_list");
            }




        //关联课题
        if(postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {
            // Both branches show the same "view linked topics" label whatever the number of
            // topics.
            int size = postResultBean.getTopics().size();
            if(size > 1) {
                inputedDrugcertificateRelated.setText("查看已关联课题");
            } else {
                inputedDrugcertificateRelated.setText("查看已关联课题");
            }
        }



        // Remarks are optional, so a null remark simply becomes an empty field.
        inputedDrugcertificateComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());


    }

    /**
     * Builds the full request bean from the form and Hawk, then calls PUT when editing and POST
     * otherwise. It must run after the picture event, because the image paths come from that event
     * and "demo1".
     */
    private void setPostResultDataAndPostData() {
        // Every result sent from this screen is tagged with type id 11 and name "药证".
        PostResultTypeBean resultType = new PostResultTypeBean();
        resultType.setId(11);
        resultType.setName("药证");

        postResultBean.setType(resultType);
        postResultBean.setPictures(pictures);



        postResultBean.setName(getInputedDrugcertificateName());
        postResultBean.setCode(getInputedDrugcertificateNumber());
        postResultBean.setOrganization(getInputedDrugcertificateUnit());

        // This is the millis captured by the picker or copied in setEditData; changing only the
        // date text would not change what is sent.
        postResultBean.setStartTime(dateMillis);
        //药证所属类型
        Map<String, PostResultTypeBean> map = Hawk.get("药证分类映射");
        String drugcertificateInputYess = drugcertificateInputYes.getText().toString();
        String drugcertificateInputNos = drugcertificateInputNo.getText().toString();
        // The category bean is looked up in the Hawk map by the radio button's label. If neither
        // button is checked, the bean keeps its previous category, which stays null for a new
        // result.
        if(drugcertificateInputYes.isChecked()){
            PostResultTypeBean postResultTypeBean = map.get(drugcertificateInputYess);
            postResultBean.setBaseType(postResultTypeBean);
        }
        if(drugcertificateInputNo.isChecked()) {
            PostResultTypeBean postResultTypeBean = map.get(drugcertificateInputNos);
            postResultBean.setBaseType(postResultTypeBean);
        }


        // The ranking is sent as the text shown in the field, for example "3" after picking the
        // third entry.
        postResultBean.setSequence(getInputedDrugcertificateRanking());
        // authorList is whatever initAuthorNames last read from Hawk, so completer edits made
        // elsewhere only count after the "update_author_list" event refreshes it.
        postResultBean.setEditors(authorList);


        // Topics come from Hawk rather than the topics field, so a selection saved by the chooser
        // screen is included even without an event.
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);



        //获取到点击添加或者点击图片回显点击产生的地址集合
        ArrayList<String> demo1 = Hawk.get("demo1");
        // When "demo1" exists it replaces the pictures from the event, numbering entries from 1.
        // For example, two stored paths become sequences 1 and 2.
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


        postResultBean.setRemark(getInputedDrugcertificateComment());

        // The branch depends only on how the activity was started, not on the draft flag.
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }

        ViseLog.d("打印课题数据上传: " + GsonUtil.GsonString(postResultBean));
    }

    /**
     * Sends the edited bean with its id, then cleans up the shared image and topic state on
     * success, or maps the error text to a toast on failure.
     */
    private void putResults(PostResultBean body) {



        // The token is the field from BaseActivity; the callback runs after the request completes,
        // and both outcomes dismiss the progress dialog.
        YkySubscribes.removeToOrResetFromRecycle(token,body.getId(), body, new YipuApiCallbackSubscriber<ResResultTypeBean>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                // After a successful edit, the crop folder, "demo1" and "related_topics" are
                // cleared, so the next form starts empty.
                File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                BitmapUtils.deleteFiletwo(file);
                LoadingCustom.dismissprogress();
                //删除之前暂存的裁剪图片
                Hawk.delete("demo1");
                //上传完成之后删除之前选择的课题
                Hawk.delete("related_topics");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                // Only author type 11 returns to MainActivity with "xianshi" set to 1; because
                // edit mode is started without an "author" extra, this reads 0 there and the
                // screen just finishes.
                int author = getIntent().getIntExtra("author",0);
                if(author == 11) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    //传递标识参数
                    intent.putExtra("xianshi",1);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "编辑失败" +errMsg);

                // errMsg may be null, and the catch absorbs that. It and messages other than the
                // three listed show "编辑失败".
                try {
                    if(errMsg.equals("timeout")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请求超时，请重新连接");
                    }else if(errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedDrugcertificateName.getText().toString() + "）已存在");
                    }else if(errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedDrugcertificateName.getText().toString() + "）已存在");
                    }else {
                        ToastUtils.showShort("编辑失败");
                    }
                }catch (Exception e) {
                    ToastUtils.showShort("编辑失败");
                }
            }
        }));
    }

    /**
     * Creates a new result. Unlike putResults, a completed request can still fail, because success
     * here also depends on the response code.
     */
    private void postResults(PostResultBean body) {
        YkySubscribes.postResults(token, body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                LoadingCustom.dismissprogress();
                ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                // Only code "200" counts as success and triggers cleanup and navigation; the
                // progress dialog is already dismissed either way.
                if(data.getCode().equals("200")) {
                    File file = new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                    BitmapUtils.deleteFiletwo(file);
                    //上传完成之后删除之前选择的课题
                    Hawk.delete("related_topics");
                    //删除之前暂存的裁剪图片
                    Hawk.delete("demo1");
                    ToastUtils.showShort("上传成功");
                    int author = getIntent().getIntExtra("author",0);
                    if(author == 11) {
                        Intent intent = new Intent(activity,MainActivity.class);
                        //传递标识参数
                        intent.putExtra("xianshi",1);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    // Any other response code is reported as a duplicate name, showing the title
                    // from the form.
                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedDrugcertificateName.getText().toString() + "）已存在");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "上传成果失败" +errMsg);
                // Errors map as in putResults: "timeout" gives a reconnect hint, both conflict
                // texts give a duplicate-name message, and anything else, including a null errMsg
                // caught below, gives "上传失败".
                try {
                    if(errMsg.equals("timeout")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请求超时，请重新连接");
                    }else if(errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedDrugcertificateName.getText().toString() + "）已存在");
                    }else if(errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedDrugcertificateName.getText().toString() + "）已存在");
                    }else {
                        ToastUtils.showShort("上传失败");
                    }
                }catch (Exception e) {
                    ToastUtils.showShort("上传失败");
                }
            }
        }));
    }

    /**
     * Runs when returning from the topic chooser or author list, and refreshes the related-topics
     * label from Hawk.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Both a missing key and an empty list show the grey "choose topic" hint; only a non-empty
        // list shows the dark "view linked topics" label.
        if(Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if(associationBeans.size() != 0) {
                inputedDrugcertificateRelated.setText("查看已关联课题");
                inputedDrugcertificateRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT","aaaaaaaaaaaaaaa2");
            } else {
                inputedDrugcertificateRelated.setText("请选择成果所属课题");
                inputedDrugcertificateRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT","aaaaaaaaaaaaaaa3");
            }
        } else {
            inputedDrugcertificateRelated.setText("请选择成果所属课题");
            inputedDrugcertificateRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT","aaaaaaaaaaaaaaa4");
        }
    }
}
