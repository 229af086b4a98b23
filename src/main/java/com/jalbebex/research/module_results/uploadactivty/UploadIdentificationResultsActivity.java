/*
 * Collects the fields of an identification result, either blank or pre-filled from a
 * PostResultBean passed in for editing, and sends it as a new result or as an update keyed by the
 * bean's id. Pickers fill the date, the rank and two dictionary-backed type fields, while the
 * author and related-topic lists live in Hawk keys that are re-read when an "update_author_list"
 * event arrives or the screen restarts. Saving takes two steps over EventBus: a click posts the
 * string "upload_multi_images", and the fields are copied into the bean and sent only when a
 * List<PostResultPictureBean> event later arrives. On success the cached photo folder and the Hawk
 * keys are cleared and the screen closes.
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
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * 标题：上传鉴定成果
 */
public class UploadIdentificationResultsActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.identification_input_name_et)
    EditText inputedIdentificationName;
    @BindView(R.id.identification_input_number_et)
    EditText inputedIdentificationNumber;
    @BindView(R.id.identification_input_department_et)
    EditText inputedIdentificationDepartment;
    /**
     * Shows the picked date as yyyy-MM-dd. The value actually sent is dateMillis, but submit still
     * requires this text to be non-empty.
     */
    @BindView(R.id.identification_input_start_tv)
    TextView inputedIdentificationStart;
    /**
     * Its text is sent as the sequence. initData sets "1" for a new result, and the rank picker
     * can set "1" to "10" or "其他".
     */
    @BindView(R.id.identification_input_ranking_tv)
    TextView inputedIdentificationRank;
    /**
     * setEditData and onRestart set the label here. Tapping it opens the topic chooser.
     */
    @BindView(R.id.identification_input_related_tv)
    TextView inputedIdentificationRelated;
    /**
     * Filled only by the conclusion picker or setEditData. On send, the label is turned back into
     * its bean through conclusionTypeMap.
     */
    @BindView(R.id.identification_input_peroration_tv)
    TextView inputedIdentificationPeroration;
    /**
     * Filled only by the type picker or setEditData. On send, the label is turned back into its
     * bean through completeTypeMap.
     */
    @BindView(R.id.identification_input_type_tv)
    TextView inputedIdentificationType;
    @BindView(R.id.identification_input_comment_et)
    EditText inputedIdentificationComment;
    /**
     * Shows the editors' names joined by "、". Tapping it opens AuthorListActivity instead of
     * allowing typing.
     */
    @BindView(R.id.identification_input_author_et)
    TextView inputedIdentificationAuthor;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;//保存草稿
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;//保存上传

    private List<String> imageLists = new ArrayList<String>();

    /**
     * Created in initView. The back button also reads its image list to decide whether to ask
     * before leaving.
     */
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    /**
     * Null until a date is picked, or until setEditData copies the stored start time. It is sent
     * as-is, so null reaches setStartTime when neither happened.
     */
    private Long dateMillis;
    /**
     * Last list read from "paper_authors_list" by initAuthorNames. It stays null if that key was
     * never present, and it is what gets sent as the editors.
     */
    private List<InfoAuthorBean> authorList;
    private List<PostResultPictureBean> pictures;
    /**
     * Overwritten from the "related_topics" Hawk key on every send.
     */
    private List<AssociationBean> associationBeans;
    private IOSMultiSelectDialog.Builder builder;

    /**
     * initData replaces this with either the intent's bean or a fresh one. Each send mutates the
     * same object, so a retry after a failure resends it, including its id in edit mode.
     */
    private PostResultBean postResultBean = new PostResultBean();
    /**
     * Set from TopicEvent. The topics that are sent are read from Hawk, not from this field.
     */
    private List<PostResultTypeBean> topics;

    /**
     * Opens the form for a new result. The code travels as the "author" extra: 10 and 11 make the
     * current user the sole author and enable the fragment flag, and 11 also routes to
     * MainActivity after a successful save.
     */
    public static void start(Context context, String fromTitle, int code) {
        Intent intent2 = new Intent(context, UploadIdentificationResultsActivity.class);
        intent2.putExtra("title", fromTitle);
        intent2.putExtra("author", code);
        context.startActivity(intent2);
    }

    /**
     * Set only by setEditData. It sends the data through the update call instead of the create
     * call.
     */
    private boolean isEdit = false;

    /**
     * Opens the form for editing. No "author" extra is added, so every read of it here returns 0.
     */
    public static void start(Context context, String edit, PostResultBean bean) {
        Intent intent = new Intent(context, UploadIdentificationResultsActivity.class);
        intent.putExtra("title", edit);
        intent.putExtra("edit", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_identification_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        // The extra defaults to 0 when it is absent, as it is in edit mode.
        int author = getIntent().getIntExtra("author", 0);

        if (author == 10) {
            addImageFromGalleryFragment.setaBoolean(true);
        }

        // Only codes 10 and 11 leave the flag true. This branch sets it in every case, so it
        // decides the final value.
        if (author == 10 || author == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        // Places the image fragment in add_image_container.
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);

        // The two dictionary requests at the end are asynchronous. The conclusion and type pickers
        // stay null, and their taps do nothing, until each response succeeds.
        initTimeSelecter();
        initAuthorNames();
        iniTrankingSelecter();
        getConclusionTypeSelecter();
        getCompleteTypeSelecter();
    }

    /**
     * Second half of a save: runs on the main thread after a List<PostResultPictureBean> is
     * posted. An empty list keeps the previous pictures field, but the bean is built and sent
     * either way, using the URLs under "demo1" rather than this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> strings) {
        if (!strings.isEmpty()) {
            this.pictures = strings;
        }

        setPostResultDataAndPostData();
    }

    private OptionsPickerView rankingSelecter;

    /**
     * Builds the rank picker. The picker index maps straight into the array, so index 0 gives "1"
     * and index 10 gives "其他".
     */
    private void iniTrankingSelecter() {
        final String[] rank = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "其他"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedIdentificationRank.setText(rank[options1]);
            }
        }).build();

        // The picker is fed the same array the listener indexes, which keeps the positions
        // aligned.
        rankingSelecter.setPicker(Arrays.asList(rank));
    }

    /**
     * The "author" code is read once. The code increments it afterwards so that later calls skip
     * the single-author reset.
     */
    private int judge;
    private boolean isFirstJudge = true;

    /**
     * Writes a one-entry author list for codes 10 and 11, then shows whatever list Hawk holds. For
     * code 10 both blocks run (10 becomes 11, then 12). For code 11 only the second block runs.
     * Either way judge ends at 12, so a later "update_author_list" call keeps the edited list
     * instead of resetting it.
     */
    private void initAuthorNames() {
        if (isFirstJudge) {
            judge = getIntent().getIntExtra("author", 0);
            isFirstJudge = false;
        }
        if (judge == 10) {
            List<InfoAuthorBean> authorLt = new ArrayList<InfoAuthorBean>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            // Uses the logged-in user as editor with sequence "1". The first role's name becomes
            // the organisation, so the user must have at least one role, because get(0) throws on
            // an empty list.
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            // 存储成果作者列表
            Hawk.put("paper_authors_list", authorLt);
            judge++;
        }

        if (judge == 11) {
            List<InfoAuthorBean> authorLt = new ArrayList<InfoAuthorBean>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            // 存储成果作者列表
            Hawk.put("paper_authors_list", authorLt);
            judge++;
        }

        // When the key is absent, authorList and the label keep their previous values.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");

            StringBuilder sb1 = new StringBuilder();
            for (InfoAuthorBean authorBean : authorList) {
                String e = authorBean.getEditor();
                sb1.append(e);
                sb1.append("、");
            }
            String str = "";
            // Drops the single trailing "、". For example, editors "A" and "B" give "A、B", and an
            // empty list gives "".
            if (sb1.length() != 0) {
                str = sb1.deleteCharAt(sb1.length() - 1).toString();
            }

            inputedIdentificationAuthor.setText(str);
        }
    }

    private TimePickerView timeSelecter;

    private void initTimeSelecter() {
        //时间选择器
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The millis kept here are what gets uploaded. The formatted string is only for
                // display.
                dateMillis = TimeUtils.date2Millis(date);
                inputedIdentificationStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true)
                .build();

        // When built with isDialog(true) the picker owns a dialog. It is restyled to full width
        // with no side margins, anchored to the bottom, and given the library's slide animation.
        Dialog mDialog = timeSelecter.getDialog();

        if (mDialog != null) {

            android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timeSelecter.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        // Registers this activity's three subscribers: picture lists, TopicEvent and plain
        // strings.
        EventBus.getDefault().register(this);

        String fromTitle = getIntent().getStringExtra("title");

        // Null for a new result, because only the edit start() puts an "edit" extra.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + fromTitle);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + fromTitle);
            // A new result starts at rank "1", so the rank check in submit passes unless the
            // picker changes it.
            inputedIdentificationRank.setText("1");
            postResultBean = new PostResultBean();
        }
    }

    /**
     * Stores the topics chosen in a TopicEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent topicEvent) {
        this.topics = topicEvent.getAllSelectedItem();
        if (topics != null && !topics.isEmpty()) {
        }
    }

    /**
     * Receives every String posted on the default bus, including this activity's own
     * "upload_multi_images". Only "update_author_list" does anything: it refreshes the author
     * label from Hawk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("update_author_list")) {
            initAuthorNames();
        }
    }

    @OnClick({R.id.identification_input_start_tv, R.id.identification_input_ranking_tv,
            R.id.identification_input_related_tv, R.id.identification_input_peroration_tv,
            R.id.identification_input_type_tv, R.id.identification_input_author_et,
            R.id.save_as_draft, R.id.save_as_upload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save_as_upload://保存上传
                submit();
                break;
            case R.id.save_as_draft://保存草稿
                // A draft needs only a non-empty title. The other checks are in submit.
                String inputedName = inputedIdentificationName.getText().toString().trim();
                if (TextUtils.isEmpty(inputedName)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingCustom.showprogress(this, "正在加载", true);
                    // Marks the bean as a draft, then starts the same two-step save that upload
                    // uses.
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.identification_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.identification_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.identification_input_author_et:
                AuthorListActivity.start(this);
                break;
            case R.id.identification_input_related_tv:

                // Passes the bean's id and its current topics to the chooser. For a new bean these
                // are whatever PostResultBean holds by default.
                List<AssociationBean> associationBeanss = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId(), associationBeanss);

                break;
            case R.id.identification_input_peroration_tv:
                // Null until the conclusion dictionary loads successfully.
                if (perorationSelecter != null) {
                    perorationSelecter.show();
                }
                break;
            case R.id.identification_input_type_tv:
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Validates in a fixed order: title, number, department, date, rank, authors. The first empty
     * field shows a toast and stops. Conclusion, type and comment are optional.
     */
    private void submit() {
        // validate
        String inputedName = inputedIdentificationName.getText().toString().trim();
        if (TextUtils.isEmpty(inputedName)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputedNumber = inputedIdentificationNumber.getText().toString().trim();
        if (TextUtils.isEmpty(inputedNumber)) {
            Toast.makeText(this, "请输入鉴定号", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputedDepartment = inputedIdentificationDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(inputedDepartment)) {
            Toast.makeText(this, "请输入鉴定部门", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputedStartTime = inputedIdentificationStart.getText().toString().trim();
        if (TextUtils.isEmpty(inputedStartTime)) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputedRanking = inputedIdentificationRank.getText().toString().trim();
        if (TextUtils.isEmpty(inputedRanking)) {
            Toast.makeText(this, "请选择排名", Toast.LENGTH_SHORT).show();
            return;
        }
        String inputedAuthor = inputedIdentificationAuthor.getText().toString().trim();
        if (TextUtils.isEmpty(inputedAuthor)) {
            Toast.makeText(this, "完成人信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress shown here is dismissed only in the network callbacks, not when the picture
        // event arrives.
        LoadingCustom.showprogress(this, "正在加载", true);
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");
    }

    /**
     * The getters below return trimmed text, so the bean never receives leading or trailing
     * spaces.
     */
    private String getInputedIdentificationName() {
        return inputedIdentificationName.getText().toString().trim();
    }

    private String getInputedIdentificationNumber() {
        return inputedIdentificationNumber.getText().toString().trim();
    }

    private String getInputedIdentificationDepartment() {
        return inputedIdentificationDepartment.getText().toString().trim();
    }

    private String getInputedIdentificationRank() {
        return inputedIdentificationRank.getText().toString().trim();
    }

    private String getInputedIdentificationPeroration() {
        return inputedIdentificationPeroration.getText().toString().trim();
    }

    private String getInputedIdentificationType() {
        return inputedIdentificationType.getText().toString().trim();
    }

    private String getInputedIdentificationComment() {
        return inputedIdentificationComment.getText().toString().trim();
    }

    /**
     * Copies the bean into the form, writing an empty string wherever a field is null.
     */
    private void setEditData() {
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        inputedIdentificationName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        inputedIdentificationNumber.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());
        inputedIdentificationDepartment.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());
        if (postResultBean.getStartTime() != null) {
            try {
                // The stored start time is read as epoch millis, the same unit that the date
                // picker writes to dateMillis.
                Date date = new Date(postResultBean.getStartTime());
                String stringByFormat = DateUtils.dateToString(date, "yyyy-MM-dd");
                inputedIdentificationStart.setText(stringByFormat);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A stored sequence of "0" is shown as "1". A null sequence leaves the rank blank, which
        // submit then rejects.
        if ("0".equals(postResultBean.getSequence())) {
            inputedIdentificationRank.setText("1");
        } else {
            inputedIdentificationRank.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }

        // The editors are also written to "paper_authors_list", so later calls to initAuthorNames
        // read them back; with none, an earlier form's list is dropped.
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> authorBeans = postResultBean.getEditors();

            StringBuilder sb1 = new StringBuilder();
            for (InfoAuthorBean authorBean : authorBeans) {
                String e = authorBean.getEditor();
                sb1.append(e);
                sb1.append("、");
            }
            String str = "";
            if (sb1.length() != 0) {
                str = sb1.deleteCharAt(sb1.length() - 1).toString();
            }

            inputedIdentificationAuthor.setText(str);
            Hawk.put("paper_authors_list", authorBeans);
        } else {
            Hawk.delete("paper_authors_list");
        }

        // Only the label changes here. The sent topics still come from the "related_topics" key at
        // send time.
        if ((postResultBean.getTopics() != null) && !postResultBean.getTopics().isEmpty()) {
            int size = postResultBean.getTopics().size();
            inputedIdentificationRelated.setText("查看已关联课题");
        }

        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean typeBean = postResultBean.getExtraType();
            inputedIdentificationPeroration.setText(typeBean.getName() == null ? "" : typeBean.getName());
        }

        if (postResultBean.getBaseType() != null) {
            PostResultTypeBean typeBean = postResultBean.getBaseType();
            inputedIdentificationType.setText(typeBean.getName() == null ? "" : typeBean.getName());
        }

        // The comment field is copied as well, so a bean reopened for editing keeps its remark.
        inputedIdentificationComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());
    }

    /**
     * Copies every form field into postResultBean and sends it, with create or update chosen by
     * isEdit.
     */
    private void setPostResultDataAndPostData() {
        PostResultTypeBean type = new PostResultTypeBean();
        // Every result from this screen is sent with the same fixed type, id 7, named "鉴定成果".
        type.setId(7);
        type.setName("鉴定成果");

        postResultBean.setType(type);
        postResultBean.setName(getInputedIdentificationName());
        postResultBean.setCode(getInputedIdentificationNumber());
        postResultBean.setOrganization(getInputedIdentificationDepartment());
        // dateMillis comes from the date picker, or from the stored start time in edit mode.
        postResultBean.setStartTime(dateMillis);
        postResultBean.setSequence(getInputedIdentificationRank());
        // Sends authorList as last loaded by initAuthorNames, not the text shown in the author
        // label.
        postResultBean.setEditors(authorList);
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);

        // The two labels are mapped back to dictionary beans by name. A blank label leaves the
        // bean's previous extra or base type unchanged.
        if (!TextUtils.isEmpty(getInputedIdentificationPeroration())) {
            PostResultTypeBean s = conclusionTypeMap.get(getInputedIdentificationPeroration());
            postResultBean.setExtraType(s);
        }
        if (!getInputedIdentificationType().isEmpty()) {
            PostResultTypeBean s = completeTypeMap.get(getInputedIdentificationType());
            postResultBean.setBaseType(s);
        }
        postResultBean.setRemark(getInputedIdentificationComment());

        // Each stored URL becomes a picture bean numbered from 1. For example, ["a","b"] gives a
        // at sequence 1 and b at sequence 2. When "demo1" is absent, the bean keeps the pictures
        // it already had.
        ArrayList<String> ejsons = Hawk.get("demo1");
        if (ejsons != null) {
            ArrayList<PostResultPictureBean> pictureBeans = new ArrayList<>();
            for (int i = 0; i < ejsons.size(); i++) {
                PostResultPictureBean resultPictureBean = new PostResultPictureBean();
                resultPictureBean.setPicUrl(ejsons.get(i));
                resultPictureBean.setSequence(i + 1);
                pictureBeans.add(resultPictureBean);
            }
            postResultBean.setPictures(pictureBeans);
        }

        // The bean is logged after the request is dispatched. The callbacks run later.
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }
        ViseLog.d("上传鉴定成果数据: " + GsonUtil.GsonString(postResultBean));

    }

    /**
     * Sends the bean through the id-based update call, using body.getId() from the bean loaded for
     * editing.
     */
    private void putResults(PostResultBean body) {

        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body, new
                YipuApiCallbackSubscriber<ResResultTypeBean>(new YipuCallback<ResResultTypeBean>() {
                    @Override
                    public void onSuccess(ResResultTypeBean data) {
                        LoadingCustom.dismissprogress();
                        //删除图片
                        File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                        // Deletes the local folder of captured photos, because the upload has now
                        // consumed them.
                        BitmapUtils.deleteFiletwo(file);

                        // Clears the related-topic and photo URL keys so the next form starts
                        // empty.
                        Hawk.delete("related_topics");
                        Hawk.delete("demo1");
                        ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                        ToastUtils.showShort("编辑成功");
                        finishs();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "编辑失败" + errMsg);
                        // Timeout and Conflict keep the cached pictures. Any other failure deletes
                        // them and the "demo1" list, but keeps "related_topics". errMsg.equals
                        // throws on a null message; that and any other failure show "编辑失败".
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else if (errMsg.equals("Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "文件名重复，请重新命名");
                            } else {
                                //删除图片
                                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                BitmapUtils.deleteFiletwo(file);
                                Hawk.delete("demo1");
                                ToastUtils.showShort("编辑失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("编辑失败");
                        }
                    }
                }));
    }

    /**
     * Sends a new result. The response code decides between success and a name-conflict message.
     */
    private void postResults(PostResultBean postResultBean) {

        YkySubscribes.postResults(token, postResultBean, new
                YipuApiCallbackSubscriber<ResponseResult>(new YipuCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        LoadingCustom.dismissprogress();
                        ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                        // Only the code "200" counts as success. Any other code is reported as the
                        // title already existing, and nothing is deleted.
                        if (data.getCode().equals("200")) {
                            //删除图片
                            File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                            BitmapUtils.deleteFiletwo(file);

                            Hawk.delete("related_topics");
                            Hawk.delete("demo1");
                            ToastUtils.showShort("上传成功");
                            finishs();
                        } else {
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedIdentificationName.getText().toString() + "）已存在");
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG", errCode + "上传成果失败" + errMsg);
                        // The three messages below get their own toast; other failures show
                        // "上传失败". Unlike the update path, nothing is deleted. A null errMsg throws
                        // inside the try and shows the same.
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else if (errMsg.equals("Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedIdentificationName.getText().toString() + "）已存在");
                            } else if (errMsg.equals("HTTP 409 Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedIdentificationName.getText().toString() + "）已存在");
                            } else {
                                ToastUtils.showShort("上传失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("上传失败");
                        }

                    }
                }));
    }

    /**
     * Closes the form after a successful save. Code 11 first opens MainActivity with "xianshi" set
     * to 1. Edit mode reads 0 and simply finishes.
     */
    private void finishs() {
        int author = getIntent().getIntExtra("author", 0);
        if (author == 11) {
            Intent intent = new Intent(activity, MainActivity.class);
            intent.putExtra("xianshi", 1);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Maps each conclusion name to its dictionary bean. It is filled by the dictionary response
     * and read when the form is sent.
     */
    private Map<String, PostResultTypeBean> conclusionTypeMap = new HashMap<>();
    private OptionsPickerView perorationSelecter;

    /**
     * Requests the conclusion dictionary, then builds the matching picker from the names it
     * returns.
     */
    private void getConclusionTypeSelecter() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryIdentificationConclusion, new
                YipuApiCallbackSubscriber<ResDictionaryBean>(new YipuCallback<ResDictionaryBean>() {
                    @Override
                    public void onSuccess(ResDictionaryBean data) {
                        List<String> retrievalsNames = new ArrayList<>();
                        List<PostResultTypeBean> dictionaryList = data.getList();

                        // Names become map keys, so a name that repeats keeps its last bean in the
                        // map while still appearing twice in the picker.
                        for (PostResultTypeBean dictionary : dictionaryList) {
                            conclusionTypeMap.put(dictionary.getName(), dictionary);
                            retrievalsNames.add(dictionary.getName());
                        }
                        initPerorationSelecter(retrievalsNames);
                    }

                    // A failure builds no picker, so perorationSelecter stays null.
                    @Override
                    public void onFail(int errCode, String errMsg) {
                    }
                }));
    }

    private void initPerorationSelecter(List<String> retrievalsNames) {
        // The listener indexes the same list passed to setPicker, so the chosen position maps
        // directly to a name.
        perorationSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedIdentificationPeroration.setText(retrievalsNames.get(options1));
            }
        }).build();

        perorationSelecter.setPicker(retrievalsNames);
    }

    /**
     * Maps each completion-type name to its dictionary bean. It is filled by the dictionary
     * response and read when the form is sent.
     */
    private Map<String, PostResultTypeBean> completeTypeMap = new HashMap<>();
    private OptionsPickerView typeSelecter;

    /**
     * Requests the completion-type dictionary, then builds the type picker from it. A failure
     * leaves typeSelecter null.
     */
    private void getCompleteTypeSelecter() {
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryCompleteStyle, new YipuApiCallbackSubscriber<ResDictionaryBean>(new YipuCallback<ResDictionaryBean>() {
            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> dictionaryList = data.getList();

                for (PostResultTypeBean dictionary : dictionaryList) {
                    completeTypeMap.put(dictionary.getName(), dictionary);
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
     * The chosen index maps into retrievalsNames, which is the list shown by the picker.
     */
    private void initTypeSelecter(List<String> retrievalsNames) {
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                inputedIdentificationType.setText(retrievalsNames.get(options1));
            }
        }).build();

        typeSelecter.setPicker(retrievalsNames);
    }

    /**
     * Re-labels the related-topics field each time the activity restarts after being stopped. A
     * non-empty "related_topics" list shows dark text. An empty or missing one shows the grey
     * prompt.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size() != 0) {

                inputedIdentificationRelated.setText("查看已关联课题");
                //颜色
                inputedIdentificationRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            } else {
                inputedIdentificationRelated.setText("请选择成果所属课题");
                inputedIdentificationRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT", "aaaaaaaaaaaaaaa3");
            }
        } else {
            inputedIdentificationRelated.setText("请选择成果所属课题");
            inputedIdentificationRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }
    }

    /**
     * The left title handles leaving the form. With no captured images it finishes at once.
     * Otherwise it asks first, and only a confirm discards the photos.
     */
    @Override
    protected void initTitleView() {
        //左边标题
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addImageFromGalleryFragment == null) {
                    finish();
                    // finish() does not stop this method, so the key is still deleted after it.
                    Hawk.delete("related_topics");

                } else if (addImageFromGalleryFragment.getmImageList() != null) {
                    // A null or empty image list leaves without asking, and drops only the
                    // related-topics key.
                    if (addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        finish();
                        Hawk.delete("related_topics");
                    } else {
                        if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                            finish();
                            Hawk.delete("related_topics");
                        } else {
                            IOSDialog.Builder builder = new IOSDialog.Builder(UploadIdentificationResultsActivity.this.activity);
                            builder.setTitle("温馨提示");
                            // The message already contains the fragment's image count, built from
                            // getmImageList().size().
                            String msg = "您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() + "张照片，" + "现在退出的话，拍摄的照片将会清除，您确定退出吗?";
                            builder.setMessage(String.format(msg, imageLists.size()));
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming clears every trace of the unsaved form: topics,
                                    // the photo folder, the "demo1" URLs and the fragment's list.
                                    Hawk.delete("related_topics");
                                    //删除图片
                                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                                    BitmapUtils.deleteFiletwo(file);
                                    Hawk.delete("demo1");
                                    addImageFromGalleryFragment.mImageListClear();
                                    finish();
                                }
                            });
                            // Cancel only closes the dialog and keeps the form open.
                            builder.setNegativeButton("取消", null);
                            builder.create().show();
                        }
                    }
                } else {
                    finish();
                    Hawk.delete("related_topics");
                }
            }
        });
    }
}
