/*
 * Screen for creating or editing a paper-type research result: it fills form fields, keeps
 * selections in Hawk storage and in fields, and sends a PostResultBean to the server. initData
 * reads the intent, and initView decides between edit mode (fields filled from the passed bean)
 * and new mode, then builds the pickers and fetches two dictionaries. Both save buttons only
 * validate, show a progress dialog, set the draft flag and post the "upload_multi_images" event on
 * EventBus. The request is built and sent only when a List<PostResultPictureBean> event arrives in
 * onEventOfPictures. Authors, related topics and picture paths are read from the Hawk keys
 * "paper_authors_list", "related_topics" and "demo1", which other screens also write.
 */
package com.jalbebex.research.module_results.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.module_results.bean.AssociationBean;
import com.jalbebex.research.module_results.bean.InfoAuthorBean;
import com.jalbebex.research.module_results.bean.PostResultBean;
import com.jalbebex.research.module_results.bean.PostResultPictureBean;
import com.jalbebex.research.module_results.bean.PostResultRetrievalsBean;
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
import com.jalbebex.research.widget.multiselectdialog.MultiSelectAdapter;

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
 * Registers itself on the default EventBus from initData until onDestroy. The same instance
 * therefore also receives the String events that it posts itself.
 */
public class UploadPaperResultsActivity extends BaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.papaer_input_name_et)
    EditText inputedPapaerName;
    @BindView(R.id.paper_input_type_tv)
    TextView inputedPaperType;
    @BindView(R.id.paper_input_ranking_tv)
    TextView inputedRanking;
    @BindView(R.id.paper_input_author_tv)
    TextView inputedAuthors;
    @BindView(R.id.paper_input_keyword_et)
    EditText inputedKeyword;
    @BindView(R.id.paper_input_related_tv)
    TextView inputRelatedSubject;
    @BindView(R.id.paper_input_periodical_et)
    EditText inputedPeriodical;
    @BindView(R.id.paper_input_search_tv)
    TextView inputedSearchKey;
    @BindView(R.id.paper_input_start_tv)
    TextView inputedPublishDate;
    @BindView(R.id.paper_input_issn_et)
    EditText inputedIssn;
    @BindView(R.id.paper_input_cn_et)
    EditText inputedCn;
    @BindView(R.id.paper_input_effect_et)
    EditText inputedEffect;
    @BindView(R.id.paper_input_volume_et)
    EditText inputedVolume;
    @BindView(R.id.paper_input_pagination_et)
    EditText inputedPagination;
    @BindView(R.id.paper_input_doi_et)
    EditText inputedDoi;
    @BindView(R.id.paper_input_citations_et)
    EditText inputedCitations;
    @BindView(R.id.paper_layout_more_input)
    LinearLayout moreInpute;
    @BindView(R.id.paper_input_comment_et)
    EditText inputedComment;
    @BindView(R.id.paper_more_img)
    ImageView showMoreItem;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    /**
     * Suffix for the toolbar title; initView prefixes it with "编辑" in edit mode or "上传" in new
     * mode.
     */
    private String titleText;
    private List<String> strings;
    private List<PostResultTypeBean> topics;
    private TimePickerView timeSelecter;
    private OptionsPickerView typeSelecter;
    private OptionsPickerView rankingSelecter;
    private OptionsPickerView serachSelecter;
    /**
     * Replaced in initData by the intent's "edit" extra, which may be null. initView creates a
     * fresh bean when it is null, so every later method can use it without a null check.
     */
    private PostResultBean postResultBean = new PostResultBean();
    private List<PostResultPictureBean> pictures;
    /**
     * Set only by setEditData. Decides whether setPostResultDataAndPostData updates the existing
     * result or creates a new one.
     */
    private boolean isEdit = false;
    /**
     * One-shot guard, so that initAuthorNames reads the "author" extra only on its first call.
     */
    private boolean aBoolean = true;
    /**
     * Names picked in the retrieval dialog, or loaded from the bean in edit mode. They are turned
     * into PostResultRetrievalsBean entries at upload time.
     */
    private List<String> selectedRetrievals = new ArrayList<>();
    /**
     * Stays null until the retrieval dictionary has loaded, and the click handler skips the dialog
     * while it is null.
     */
    private IOSMultiSelectDialog.Builder builder;
    /**
     * Author list last read from Hawk by initAuthorNames; it is sent as the bean's editors.
     */
    private List<InfoAuthorBean> authorList;
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    /**
     * Copy of the "author" extra. initAuthorNames raises it past 11 so that the default author
     * list is written only once.
     */
    private int judge;
    private Long dateMillis;

    /**
     * Dictionary entries keyed by display name, so that the picked type text can be turned back
     * into the full bean. With duplicate names, the later entry wins.
     */
    private Map<String, PostResultTypeBean> paperTypeMap = new HashMap<>();
    private Map<String, PostResultTypeBean> retrievalsMap = new HashMap<>();
    private List<String> imageList = new ArrayList<>();

    /**
     * Entry for a new result. The author code 10 or 11 makes initAuthorNames preset the current
     * user as the first author, and 11 also returns to MainActivity after a successful save.
     */
    public static void start(Context context, String title,int author) {
        Intent intent = new Intent(context, UploadPaperResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author",author);
        context.startActivity(intent);
    }

    /**
     * Entry for editing. No "author" extra is set here, so it reads as 0, and no default author is
     * written.
     */
    public static void start(Context context, String title, PostResultBean putResultBean) {
        Intent intent = new Intent(context, UploadPaperResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_paper_results;
    }

    @Override
    protected void initTitleView() {
        // The back arrow clears selections before leaving. When photos are listed in Hawk "demo1",
        // it first asks for confirmation, because confirming deletes those photos.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picture paths kept in Hawk; a null value or an empty list means no photos were
                // taken.
                strings = Hawk.get("demo1");
                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                }else {
                    if (strings==null||strings.size()==0){
                        Hawk.delete("related_topics");
                        finish();

                    }else {
                        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                        builder.setTitle("温馨提示");
                        // The count shown in the message comes from strings.size(), the number of
                        // stored photo paths.
                        builder.setMessage(String.format("您已经拍摄"+strings.size()+"张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?", imageList.size()));
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Hawk.delete("related_topics");
                                // Files in this directory under external storage are removed, the
                                // same directory that the success handlers clean up.
                                File file=new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                                BitmapUtils.deleteFiletwo(file);
                                Hawk.delete("demo1");
                                Hawk.delete("related_topics");
                                // Any exception from clearing the fragment's image list is ignored
                                // so that finish() still runs.
                                try {
                                    addImageFromGalleryFragment.mImageListClear();
                                }catch (Exception e){

                                }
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
    protected void initData() {
        // Registered before anything else so that events from the author list, topic and image
        // screens reach this activity.
        EventBus.getDefault().register(this);
        titleText = getIntent().getStringExtra("title");
        // A non-null value here puts the screen into edit mode in initView.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The image fragment is created on every initView, so the null branch of the back handler
        // applies only before this runs.
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        int in = getIntent().getIntExtra("author", 0);
        // Author codes 10 and 11 set the fragment flag to true, and every other value, including
        // the default 0, sets it to false.
        if (in == 10||in==11) {
            addImageFromGalleryFragment.setaBoolean(true);
        }else {
            addImageFromGalleryFragment.setaBoolean(false);
        }
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        // setEditData runs before initAuthorNames, so the editors it writes to Hawk are what
        // initAuthorNames shows, unless the author code is 10 or 11.
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            postResultBean = new PostResultBean();
            inputedRanking.setText("1");
        }
        // The type picker and the retrieval dialog are built only in the async dictionary
        // callbacks, so they can still be null after initView returns.
        initAuthorNames();
        initTimeSelecter();
        iniTrankingSelecter();
        getPaperRetrievalsSelecter();
        getPaperTypeSelecter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only "update_author_list" triggers a reload. Other strings, including the
        // "upload_multi_images" event this activity posts itself, are ignored.
        if (event.equals("update_author_list")) {
            initAuthorNames();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
        // Stores the selected topics in a field; the non-empty branch only logs.
        topics = event.getAllSelectedItem();
        if (topics==null||topics.isEmpty()){ }else {
            Log.e("TTT","aaaaaaaaaaaaaaa6");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        // An empty list leaves the previous pictures in place, but the upload still starts. This
        // event is the only place that starts the request after a save button is pressed.
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();
    }

    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.paper_more_img, R.id.paper_input_type_tv,
            R.id.paper_input_ranking_tv, R.id.paper_input_author_tv, R.id.paper_input_related_tv,
            R.id.paper_input_search_tv, R.id.paper_input_start_tv})
    public void click(View view) {
        // Each picker or dialog opens only after it has been built, so a tap before the dictionary
        // request succeeds does nothing.
        switch (view.getId()) {
            case R.id.paper_input_type_tv:
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;
            case R.id.paper_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.paper_more_img:
                // Toggles the optional panel and swaps the arrow icon. At upload time, the
                // visibility of this panel decides whether its fields are written into the bean.
                if (moreInpute.isShown()) {
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_down_img_grey,showMoreItem);
                    moreInpute.setVisibility(View.GONE);
                } else {
                    ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,showMoreItem);
                    moreInpute.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.paper_input_author_tv:
                AuthorListActivity.start(this);
                break;
            case R.id.paper_input_related_tv:
                // Passes the bean's id and topics. In new mode these come from the freshly created
                // bean.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId() ,topics);
                break;
            case R.id.paper_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.paper_input_search_tv:
                if (builder != null) {
                    builder.create().show();
                }
                break;
            case R.id.save_as_draft:
                // A draft needs only a non-empty trimmed title, while the full upload is validated
                // by submit().
                String paperName = inputedPapaerName.getText().toString().trim();
                if (TextUtils.isEmpty(paperName)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingCustom.showprogress(UploadPaperResultsActivity.this, "正在加载", true);
                    // Sets the draft flag before the event is posted, so the bean already carries
                    // it when onEventOfPictures builds the request.
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.save_as_upload:
                submit();
                break;
            default:
                break;
        }
    }


    /**
     * Builds the multi-select dialog over the names from the retrieval dictionary. The positive
     * button replaces selectedRetrievals and the label text with the checked names.
     */
    private void initSearchKeyMultiChoiceDialog(List<String> retrievalsNames) {
        MultiSelectAdapter multiSelectAdapter = new MultiSelectAdapter(R.layout.item_multi_or_single_adapter_layout,
                retrievalsNames);
        builder = new IOSMultiSelectDialog.Builder(this);
        builder.setTitle("收录检索(可多选)");
        builder.setItems(multiSelectAdapter, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The adapter tracks checked state by position, and it is read back only when the
                // positive button is pressed.
                multiSelectAdapter.toggle(i, retrievalsNames.get(i));
            }
        });
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // SparseArray iterates in ascending key order, so the saved order follows the
                // positions in the list, not the order in which items were tapped.
                SparseArray<String> list = multiSelectAdapter.getSaveChecked();
                StringBuilder builder = new StringBuilder();
                int size = list.size();
                selectedRetrievals.clear();
                for (int i = 0; i < size; i++) {
                    selectedRetrievals.add(list.valueAt(i));
                    builder.append(list.valueAt(i)).append("、");
                }
                // Removes the trailing separator. For example, checked "A" and "B" give "A、B、",
                // which becomes "A、B"; with nothing checked, the label is "".
                String selected = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
                inputedSearchKey.setText(selected);
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks title, paper type, ranking, journal name and publish date, in that order. It stops at
     * the first empty one with a toast, so at most one message shows per tap.
     */
    private void submit() {
        String paperName = inputedPapaerName.getText().toString().trim();
        if (TextUtils.isEmpty(paperName)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }
        String paperType = inputedPaperType.getText().toString().trim();
        if (TextUtils.isEmpty(paperType)) {
            Toast.makeText(this, "请填写论文类型", Toast.LENGTH_SHORT).show();
            return;
        }
        String rankingText = inputedRanking.getText().toString().trim();
        if (TextUtils.isEmpty(rankingText)) {
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();

            return;
        }
        String periodicalName = inputedPeriodical.getText().toString().trim();
        if (TextUtils.isEmpty(periodicalName)) {
            Toast.makeText(this, "请填写刊物名称", Toast.LENGTH_SHORT).show();

            return;
        }
        String publishDate = inputedPublishDate.getText().toString().trim();
        if (TextUtils.isEmpty(publishDate)) {
            Toast.makeText(this, "请选择发布时间", Toast.LENGTH_SHORT).show();

            return;
        }
        // From here on, the flow matches the draft path; only the draft flag differs.
        LoadingCustom.showprogress(UploadPaperResultsActivity.this, "正在加载", true);
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");
    }

    private void initAuthorNames() {
        // The "author" extra is read only on the first call. Later calls from update_author_list
        // events keep using the judge value that was raised below.
        if (aBoolean)  {
            judge=getIntent().getIntExtra("author",0);
            aBoolean=false;
        }
        // Writes a one-entry author list: the current user, sequence "1", and the name of the
        // first role as organisation. Raising judge to 11 makes the next block run as well, so
        // code 10 ends at 12.
        if (judge==10){
            List<InfoAuthorBean> authorLt=new ArrayList<>();
            InfoAuthorBean infoAuthorBean=new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list",authorLt);
            judge++;
        }
        // Code 11, or 10 after the block above, writes the same default list again and ends at 12.
        // From then on, neither block runs, so author edits made elsewhere are kept.
        if (judge==11){
            List<InfoAuthorBean> authorLt=new ArrayList<>();
            InfoAuthorBean infoAuthorBean=new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list",authorLt);
            judge++;
        }
        // Joins the editor names with "、" and drops the last separator. For example, two editors
        // give "A、B". When the key is absent, the label is left unchanged.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder = new StringBuilder();
                for (InfoAuthorBean author : authorList) {
                    builder.append(author.getEditor()).append("、");
                }
            String authorNames = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
            inputedAuthors.setText(authorNames);
            // Writes the same list back under the key unchanged.
            Hawk.put("paper_authors_list",authorList);
            }
        }

    /**
     * The picker index i selects from the same list that was passed to setPicker, so the label
     * always shows a dictionary name that paperTypeMap can resolve.
     */
    private void initTypeSelecter(final List<String> paperTypeNames) {
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputedPaperType.setText(paperTypeNames.get(i));
            }
        }).build();
        typeSelecter.setPicker(paperTypeNames);
    }

    /**
     * The ranking is limited to the fixed values "1" to "10", and the index maps directly into the
     * rank array.
     */
    private void iniTrankingSelecter() {
        final String[] rank = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View view) {
                inputedRanking.setText(rank[i]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));
    }

    /**
     * dateMillis is assigned here, or preloaded from the stored start time in edit mode.
     */
    private void initTimeSelecter() {
        // Picking a date sets both dateMillis, which is uploaded, and the yyyy-MM-dd label, which
        // submit() checks for emptiness.
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                dateMillis = TimeUtils.date2Millis(date);
                inputedPublishDate.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();

        // In dialog mode, the container is stretched to full width at the bottom, and the window
        // gets a slide animation, so the picker looks like a bottom sheet.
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

    private String getInputedPaperType() {
        return inputedPaperType.getText().toString().trim();
    }

    private void setEditData() {
        // From here on, the save path updates this result instead of creating a new one.
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        inputedPapaerName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());

        if (postResultBean.getExtraType()==null){

        }else {
            PostResultTypeBean extraType=postResultBean.getExtraType();
            inputedPaperType.setText(extraType.getName());
        }
        // A stored sequence of "0" is shown as rank "1", and a null sequence leaves the label
        // empty.
        if ("0".equals(postResultBean.getSequence())){
            inputedRanking.setText("1");
        }else {
            inputedRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());

        }
        // With no editors, the Hawk list is deleted so that an author list from an earlier session
        // is not shown for this result.
        if (postResultBean.getEditors()==null||postResultBean.getEditors().size()==0){
            Hawk.delete("paper_authors_list");
        }else {
            if (!postResultBean.getEditors().isEmpty()){
                List<InfoAuthorBean> listEditor=postResultBean.getEditors();
                StringBuilder BuilderAuthors = new StringBuilder();
                for (InfoAuthorBean author : listEditor) {
                    BuilderAuthors.append(author.getEditor()).append("、");
                }
                String nameAuthors= BuilderAuthors.length() == 0 ? "" : BuilderAuthors.deleteCharAt(BuilderAuthors.length() - 1).toString();
                inputedAuthors.setText(nameAuthors);
                Hawk.put("paper_authors_list",listEditor);
            }
        }
        inputedKeyword.setText(postResultBean.getAttachMsg() == null ? "" : postResultBean.getAttachMsg());
        // Only the label changes here. The topics sent at upload time are read from Hawk
        // "related_topics", not from the bean.
        if (postResultBean.getTopics()==null||postResultBean.getTopics().isEmpty()){

        }else {
            int size = postResultBean.getTopics().size();
            inputRelatedSubject.setText("查看已关联课题");
            Log.e("TTT","aaaaaaaaaaaaaaa1");
        }
        inputedPeriodical.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());
        // The stored retrievals are shown and kept as the selection, so they are sent back unless
        // the dialog changes them.
        if (postResultBean.getRetrievals() != null && !postResultBean.getRetrievals().isEmpty()){
            List<PostResultRetrievalsBean> retrievals=postResultBean.getRetrievals();
            StringBuilder BuilderRetrievals = new StringBuilder();
            for (PostResultRetrievalsBean author : retrievals) {
                selectedRetrievals.add(author.getRetrieval());
                BuilderRetrievals.append(author.getRetrieval()).append("、");
            }
            String nameRetrievals= BuilderRetrievals.length() == 0 ? "" : BuilderRetrievals.deleteCharAt(
                    BuilderRetrievals.length() - 1).toString();
            inputedSearchKey.setText(nameRetrievals);
        }
        // The date is shown in yyyy-MM-dd format. Any exception while formatting is printed and
        // the label stays empty.
        if (postResultBean.getStartTime()!=null) {
            try {
                String msg   = DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd");
                Long s=postResultBean.getStartTime();
                Log.e("TAG","获取时间："+msg+"-------------"+s);
                inputedPublishDate.setText(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        inputedIssn.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());
        inputedCn.setText(postResultBean.getExtraCode() == null ? "" : postResultBean.getExtraCode());
        inputedEffect.setText(postResultBean.getFactor() == null ? "" : postResultBean.getFactor());
        inputedVolume.setText(postResultBean.getPeriodPCT() == null ? "" : postResultBean.getPeriodPCT());
        inputedPagination.setText(postResultBean.getPageFromTo() == null ? "" : postResultBean.getPageFromTo());
        inputedDoi.setText(postResultBean.getOtherCode() == null ? "" : postResultBean.getOtherCode());
        String total=postResultBean.getTotal();
        // The citation count is set only when the stored value is non-empty.
        if (total==null||total.length()==0) { }else {
            inputedCitations.setText(postResultBean.getTotal() == null ? "" : postResultBean.getTotal());
        }
        inputedComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());

        // The optional panel is opened if any of total, DOI, pages, volume or remark holds text.
        // The ISSN, CN and impact factor alone do not open it.
        if (postResultBean.getTotal() != null && postResultBean.getTotal().length() != 0) {
            moreInpute.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,showMoreItem);
        }
        if (postResultBean.getOtherCode() != null && postResultBean.getOtherCode().length() != 0) {
            moreInpute.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,showMoreItem);
        }
        if (postResultBean.getPageFromTo() != null && postResultBean.getPageFromTo().length() != 0) {
            moreInpute.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,showMoreItem);
        }
        if (postResultBean.getPeriodPCT() != null && postResultBean.getPeriodPCT().length() != 0) {
            moreInpute.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,showMoreItem);
        }
        if (postResultBean.getRemark() != null && postResultBean.getRemark().length() != 0) {
            moreInpute.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(activity,R.mipmap.pull_up_img_grey,showMoreItem);
        }
    }

    /**
     * Runs when returning from another screen, such as topic choice. Dark text means Hawk
     * "related_topics" holds a non-empty list, and grey placeholder text means it is empty or
     * absent.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size()!=0) {
                inputRelatedSubject.setText("查看已关联课题");
                inputRelatedSubject.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT","aaaaaaaaaaaaaaa2");
            }else {
                inputRelatedSubject.setText("请选择成果所属课题");
                inputRelatedSubject.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT","aaaaaaaaaaaaaaa3");
            }

        }else {
            inputRelatedSubject.setText("请选择成果所属课题");
            inputRelatedSubject.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT","aaaaaaaaaaaaaaa4");
        }
    }

    private void setPostResultDataAndPostData() {
        // Copies the form into the bean just before sending. It runs only from onEventOfPictures,
        // after a save button has posted the upload event.
        postResultBean.setName(inputedPapaerName.getText().toString().trim());
        // The main result type is fixed to id 2, "论文", whatever was loaded.
        PostResultTypeBean type = new PostResultTypeBean();
        type.setId(2);
        type.setName("论文");
        postResultBean.setType(type);//论文

        // Resolves the displayed type name through paperTypeMap. If the name is not in the map,
        // for example because the dictionary has not loaded yet, the lookup gives null and null is
        // sent.
        if (getInputedPaperType().isEmpty()) {
            postResultBean.setExtraType(null);
        } else {
            PostResultTypeBean extraType = paperTypeMap.get(inputedPaperType.getText().toString().trim());
            postResultBean.setExtraType(extraType);
        }
        // The rank is sent as the text shown. A new result starts at "1" from initView.
        postResultBean.setSequence(inputedRanking.getText().toString().trim());

        // Sends whatever initAuthorNames last read from Hawk, which can be null if the key never
        // existed.
        postResultBean.setEditors(authorList);

        postResultBean.setAttachMsg(inputedKeyword.getText().toString().trim());
        // Topics come only from Hawk. If nothing is stored, null is sent.
        List<AssociationBean> associationBeanss = Hawk.get("related_topics");
        //关联课题
             postResultBean.setTopics(associationBeanss);


        postResultBean.setOrganization(inputedPeriodical.getText().toString().trim());
        // A new list is always set. With no selected names, the bean's retrievals become empty.
        List<PostResultRetrievalsBean> retrievals =new ArrayList<>();
        if (selectedRetrievals.isEmpty()) {
        } else {
            for (String retriveval : selectedRetrievals) {
                // A selected name missing from retrievalsMap falls back to the stored entry.
                PostResultTypeBean bean = retrievalsMap.get(retriveval);
                if (bean == null) {
                    // Before the dictionary has loaded, the stored entry with the same name is kept.
                    for (PostResultRetrievalsBean stored : postResultBean.getRetrievals()) {
                        if (TextUtils.equals(retriveval, stored.getRetrieval())) {
                            retrievals.add(stored);
                            break;
                        }
                    }
                    continue;
                }
                PostResultRetrievalsBean ret = new PostResultRetrievalsBean();
                ret.setId(bean.getId());
                ret.setRetrieval(bean.getName());
                retrievals.add(ret);
            }
        }
        postResultBean.setRetrievals(retrievals);

        // Null when no date was picked and the bean had no stored start time.
        postResultBean.setStartTime(dateMillis);
        // The optional fields are copied only while the panel is visible. When it is collapsed,
        // the bean keeps its earlier values, which are the loaded ones in edit mode.
        if (moreInpute.isShown()) {
            postResultBean.setCode(inputedIssn.getText().toString().trim());
            postResultBean.setExtraCode(inputedCn.getText().toString().trim());
            postResultBean.setFactor(inputedEffect.getText().toString().trim());
            postResultBean.setPeriodPCT(inputedVolume.getText().toString().trim());
            postResultBean.setPageFromTo(inputedPagination.getText().toString().trim());
            postResultBean.setOtherCode(inputedDoi.getText().toString().trim());
            postResultBean.setTotal(inputedCitations.getText().toString().trim());
        }
        postResultBean.setRemark(inputedComment.getText().toString().trim());

        // Builds picture entries from the stored paths, numbered from 1 in list order. For
        // example, paths [p, q] give sequences 1 and 2. If "demo1" is null, the bean's pictures
        // are left as they were.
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

        // Edit mode sends the update call with the bean's id, and new mode creates a new result.
        if (isEdit) {

            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }
        ViseLog.d("上传的论文数据: " + GsonUtil.GsonString(postResultBean));
    }

    private void putResults(PostResultBean body) {
        // Sends the edited bean under its id. On success, it clears local photos and selections
        // and leaves the screen; on failure, it keeps the screen open with a message.
        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body, new YipuApiCallbackSubscriber<>(new
                YipuCallback<ResResultTypeBean>() {
                    @Override
                    public void onSuccess(ResResultTypeBean data) {

                        // Deletes the photo directory and the "demo1" and "related_topics" keys,
                        // so the next upload screen starts empty.
                        File file=new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                            BitmapUtils.deleteFiletwo(file);
                            Hawk.delete("demo1");
                            Hawk.delete("related_topics");
                        ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                        ToastUtils.showShort("编辑成功");
                        // Only code 11 opens MainActivity with "xianshi" set to 1 before
                        // finishing. The edit entry point sets no author, so edits reached through
                        // it just finish.
                        int intExtra = getIntent().getIntExtra("author", 0);
                        if (intExtra==11){
                            Intent intent=new Intent(activity,MainActivity.class);
                            intent.putExtra("xianshi",1);
                            startActivity(intent);
                            finish();
                        }else {
                            finish();

                        }
                        // The progress dialog is dismissed after finish() is requested, and
                        // "related_topics" is deleted a second time.
                        LoadingCustom.dismissprogress();
                        Hawk.delete("related_topics");

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        LoadingCustom.dismissprogress();
                        Log.e("TAG",errCode+"上传成果失败"+errMsg);
                        // A timeout and a name conflict ("Conflict" or "HTTP 409 Conflict") get their
                        // own toast. A null errMsg throws inside the try; it and any other show "编辑失败".
                        try {if(errMsg.equals("timeout")){
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请求超时，请重新连接");
                        }else if(errMsg.equals("Conflict")){
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedPapaerName.getText().toString()+"）已存在");
                        }else if(errMsg.equals("HTTP 409 Conflict")){
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedPapaerName.getText().toString()+"）已存在");

                                }else {
                                    ToastUtils.showShort("编辑失败");
                                }
                            }catch (Exception e){
                                ToastUtils.showShort("编辑失败");
                            }


                    }
                }));
    }

    /**
     * Creates a new result. The local images and Hawk selections are cleared only when the code is
     * "200". Otherwise the screen stays open with them kept.
     */
    private void postResults(PostResultBean body) {
        YkySubscribes.postResults(token, body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                // Only the code "200" counts as success. Any other code leaves the screen open
                // with no message beyond dismissing the progress dialog.
                if (data.getCode().equals("200")){
                    File file=new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                    BitmapUtils.deleteFiletwo(file);
                    Hawk.delete("demo1");
                    Hawk.delete("related_topics");
                    ToastUtils.showShort("上传成功");
                    int intExtra = getIntent().getIntExtra("author", 0);
                    if (intExtra==11){
                        Intent intent=new Intent(activity,MainActivity.class);
                        intent.putExtra("xianshi",1);
                        startActivity(intent);
                        finish();
                    }else {
                        finish();

                    }
                }
                // Runs for every successful response, whatever the code, so the progress dialog
                // opened by the save buttons is always closed.
                LoadingCustom.dismissprogress();

            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG",errCode+"上传成果失败"+errMsg);
                // Same error mapping as the edit call, but unmatched or null messages show "上传失败".
                try {
                    if(errMsg.equals("timeout")){
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请求超时，请重新连接");
                    }else if(errMsg.equals("Conflict")){
                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedPapaerName.getText().toString()+"）已存在");
                }else if(errMsg.equals("HTTP 409 Conflict")){
                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity,"请检查名称，（"+inputedPapaerName.getText().toString()+"）已存在");
                }else {
                    ToastUtils.showShort("上传失败");
                }
                }catch (Exception e){
                    ToastUtils.showShort("上传失败");
                }


            }
        }));
    }

    private void getPaperTypeSelecter() {
        // Loads the paper type dictionary. The picker exists only after this succeeds, and a
        // failure is ignored, so the type field stays unselectable.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryPaperType, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> paperTypeNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();
                // Names keep the server's order for the picker, and the map lets the upload turn
                // the chosen name back into the full type bean.
                for (PostResultTypeBean dictionary : list) {
                    paperTypeMap.put(dictionary.getName(), dictionary);
                    paperTypeNames.add(dictionary.getName());
                }
                initTypeSelecter(paperTypeNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        }));
    }

    private void getPaperRetrievalsSelecter() {
        // Loads the retrieval dictionary. A failure is ignored, which leaves the dialog builder
        // null and retrievalsMap empty, so stored retrievals fall back to their saved entries at
        // upload.
        YkySubscribes.authDictionary(URLConstant.ResultsOptionsCategoryRetrieve, new YipuApiCallbackSubscriber<>(new YipuCallback<ResDictionaryBean>() {
            @Override
            public void onSuccess(ResDictionaryBean data) {
                List<String> retrievalsNames = new ArrayList<>();
                List<PostResultTypeBean> list = data.getList();
                for (PostResultTypeBean dictionary : list) {
                    retrievalsMap.put(dictionary.getName(), dictionary);
                    retrievalsNames.add(dictionary.getName());
                }
                // Rebuilding the dialog replaces the builder, so its checked state starts empty
                // even when selectedRetrievals was filled in edit mode.
                initSearchKeyMultiChoiceDialog(retrievalsNames);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        }));
    }
}
