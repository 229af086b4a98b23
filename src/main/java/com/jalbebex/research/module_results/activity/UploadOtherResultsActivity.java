/*
 * Collects the form for an "other result" record of type 14, either as a new entry or by editing a
 * PostResultBean passed in the intent. New entries are sent with the create request and existing
 * ones with the edit request. Saving validates the fields, shows a progress dialog, sets the draft
 * flag and posts "upload_multi_images" on EventBus; the request itself is built and sent only when
 * a List of PostResultPictureBean arrives in onEventOfPictures. Authors, related topics and
 * picture URLs pass between screens through the Hawk keys "paper_authors_list", "related_topics"
 * and "demo1", and both the success paths and the confirmed back action delete the last two.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadOtherResultsActivity extends BaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.other_input_name_et)
    EditText inputedOtherName;

    @BindView(R.id.other_input_ranking_tv)
    TextView inputedOtherRanking;
    @BindView(R.id.other_input_author_tv)
    TextView inputedOtherAuthor;
    @BindView(R.id.other_input_start_tv)
    TextView inputedOtherStart;
    @BindView(R.id.other_input_related_tv)
    TextView inputedOtherRelated;
    @BindView(R.id.other_input_comment_et)
    TextView inputedOtherComment;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    /**
     * Filled only from the Hawk key "paper_authors_list" in initAuthorNames and stays null if that
     * key was never written; it becomes the editors of the sent bean.
     */
    private List<InfoAuthorBean> authorList;
    /**
     * Holds the last non-empty picture list received on EventBus; when Hawk holds a "demo1" list,
     * that list replaces these pictures in the sent bean.
     */
    private List<PostResultPictureBean> pictures;
    private List<PostResultTypeBean> topics;
    private List<AssociationBean> associationBeans;

    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    /**
     * 日期选择器
     */
    private TimePickerView timeSelecter;
    /**
     * 本人排名的选择
     */
    private OptionsPickerView rankingSelecter;
    /**
     * Set only by setEditData; it makes setPostResultDataAndPostData choose the edit request over
     * the create request.
     */
    private boolean isEdit=false;
    /**
     * 提交数据的实体类
     */
    private PostResultBean postResultBean;
    /**
     * Opens the form in create mode. The author value comes back as the "author" extra: 10 or 11
     * seeds the author list with the current user, and 11 also opens MainActivity after a
     * successful save.
     */
    public static void start(Context context, String title,int author){
        Intent intent=new Intent(context,UploadOtherResultsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("author",author);
        context.startActivity(intent);
    }

    /**
     * Opens the form in edit mode with the record under "edit". No "author" extra is set, so it
     * reads as 0 and neither the seeding nor the MainActivity jump happens.
     */
    public static void start(Context context,String title,PostResultBean putResultBean){
        Intent intent=new Intent(context,UploadOtherResultsActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("edit",putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Registering first lets the picture, topic and author events reach this activity; it
        // stays registered until onDestroy.
        EventBus.getDefault().register(this);
        String title=getIntent().getStringExtra("title");
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        // The "edit" extra is null in create mode, which sets the ranking to "1" and creates an
        // empty bean, so postResultBean is never null after this.
        if (postResultBean!=null){
            toolbar.setMainTitle("编辑"+title);
            setEditData();
        }else {
            toolbar.setMainTitle("上传"+title);
            inputedOtherRanking.setText("1");
            postResultBean=new PostResultBean();
        }
    }

    @Override
    protected void initTitleView() {
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no fragment or no photos in it, the form finishes at once and drops
                // "related_topics"; with one or more photos, a dialog asks first.
                if(addImageFromGalleryFragment==null){
                    finish();
                    Hawk.delete("related_topics");
                }else{
                    if (addImageFromGalleryFragment.getmImageList()==null||addImageFromGalleryFragment.getmImageList().isEmpty()){
                        finish();
                        Hawk.delete("related_topics");
                    }else {
                        if(addImageFromGalleryFragment.getmImageList().size()==0) {
                            finish();
                            Hawk.delete("related_topics");
                        }else {
                            // Confirming deletes the photo cache directory under external storage,
                            // the "demo1" URL list and the fragment's image list before finishing;
                            // cancelling keeps everything and stays on the form.
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            builder.setMessage(String.format("您已经拍摄"+addImageFromGalleryFragment.getmImageList().size()+"张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?", imageLists.size()));
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Hawk.delete("related_topics");
                                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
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


            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_other_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The back handler asks this same fragment instance for its image list.
        addImageFromGalleryFragment=new AddImageFromGalleryFragment();
        int judge=getIntent().getIntExtra("author",0);
        loadRootFragment(R.id.add_image_container,addImageFromGalleryFragment);
        // The pickers are built here so the click handler can show them; it only shows them when
        // they are non-null.
        initAuthorNames();
        initRankingSelecter();
        initTimeSelecter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        if (!data.isEmpty()){
            pictures = data;
        }
        setPostResultDataAndPostData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent event) {
         topics = event.getAllSelectedItem();
        if (topics != null) {
            if (!topics.isEmpty()) {
            }
        }
    }

    private void initTimeSelecter() {
        // Building the picker as a dialog is what lets its window be pinned to the bottom of the
        // screen below.
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // dateMillis is assigned here (or preloaded in edit mode) and copied into
                // startTime on every save.
                dateMillis = TimeUtils.date2Millis(date);
                inputedOtherStart.setText(DateUtils.formatDate(date,"yyyy-MM-dd"));
            }
        })
                .isDialog(true)
                .build();
        Dialog mDialog = timeSelecter.getDialog();

        // getDialog can return null, so the layout and window changes are applied only when a
        // dialog exists.
        if (mDialog != null) {

            // Full width, wrapped height, bottom gravity and zero side margins make the picker
            // span the screen along its bottom edge.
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
     * 毫秒数，上传实体用
     */
    private Long dateMillis;

    /**
     * Offers rankings 1 to 10. The chosen index maps into rank, so index 2 shows "3", and it is
     * this text, not a number, that setSequence later receives.
     */
    private void initRankingSelecter() {
        final String[] rank = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                inputedOtherRanking.setText(rank[options1]);
            }
        })
                .build();
        rankingSelecter.setPicker(Arrays.asList(rank));

    }


    private List<String> imageLists = new ArrayList<>();
    private IOSMultiSelectDialog.Builder builder;
    private int judge;
    /**
     * Makes initAuthorNames read the "author" extra only once, so judge keeps the value the
     * seeding blocks moved it to.
     */
    private boolean aBoolean=true;

    /**
     * Shows the authors from "paper_authors_list", first seeding that list with the current user
     * when the author extra is 10 or 11. Author 10 runs the first block and judge becomes 11, so
     * the second block runs as well and judge ends at 12. Author 11 runs only the second block.
     * Later calls from onEvent see 12, skip both blocks and only reread the stored list.
     */
    private void initAuthorNames() {
        if (aBoolean) {
            judge=getIntent().getIntExtra("author",0);
            aBoolean=false;
        }

        if (judge==10){
            List<InfoAuthorBean> authorLt=new ArrayList<>();
            InfoAuthorBean infoAuthorBean=new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            // get(0) requires the current user to have at least one role; that role's name becomes
            // the organisation.
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
            judge++;
        }

        if (judge==11){
            List<InfoAuthorBean> authorLt=new ArrayList<>();
            InfoAuthorBean infoAuthorBean=new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());
            authorLt.add(infoAuthorBean);
            Hawk.put("paper_authors_list", authorLt);
            judge++;

        }
        // Without the key, the field keeps its current text and authorList keeps its earlier
        // value.
        if (Hawk.contains("paper_authors_list")) {

            authorList = Hawk.get("paper_authors_list");
            // Joins the editor names with "、" and drops the trailing one: ["A","B"] builds "A、B、"
            // and ends as "A、B", while an empty list gives "".
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : authorList) {
                builder.append(author.getEditor());
                builder.append("、");
            }

            String string = builder.length() != 0 ?
                    builder
                            .deleteCharAt(builder.length() - 1)
                            .toString()
                    : "";
            inputedOtherAuthor.setText(string);

        }
    }





    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {

        if (msg.equals("update_author_list")) {
            initAuthorNames();

        }
    }

    @OnClick({R.id.save_as_upload, R.id.save_as_draft, R.id.other_input_start_tv, R.id.other_input_ranking_tv, R.id.other_input_author_tv,R.id.other_input_related_tv})
    public void click(View v) {
        switch (v.getId()) {

            case R.id.save_as_upload:
                submit();
                break;
            case R.id.save_as_draft:
                // A draft needs only a title; the date, ranking and author checks apply only to
                // submit.
                String bu1String = inputedOtherName.getText().toString().trim();
                if (TextUtils.isEmpty(bu1String)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingCustom.showprogress(this, "正在加载", true);
                    // The flag must be set before posting, because the send happens later in
                    // onEventOfPictures and reads this same bean.
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    // Posting this only starts the chain; in this code the progress dialog is
                    // dismissed only inside the request callbacks.
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.other_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            case R.id.other_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;
            case R.id.other_input_author_tv:
                // Authors are edited on another screen; initAuthorNames reruns here when
                // "update_author_list" is posted.
                AuthorListActivity.start(this);
                break;
            case R.id.other_input_related_tv:
                // Passes the bean's id and current topics so the topic screen starts from the
                // saved selection. The result is read from Hawk "related_topics" in onRestart and
                // when the bean is built.
                List<AssociationBean> associationBeans=postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this,postResultBean.getId(),associationBeans);
                break;
        }
    }

    /**
     * Checks the title, date, ranking and authors in that order and stops with a toast at the
     * first empty one. Only when all four are filled does it mark the bean as not a draft and post
     * "upload_multi_images".
     */
    private void submit() {
        String bu1String = inputedOtherName.getText().toString().trim();
        if (TextUtils.isEmpty(bu1String)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
        } else {
            String bu2String = inputedOtherStart.getText().toString().trim();
            if (TextUtils.isEmpty(bu2String)) {
                Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
            } else {
                String bu3String = inputedOtherRanking.getText().toString().trim();
                if (TextUtils.isEmpty(bu3String)) {
                    Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
                } else {
                    String bu4String = inputedOtherAuthor.getText().toString().trim();
                    if (TextUtils.isEmpty(bu4String)) {
                        Toast.makeText(this, "完成人信息", Toast.LENGTH_SHORT).show();
                    } else {
                        LoadingCustom.showprogress(this, "正在加载", true);
                        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
                        EventBus.getDefault().post("upload_multi_images");
                    }
                }
            }
        }
    }

    /**
     * 上传实体所用的输入内容
     */
    private String getInputedOthorName() {
        return inputedOtherName.getText().toString().trim();
    }

    private String getInputedOtherRanking() {
        return inputedOtherRanking.getText().toString().trim();
    }

    private String getInputedOtherComment() {
        return inputedOtherComment.getText().toString().trim();
    }
    private void setEditData(){
        // isEdit is set first so a later save sends the edit request for this record's id.
        isEdit=true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        ViseLog.d("编辑： " + GsonUtil.GsonString(postResultBean));
        inputedOtherName.setText(postResultBean.getName()==null?"":postResultBean.getName());
        // A stored sequence of "0" shows as "1". A null sequence leaves the field empty, which
        // submit then rejects until a ranking is picked.
        if ("0".equals(postResultBean.getSequence())){
            inputedOtherRanking.setText("1");
        }else {
            inputedOtherRanking.setText(postResultBean.getSequence()==null?"":postResultBean.getSequence());
        }
        // The label changes only when the record already has topics; otherwise the layout's
        // default text stays.
        if (postResultBean.getTopics() != null&& !postResultBean.getTopics().isEmpty()){
            int i=postResultBean.getTopics().size();
            inputedOtherRelated.setText("查看"+"已关联"+"课题");
        }
        // If the start time cannot be turned into a date, the field stays empty and submit keeps
        // asking for a date until one is picked.
        try {
            inputedOtherStart.setText(DateUtils.dateToString(new Date(postResultBean.getStartTime()),"yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Writing the editors to "paper_authors_list" lets the author screen and initAuthorNames
        // start from the saved authors; with none, an earlier form's list is dropped.
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean author : editors) {
                builder.append(author.getEditor());
                builder.append("、");
            }

            String string = builder.length() != 0 ?
                    builder
                            .deleteCharAt(builder.length() - 1)
                            .toString()
                    : "";
            inputedOtherAuthor.setText(string);
            Hawk.put("paper_authors_list",editors);
        } else {
            Hawk.delete("paper_authors_list");
        }
        inputedOtherComment.setText(postResultBean.getRemark()==null?"":postResultBean.getRemark());
    }
    /**
     * Builds the bean from the form fields and the shared state, then sends it; the type is always
     * fixed to id 14.
     */
    private void setPostResultDataAndPostData() {
        PostResultTypeBean type = new PostResultTypeBean();
        type.setId(14);
        type.setName("其他成果");
        postResultBean.setType(type);

        // These pictures are replaced further down whenever "demo1" exists in Hawk.
        postResultBean.setPictures(pictures);

        postResultBean.setName(getInputedOthorName());
        postResultBean.setSequence(getInputedOtherRanking());

        // Editors come from authorList, so this is null if the author list was never stored.
        postResultBean.setEditors(authorList);
        // Topics are taken from Hawk rather than from the bean, so whatever that key holds
        // replaces the topics loaded for editing.
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);
        //毫秒数
        postResultBean.setStartTime(dateMillis);


        postResultBean.setRemark(getInputedOtherComment());

        // When "demo1" exists, its URLs replace the event's pictures and are numbered from 1 in
        // list order: ["a","b"] becomes a with sequence 1 and b with sequence 2.
        ArrayList<String> demo = Hawk.get("demo1");


        if (demo!=null) {
            ArrayList<PostResultPictureBean> beans = new ArrayList<>();

            for (int i = 0; i < demo.size(); i++) {
                PostResultPictureBean bean = new PostResultPictureBean();

                bean.setPicUrl(demo.get(i));
                bean.setSequence(i+1);
                beans.add(bean);
            }

            postResultBean.setPictures(beans);
        }

        // setEditData is the only place that sets isEdit, so a record opened under "edit" is
        // always sent with the edit request.
        if (isEdit){
            putResults(postResultBean);
        }else {
            postResults(postResultBean);
        }
    }

    /**
     * 上传其他成果
     */
    private void postResults(PostResultBean body) {
        YkySubscribes.postResults(token,
                body,
                new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult data) {
                        EventBus.getDefault().unregister(this);
                        // Only code "200" counts as success. Any other code in a success response
                        // is reported as a duplicate name, and the form stays open with the cached
                        // photos and Hawk keys kept.
                        if (data.getCode().equals("200")){
                            //清除拍摄的照片缓存目录
                            File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                            BitmapUtils.deleteFiletwo(file);
                            LoadingCustom.dismissprogress();
                            Hawk.delete("demo1");
                            Hawk.delete("related_topics");
                            ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                            ToastUtils.showShort("上传成功");
                            // Author 11 opens MainActivity with "xianshi" set to 1 before
                            // finishing; every other value just finishes.
                            if (getIntent().getIntExtra("author",0)==11){
                                Intent intent=new Intent(activity,MainActivity.class);
                                intent.putExtra("xianshi",1);
                                startActivity(intent);
                                finish();
                            }else {
                                finish();
                            }
                        }else {
                            LoadingCustom.dismissprogress();
                            com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedOtherName.getText().toString() + "）已存在");
                        }


                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        EventBus.getDefault().unregister(this);
                        Log.e("TAG", errCode+"上传成果失败"+errMsg);
                        LoadingCustom.dismissprogress();
                        // Guards against a null errMsg, since equals on null throws. It and
                        // messages other than these three show "上传失败".
                        try {
                            if (errMsg.equals("timeout")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                            } else if (errMsg.equals("Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedOtherName.getText().toString() + "）已存在");
                            } else if (errMsg.equals("HTTP 409 Conflict")) {
                                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedOtherName.getText().toString() + "）已存在");
                            } else {
                                ToastUtils.showShort("上传失败");
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort("上传失败");
                        }
                    }
                })
                );
    }

    /**
     * 编辑其他成果
     */
    private void putResults(PostResultBean body){

        // Sends the record's id together with the bean. Unlike postResults, no response code is
        // checked here, so every onSuccess clears the caches and finishes.
        YkySubscribes.removeToOrResetFromRecycle(token, body.getId(), body, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                EventBus.getDefault().unregister(this);
                LoadingCustom.dismissprogress();
                //清除拍摄的照片缓存目录
                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");
                BitmapUtils.deleteFiletwo(file);
                Hawk.delete("related_topics");
                Hawk.delete("demo1");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                if (getIntent().getIntExtra("author",0)==11){
                    Intent intent=new Intent(activity,MainActivity.class);
                    intent.putExtra("xianshi",1);
                    startActivity(intent);
                    finish();
                }else {
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                EventBus.getDefault().unregister(this);
                Log.e("TAG", "errMsg"+errMsg);
                LoadingCustom.dismissprogress();
                // A null errMsg throws inside the try and, like any unlisted message, shows
                // "编辑失败"; "Conflict" and "HTTP 409 Conflict" are both reported as a duplicate
                // name.
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedOtherName.getText().toString() + "）已存在");
                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedOtherName.getText().toString() + "）已存在");
                    } else {
                        ToastUtils.showShort("编辑失败");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("编辑失败");
                }
            }
        }));
    }

    /**
     * Runs when the activity returns after being stopped, for example after the topic or author
     * screen opened from here closes, so the related-topics field is refreshed from Hawk.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        // A non-empty "related_topics" list shows the linked-topics label in dark text, while an
        // empty or missing list shows the grey prompt again.
        if (Hawk.contains("related_topics")) {
            List<AssociationBean> associationBeans = Hawk.get("related_topics");
            if (associationBeans.size()!=0) {
                inputedOtherRelated.setText("查看"+"已关联"+"课题");
                inputedOtherRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            }else {
                inputedOtherRelated.setText("请选择成果所属课题");
                inputedOtherRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT", "aaaaaaaaaaaaaaa3");
            }
        }else {
            inputedOtherRelated.setText("请选择成果所属课题");
            inputedOtherRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }
    }
}
