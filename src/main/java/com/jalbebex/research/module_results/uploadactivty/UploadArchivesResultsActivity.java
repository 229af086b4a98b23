/*
 * Form screen for creating or editing one archive-type result. It collects a name, a sub-type from
 * an options picker, a start date from a time picker, a number, an organization and remarks, and
 * an embedded AddImageFromGalleryFragment holds the images. Saving checks the fields, shows a
 * progress dialog, sets the draft flag and posts the "upload_multi_images" string on EventBus.
 * Nothing is sent until onEventOfPictures receives a picture list back. That handler fills the
 * shared postResultBean from the form and sends it with postResults in create mode, or with
 * putResults when an "edit" extra was given. Both success paths clear the local image cache
 * directory and the "demo1" Hawk key, the same cleanup the back confirmation does.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.jalbebex.research.widget.IOSDialog;
import com.jalbebex.research.widget.SimpleToolbar;
import com.jalbebex.research.widget.multiselectdialog.IOSMultiSelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadArchivesResultsActivity extends BaseActivity {
    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.save_as_draft)
    TextView inputedDraft;
    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    @BindView(R.id.archives_input_name_et)
    EditText inputedArchivesName;
    @BindView(R.id.archives_input_type_tv)
    TextView inputedArchivesType;
    @BindView(R.id.archives_input_start_tv)
    TextView inputedArchivesStrat;
    @BindView(R.id.archives_input_number_et)
    EditText inputedArchivesNumber;
    @BindView(R.id.archives_input_unit_et)
    EditText inputedArchivesUnit;
    @BindView(R.id.archives_input_comment_et)
    EditText inputedArchivesComment;
    /**
     * Created in initView and holds the image list; both the back guard and the save flow depend
     * on it.
     */
    private AddImageFromGalleryFragment addImageFromGalleryFragment;
    private String titleText;
    private OptionsPickerView typeSelecter;
    private TimePickerView timeSelecter;
    /**
     * Request body shared by the whole flow. initData replaces this instance with the "edit" extra
     * or a fresh bean, and setPostResultDataAndPostData overwrites its fields just before sending.
     */
    private PostResultBean postResultBean = new PostResultBean();
    /**
     * Set only by setEditData; it makes the send step call putResults instead of postResults.
     */
    private boolean isEdit = false;
    /**
     * Last non-empty picture list received over EventBus; it stays null until one arrives.
     */
    private List<PostResultPictureBean> pictures;
    /**
     * Start time in epoch milliseconds, sent as startTime. It is set by the time picker or, in
     * edit mode, copied from the stored bean. In create mode it is null until a date is picked.
     */
    private Long dateMillis;
    private IOSMultiSelectDialog.Builder builder;
    private List<InfoAuthorBean> authorList;
    private List<String> imageLists = new ArrayList<>();
    private List<String> extraTypeNameList = new ArrayList<>();
    /**
     * Maps a sub-type display name to its type bean. initTypeSelecter replaces it with the Hawk
     * value, and the send step uses it to resolve the picker text.
     */
    private Map<String, PostResultTypeBean> extraTypeNameMap = new HashMap<>();


    /**
     * Opens the screen in create mode. author is read in initView and in both success handlers: 10
     * or 11 turn the fragment flag on, and 11 also routes to MainActivity after saving.
     */
    public static void start(Context context, String title, int author) {
        Intent intent = new Intent(context, UploadArchivesResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author",author);
        context.startActivity(intent);
    }


    /**
     * Opens the screen in edit mode, with the bean carried as a Serializable extra under "edit".
     * No author extra is added, so author reads as the default 0 and the fragment flag stays off.
     */
    public static void start(Context context, String title, PostResultBean putResultBean) {
        Intent intent = new Intent(context, UploadArchivesResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", putResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initTitleView() {
        // Back guard: leaving with images in the fragment asks for confirmation first, because
        // confirming wipes the local image cache and the saved "demo1" key before the screen
        // closes.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addImageFromGalleryFragment == null) {
                    UploadArchivesResultsActivity.this.finish();
                    return;
                }
                // A null or empty image list means nothing would be lost, so the screen closes at
                // once.
                if (addImageFromGalleryFragment.getmImageList() == null || addImageFromGalleryFragment.getmImageList().isEmpty()) {
                    UploadArchivesResultsActivity.this.finish();
                } else {
                    if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                        UploadArchivesResultsActivity.this.finish();
                    } else {
                        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                        builder.setTitle("温馨提示");
                        builder.setMessage(String.format("您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?", imageLists.size()));
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 删除图片存本地的缓存
                                File file=new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                                // Same cleanup as after a successful send: the cache directory,
                                // then the Hawk key, then the fragment's in-memory list.
                                BitmapUtils.deleteFiletwo(file);
                                // 删除保存的图片键
                                Hawk.delete("demo1");
                                addImageFromGalleryFragment.mImageListClear();
                                UploadArchivesResultsActivity.this.finish();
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
    protected int getLayoutId() {
        return R.layout.activity_upload_archives_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        // Defaults to 0 when absent, as in edit mode. For example, author 11 gives true and author
        // 0 gives false.
        int author=getIntent().getIntExtra("author",0);
        if (author==10||author==11){
            addImageFromGalleryFragment.setaBoolean(true);
        }else{
            addImageFromGalleryFragment.setaBoolean(false);
        }
        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);
        // The pickers are built here so they exist before any click, yet both click cases still
        // check for null.
        initTypeSelecter();
        initTimeSelecter();
    }

    @Override
    protected void initData() {
        // A failed registration is only logged. In that case no picture event reaches this
        // activity, so the send step never runs.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            Log.e("TAG", "这是什么错误" + e.toString());
        }
        String titleText = getIntent().getStringExtra("title");
        // A present "edit" extra switches the screen to edit mode; the cast requires that extra to
        // be a PostResultBean.
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");
        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);
            // Create mode still needs a bean, because the save flow writes into postResultBean
            // without any null check.
            postResultBean = new PostResultBean();
        }
    }

    /**
     * Second half of saving. The event is delivered on the main thread, so this handler can read
     * the form views before sending. An empty list leaves the earlier pictures in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> data) {
        if (!data.isEmpty()) {
            pictures = data;
        }
        setPostResultDataAndPostData();
    }

    private void initTimeSelecter() {
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Kept in milliseconds for the request. The text field shows the same date as
                // yyyy-MM-dd, and submit checks that text.
                dateMillis = TimeUtils.date2Millis(date);
                inputedArchivesStrat.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();
        // In dialog mode the picker container is pinned full-width at the bottom with the slide
        // animation; if the dialog or its window is null, styling is skipped.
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

    private void initTypeSelecter() {
        // Both values are read from Hawk. The picker shows the name list, and the chosen name is
        // later looked up in the map.
        extraTypeNameMap = Hawk.get("证书类型映射");
        extraTypeNameList = Hawk.get("证书类型名称列表");
        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same list that was passed to setPicker; for example, 0
                // selects its first name.
                inputedArchivesType.setText(extraTypeNameList.get(options1));
            }
        }).build();
        typeSelecter.setPicker(extraTypeNameList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed activity stops receiving
        // picture lists.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.archives_input_type_tv, R.id.archives_input_start_tv, R.id.save_as_draft, R.id.save_as_upload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.archives_input_type_tv:
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;
            case R.id.archives_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;
            // A draft needs only a name; the date may be empty, so dateMillis can still be null
            // when the bean is sent.
            case R.id.save_as_draft:
                // 草稿
                String name1 = inputedArchivesName.getText().toString().trim();
                if (TextUtils.isEmpty(name1)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                } else {
                    LoadingCustom.showprogress(UploadArchivesResultsActivity.this, "正在加载", true);
                    postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                    // This sends nothing by itself; the request starts when onEventOfPictures
                    // receives the picture list.
                    EventBus.getDefault().post("upload_multi_images");
                }
                break;
            case R.id.save_as_upload:
                // 提交
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * A full submit needs both a name and a chosen date, unlike a draft. It then starts the same
     * event-driven send with the non-draft flag.
     */
    private void submit() {
        String name1 = inputedArchivesName.getText().toString().trim();
        if (TextUtils.isEmpty(name1)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
        } else {
            String strat1 = inputedArchivesStrat.getText().toString().trim();
            if (TextUtils.isEmpty(strat1)) {
                Toast.makeText(this, "请选择时间", Toast.LENGTH_SHORT).show();
            } else {
                LoadingCustom.showprogress(UploadArchivesResultsActivity.this, "正在加载", true);
                postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
                EventBus.getDefault().post("upload_multi_images");
            }
        }
    }


    private void setEditData() {
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        // Null text values are shown as empty text.
        inputedArchivesName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());
        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean extraType = postResultBean.getExtraType();
            inputedArchivesType.setText(extraType.getName());
        }
        try {
            // Any failure while building or formatting the date is printed and the field keeps its
            // current text; dateMillis keeps the value read above either way.
            inputedArchivesStrat.setText(DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        inputedArchivesNumber.setText(postResultBean.getCode() == null ? "" : postResultBean.getCode());
        inputedArchivesUnit.setText(postResultBean.getOrganization() == null ? "" : postResultBean.getOrganization());
        inputedArchivesComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());
    }

    private void setPostResultDataAndPostData() {
        // 档案资料的类型是固定的

        PostResultTypeBean postResultTypeBean = new PostResultTypeBean();
        // Every request gets this fixed main type, id 13, whatever sub-type was picked.
        postResultTypeBean.setId(13);
        postResultTypeBean.setName("档案资料");
        postResultBean.setType(postResultTypeBean);
        // Picture list from the event; it is replaced below when Hawk holds saved paths.
        postResultBean.setPictures(pictures);

        postResultBean.setName(inputedArchivesName.getText().toString().trim());
        // An empty sub-type clears extraType. Otherwise the text is looked up in extraTypeNameMap,
        // which gives null for a name missing from the map.
        if (inputedArchivesType.getText().toString().trim().isEmpty()) {
            postResultBean.setExtraType(null);
        } else {
            PostResultTypeBean postResultTypeBean1 = extraTypeNameMap.get(inputedArchivesType.getText().toString().trim());
            postResultBean.setExtraType(postResultTypeBean1);
        }
        if (inputedArchivesType.getText().toString().trim().isEmpty()) {
            postResultBean.setExtraType(null);
        } else {
            PostResultTypeBean postResultTypeBean1 = extraTypeNameMap.get(inputedArchivesType.getText().toString().trim());
            postResultBean.setExtraType(postResultTypeBean1);
        }
        // dateMillis comes from the time picker, or from the stored start time in edit mode.
        postResultBean.setStartTime(this.dateMillis);
        // Number, organization and remarks are trimmed and sent as they are, empty strings
        // included.
        postResultBean.setCode(inputedArchivesNumber.getText().toString().trim());
        postResultBean.setOrganization(inputedArchivesUnit.getText().toString().trim());
        postResultBean.setRemark(inputedArchivesComment.getText().toString().trim());
        // 读取数据
        ArrayList<String> savedImages = Hawk.get("demo1");
        if (savedImages != null) {
            ArrayList<PostResultPictureBean> list1 = new ArrayList<>();
            // 这个是图片
            for (int i = 0; i < savedImages.size(); i++) {
                PostResultPictureBean postResultPictureBean = new PostResultPictureBean();
                postResultPictureBean.setPicUrl(savedImages.get(i));
                postResultPictureBean.setSequence(i + 1);
                list1.add(postResultPictureBean);
            }
            postResultBean.setPictures(list1);
        }
        // isEdit is set only by setEditData, so create mode always posts a new result.
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }
    }

    private void postResults(PostResultBean postResultBean) {
        YkySubscribes.postResults(token, postResultBean, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                // A transport success still needs body code "200". Any other code shows the
                // name-already-exists toast and keeps the screen open with the form intact.
                if (data.getCode().equals("200")) {
                    //删除缓存区的内容
                    File file=new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                    BitmapUtils.deleteFiletwo(file);
                    //清空此key
                    Hawk.delete("demo1");
                    ViseLog.d("上传成果: " + GsonUtil.GsonString(data));
                    ToastUtils.showShort("上传成功");
                    // author 11 returns to MainActivity with "xianshi" set to 1. Any other value,
                    // including the edit-mode default 0, just closes this screen.
                    if (getIntent().getIntExtra("author",0)==11){
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("xianshi", 1);
                        startActivity(intent);
                        finish();
                    }else{
                        UploadArchivesResultsActivity.this.finish();
                    }

                } else {
                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请检查名称，（" + inputedArchivesName.getText().toString() + "）已存在");
                }
                // Runs for both outcomes of the body code check, so the progress dialog is always
                // closed.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Only three error messages get a toast: "timeout", and two forms of conflict that
                // show the name message. Other messages are only logged. A null errMsg throws
                // inside the try and is ignored.
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "上传成果失败" + errMsg);
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请检查名称，（" + inputedArchivesName.getText().toString() + "）已存在");

                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请检查名称，（" + inputedArchivesName.getText().toString() + "）已存在");

                    }
                } catch (Exception e) {

                }
            }
        }));
    }

    private void putResults(PostResultBean postResultBean) {
        // Edit mode sends the bean under its own id. Unlike postResults, any successful response
        // counts as saved, with no body code check.
        YkySubscribes.removeToOrResetFromRecycle(token, postResultBean.getId(), postResultBean, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                //删除缓存区的内容
                File file=new File(Environment.getExternalStorageDirectory()+"/yikeyan/caijian");
                BitmapUtils.deleteFiletwo(file);
                //清空此key
                Hawk.delete("demo1");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                if (getIntent().getIntExtra("author",0)==11){
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("xianshi", 1);
                    startActivity(intent);
                    finish();
                }else{
                    UploadArchivesResultsActivity.this.finish();
                }

                // Dismissal comes after the finish call, which does not stop it from running.
                LoadingCustom.dismissprogress();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failure handling matches postResults: the progress dialog closes first, then a
                // toast appears only for the timeout or conflict messages.
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "编辑失败" + errMsg);
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请检查名称，（" + inputedArchivesName.getText().toString() + "）已存在");

                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(UploadArchivesResultsActivity.this.activity, "请检查名称，（" + inputedArchivesName.getText().toString() + "）已存在");

                    }
                } catch (Exception e) {

                }
            }
        }));
    }
}
