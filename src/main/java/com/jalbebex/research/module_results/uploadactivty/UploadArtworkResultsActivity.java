/*
 * Form screen for creating or editing an artwork research result: it fills fields from an edit
 * bean or from defaults, lets the user pick type, date, ranking, authors and topics, and then
 * sends the result through postResults for a new one or putResults when editing. Several values
 * move through Hawk keys rather than fields: the author list under "paper_authors_list", chosen
 * topics under "related_topics", uploaded image URLs under "demo1", and the type names and type
 * map under two more keys. Saving takes two steps. A click validates the form and posts
 * "upload_multi_images" on EventBus, and the request is built only when a
 * List<PostResultPictureBean> event reaches onEventOfPictures. On success the cached image folder
 * and the topic and image keys are removed and the screen closes.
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

public class UploadArtworkResultsActivity extends BaseActivity {


    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.artwork_input_name_et)
    EditText inputedArtworkName;

    @BindView(R.id.artwork_input_type_tv)
    TextView inputedArtworkType;

    @BindView(R.id.artwork_input_start_tv)
    TextView inputedArtworkStart;

    @BindView(R.id.artwork_input_ranking_tv)
    TextView inputedArtworkRanking;

    @BindView(R.id.artwork_input_author_tv)
    TextView inputedArtworkAuthor;

    @BindView(R.id.artwork_input_related_tv)
    TextView inputedArtworkRelated;

    @BindView(R.id.artwork_input_comment_et)
    EditText inputedArtworkComment;

    @BindView(R.id.save_as_draft)
    TextView inputedDraft;

    @BindView(R.id.save_as_upload)
    TextView inputedUpload;
    /**
     * Start date in epoch milliseconds; null until the time picker fires unless edit mode copied
     * the stored value, so a draft saved without picking a date sends a null start time.
     */
    private Long dateMillis;
    private OptionsPickerView typeSelecter;
    private TimePickerView timeSelecter;
    private AddImageFromGalleryFragment addImageFromGalleryFragment;

    private List<String> imageLists = new ArrayList<>();

    /**
     * Set only by setEditData; it decides whether the request goes through putResults or
     * postResults.
     */
    private boolean isEdit = false;
    /**
     * Filled from "paper_authors_list" by initAuthorNames; stays null when that key was never
     * stored, and is sent as the editors list unchanged.
     */
    private List<InfoAuthorBean> authorList;
    /**
     * The bean being built: either the deserialized "edit" extra or a fresh instance; the save
     * click sets its draft flag before the upload event is posted.
     */
    private PostResultBean postResultBean;
    private List<AssociationBean> associationBeans;
    /**
     * Last non-empty picture list received from the bus; the request's pictures are built from
     * "demo1" instead.
     */
    private List<PostResultPictureBean> pictures;
    /**
     * Topics from the last TopicEvent; the request itself takes topics from "related_topics".
     */
    private List<PostResultTypeBean> topics;

    private IOSMultiSelectDialog.Builder builder;

    /**
     * The tag travels as the "author" int extra: 10 and 11 seed the author list with the current
     * user (see initAuthorNames), and 11 also opens MainActivity after a successful save.
     */
    public static void start(Context context, String title, int tag) {
        Intent intent = new Intent(context, UploadArtworkResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("author", tag);
        context.startActivity(intent);
    }

    /**
     * Opens in edit mode: the bean goes in the Serializable "edit" extra and no "author" extra is
     * set, so that extra reads as its 0 default.
     */
    public static void start(Context context, String title, PostResultBean postResultBean) {
        Intent intent = new Intent(context, UploadArtworkResultsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("edit", postResultBean);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        String titleText = getIntent().getStringExtra("title");
        // A non-null extra switches the screen into edit mode and fills the form from it;
        // otherwise a new bean is created and the ranking defaults to "1".
        postResultBean = (PostResultBean) getIntent().getSerializableExtra("edit");

        if (postResultBean != null) {
            toolbar.setMainTitle("编辑" + titleText);
            setEditData();
        } else {
            toolbar.setMainTitle("上传" + titleText);

            inputedArtworkRanking.setText("1");

            postResultBean = new PostResultBean();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initTitleView() {
        // Back handling depends on the gallery fragment's image list: with no images it finishes
        // at once and drops only "related_topics"; with images it asks first, and only
        // confirmation wipes the cache folder, both Hawk keys and the fragment's list.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (addImageFromGalleryFragment == null) {
                    finish();
                    Hawk.delete("related_topics");
                    return;
                } else {
                    if (addImageFromGalleryFragment.getmImageList() != null && !addImageFromGalleryFragment.getmImageList().isEmpty()) {
                        if (addImageFromGalleryFragment.getmImageList().size() == 0) {
                            finish();
                            Hawk.delete("related_topics");
                        } else {
                            IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                            builder.setTitle("温馨提示");
                            builder.setMessage(String.format("您已经拍摄" + addImageFromGalleryFragment.getmImageList().size() + "张照片，现在退出的话，拍摄的照片将会清除，您确定退出吗?", imageLists.size()));
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes the same cached image folder that the upload success
                                    // paths delete.
                                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");//删除file目录下面的所有文件
                                    BitmapUtils.deleteFiletwo(file);
                                    Hawk.delete("related_topics");
                                    Hawk.delete("demo1");
                                    addImageFromGalleryFragment.mImageListClear();
                                    finish();
                                }
                            });

                            // Cancel leaves the images, the Hawk keys and the screen as they are.
                            builder.setNegativeButton("取消", null);
                            builder.create().show();
                        }
                    } else {
                        finish();
                        Hawk.delete("related_topics");
                    }

                }

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_artwork_results;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        addImageFromGalleryFragment = new AddImageFromGalleryFragment();
        // Extra 10 or 11 sets the fragment flag to true; any other value, including the 0 default
        // in edit mode, sets it to false. The flag is set before loadRootFragment attaches the
        // fragment.
        int intExtra = getIntent().getIntExtra("author", 0);
        if (intExtra == 10) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else if (intExtra == 11) {
            addImageFromGalleryFragment.setaBoolean(true);
        } else {
            addImageFromGalleryFragment.setaBoolean(false);
        }


        loadRootFragment(R.id.add_image_container, addImageFromGalleryFragment);

        initAuthorNames();

        initTypeSelecter();
        initTimeSelecter();

        iniTrankingSelecter();

        // Reloads the type map right after initTypeSelecter read it; setPostResultDataAndPostData
        // looks up the displayed type name in this map.
        extraTypeNameMap = Hawk.get("作品类型映射");

    }

    /**
     * Last step of a save: the click handler posts "upload_multi_images", and this handler builds
     * and sends the request when a picture list arrives. It runs for every such list on the bus;
     * an empty list keeps the earlier pictures value but still sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOfPictures(List<PostResultPictureBean> pictureBeen) {
        if (!pictureBeen.isEmpty()) {
            pictures = pictureBeen;
        }
        setPostResultDataAndPostData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetTopics(TopicEvent topicEvent) {
        topics = topicEvent.getAllSelectedItem();
        if (topics != null && !topics.isEmpty()) {
        }
    }


    private void iniTrankingSelecter() {
        // Ten fixed choices; picker index 0 shows "1" and index 9 shows "10".
        final String[] rank = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
        rankingSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                inputedArtworkRanking.setText(rank[options1]);
            }
        }).build();
        rankingSelecter.setPicker(Arrays.asList(rank));
    }

    private void initTimeSelecter() {
        timeSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Keeps the chosen day as epoch milliseconds for the request and shows it as
                // yyyy-MM-dd.
                dateMillis = TimeUtils.date2Millis(date);
                inputedArtworkStart.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();

        // When the picker has a dialog, its container is stretched to full width with no side
        // margins, anchored at the bottom, and given a slide animation.
        Dialog mDialog = timeSelecter.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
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
     * Picker names and the name-to-bean map for the extra type; the empty initial values are
     * replaced by whatever Hawk returns for their keys.
     */
    private List<String> extraTypeNameList = new ArrayList<>();
    private Map<String, PostResultTypeBean> extraTypeNameMap = new HashMap<>();

    private void initTypeSelecter() {

        // Picker index i maps to extraTypeNameList.get(i), so this list must stay the one passed
        // to setPicker.
        extraTypeNameList = Hawk.get("作品类型名称列表");
        extraTypeNameMap = Hawk.get("作品类型映射");

        typeSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                inputedArtworkType.setText(extraTypeNameList.get(options1));
            }
        }).build();
        typeSelecter.setPicker(extraTypeNameList);
    }

    private OptionsPickerView rankingSelecter;

    /**
     * Holds the "author" extra, read once; initAuthorNames moves it past 11 so later refreshes do
     * not reseed the author list.
     */
    private int judge;
    private boolean isFirstLoad = true;

    private void initAuthorNames() {
        if (isFirstLoad) {
            judge = getIntent().getIntExtra("author", 0);
            isFirstLoad = false;
        }
        // With extra 10 both blocks run: judge goes 10 to 11 to 12, writing the same single-author
        // list twice; with 11 only the second runs, 11 to 12. Any later call finds 12 and keeps
        // whatever "paper_authors_list" now holds.
        if (judge == 10) {
            List<InfoAuthorBean> mList = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");

            // Uses the first role's name as the organization, so the user must have at least one
            // role.
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());

            mList.add(infoAuthorBean);
            Hawk.put("paper_authors_list", mList);
            judge += 1;
        }
        if (judge == 11) {
            List<InfoAuthorBean> mList = new ArrayList<>();
            InfoAuthorBean infoAuthorBean = new InfoAuthorBean();
            infoAuthorBean.setEditor(localUser.getUser().getName());
            infoAuthorBean.setSequence("1");
            infoAuthorBean.setOrgName(localUser.getUser().getRoles().get(0).getName());

            mList.add(infoAuthorBean);
            Hawk.put("paper_authors_list", mList);
            judge += 1;
        }

        // Rebuilds the author text from the stored list, joining names with "、" and dropping the
        // trailing separator: names A and B give "A、B、" and then "A、B". When the key is absent,
        // authorList and the text stay as they were.
        if (Hawk.contains("paper_authors_list")) {
            authorList = Hawk.get("paper_authors_list");
            StringBuilder builder1 = new StringBuilder();
            for (InfoAuthorBean a : authorList) {
                builder1.append(a.getEditor());
                builder1.append("、");
            }

            String parsedAuthorNames = builder1.length() == 0 ? "" : builder1.deleteCharAt(builder1.length() - 1).toString();
            inputedArtworkAuthor.setText(parsedAuthorNames);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String str) {
        // Only "update_author_list" reloads the authors; other strings, including this screen's
        // own "upload_multi_images" post, are ignored here.
        if (str.equals("update_author_list")) {
            initAuthorNames();
        }
    }


    @OnClick({R.id.save_as_draft, R.id.save_as_upload, R.id.artwork_input_type_tv, R.id.artwork_input_start_tv, R.id.artwork_input_ranking_tv, R.id.artwork_input_author_tv, R.id.artwork_input_related_tv})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.save_as_draft:
                // A draft needs only a title, so it can go out with an empty type, date or
                // ranking.
                String name1 = inputedArtworkName.getText().toString().trim();
                if (TextUtils.isEmpty(name1)) {
                    Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The progress dialog stays up until a request callback dismisses it.
                    LoadingCustom.showprogress(this, "正在加载", true);
                }
                // The draft flag is set before the event is posted so the request built later
                // carries it.
                postResultBean.setIsDrafe(Contants.SAVE_AS_DREFT);
                EventBus.getDefault().post("upload_multi_images");
                break;

            case R.id.save_as_upload:
                submit();
                break;

            case R.id.artwork_input_type_tv:
                if (typeSelecter != null) {
                    typeSelecter.show();
                }
                break;

            case R.id.artwork_input_start_tv:
                if (timeSelecter != null) {
                    timeSelecter.show();
                }
                break;

            case R.id.artwork_input_ranking_tv:
                if (rankingSelecter != null) {
                    rankingSelecter.show();
                }
                break;

            case R.id.artwork_input_author_tv://选择作者
                AuthorListActivity.start(this);
                break;

            case R.id.artwork_input_related_tv://选择相关话题
                // Passes the bean's id and current topics; the picker's result comes back through
                // "related_topics" and is shown by onRestart.
                List<AssociationBean> topics = postResultBean.getTopics();
                RelatedTopicsChoiceActivity.starts(this, postResultBean.getId(), topics);

                break;
            default:
                break;
        }
    }

    /**
     * Checks title, type, date, ranking and authors in that order and stops at the first empty one
     * with a toast; the progress dialog appears only after all five pass.
     */
    private void submit() {
        String name = inputedArtworkName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请填写标题", Toast.LENGTH_SHORT).show();
            return;
        }

        String type = inputedArtworkType.getText().toString().trim();
        if (TextUtils.isEmpty(type)) {
            Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
            return;
        }

        String start = inputedArtworkStart.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            Toast.makeText(this, "请选择日期", Toast.LENGTH_SHORT).show();
            return;
        }

        String ranking = inputedArtworkRanking.getText().toString().trim();
        if (TextUtils.isEmpty(ranking)) {
            Toast.makeText(this, "请选择本人排名", Toast.LENGTH_SHORT).show();
            return;
        }

        String author = inputedArtworkAuthor.getText().toString().trim();
        if (TextUtils.isEmpty(author)) {
            Toast.makeText(this, "完成人信息", Toast.LENGTH_SHORT).show();
            return;
        } else {
            LoadingCustom.showprogress(this, "正在加载", true);
        }

        // Marks the result as not a draft before the same upload event the draft path uses.
        postResultBean.setIsDrafe(Contants.SAVE_AS_NOT_DREFT);
        EventBus.getDefault().post("upload_multi_images");

    }

    private String getInputedArtworkName() {
        return inputedArtworkName.getText().toString().trim();
    }

    private String getInputedArtworkType() {
        return inputedArtworkType.getText().toString().trim();
    }

    private String getInputedArtworkRanking() {
        return inputedArtworkRanking.getText().toString().trim();
    }


    private String getInputedArtworkComment() {
        return inputedArtworkComment.getText().toString().trim();
    }


    /**
     * Copies the edit bean into the form and marks edit mode; a null name, type name, sequence or
     * remark becomes empty text.
     */
    private void setEditData() {
        isEdit = true;
        // 保留原有日期，未重新选择时仍按原值上传
        dateMillis = postResultBean.getStartTime();
        inputedArtworkName.setText(postResultBean.getName() == null ? "" : postResultBean.getName());

        if (postResultBean.getTopics() != null && !postResultBean.getTopics().isEmpty()) {
            int size = postResultBean.getTopics().size();
            // Only the label changes here; the topic list is read from the bean when the picker
            // opens.
            inputedArtworkRelated.setText("查看已关联课题");
        }
        if (postResultBean.getExtraType() != null) {
            PostResultTypeBean type = postResultBean.getExtraType();
            inputedArtworkType.setText(type.getName() == null ? "" : type.getName());
        }
        if (postResultBean.getStartTime() != null) {
            try {
                String s = DateUtils.dateToString(new Date(postResultBean.getStartTime()), "yyyy-MM-dd");
                inputedArtworkStart.setText(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A stored sequence "0" is shown as "1", so saving without changes sends "1".
        if ("0".equals(postResultBean.getSequence())) {
            inputedArtworkRanking.setText("1");
        } else {
            inputedArtworkRanking.setText(postResultBean.getSequence() == null ? "" : postResultBean.getSequence());
        }
        // The editors are also written to "paper_authors_list" so the author reload and submit
        // use them; with none, an earlier form's list is dropped.
        if (postResultBean.getEditors() != null && !postResultBean.getEditors().isEmpty()) {
            List<InfoAuthorBean> editors = postResultBean.getEditors();
            StringBuilder builder = new StringBuilder();
            for (InfoAuthorBean a : editors) {
                builder.append(a.getEditor());
                builder.append("、");
            }

            String parsedAuthorNames = builder.length() == 0 ? "" : builder.deleteCharAt(builder.length() - 1).toString();
            inputedArtworkAuthor.setText(parsedAuthorNames);
            Hawk.put("paper_authors_list", editors);
        } else {
            Hawk.delete("paper_authors_list");
        }

        inputedArtworkComment.setText(postResultBean.getRemark() == null ? "" : postResultBean.getRemark());
    }

    private void setPostResultDataAndPostData() {

        // The main type is fixed at id 8 with this name; only the extra type follows the picker.
        PostResultTypeBean postResultTypeBean = new PostResultTypeBean();
        postResultTypeBean.setId(8);
        postResultTypeBean.setName("艺术作品");
        postResultBean.setType(postResultTypeBean);
        postResultBean.setName(getInputedArtworkName());
        //作品的类型-->   自己输入的文字，需要放到已经有了的数据中，取出里面对应的id

        if (TextUtils.isEmpty(getInputedArtworkType())) {
            postResultBean.setExtraType(null);
        } else {
            // A displayed name not found in the map sets a null extra type.
            PostResultTypeBean typeBean = extraTypeNameMap.get(getInputedArtworkType());
            postResultBean.setExtraType(typeBean);
        }

        // dateMillis comes from the time picker, or from the stored start time in edit mode.
        postResultBean.setStartTime(dateMillis);
        postResultBean.setSequence(getInputedArtworkRanking());


        // May be null when "paper_authors_list" was never stored.
        postResultBean.setEditors(authorList);
        associationBeans = Hawk.get("related_topics");
        postResultBean.setTopics(associationBeans);

        postResultBean.setRemark(getInputedArtworkComment());

        // Image URLs under "demo1" become pictures numbered from 1: URLs u1 and u2 get sequences 1
        // and 2. Without that key the bean keeps its existing pictures, which in edit mode are the
        // stored ones.
        ArrayList<String> lists = Hawk.get("demo1");
        if (lists != null) {
            ArrayList<PostResultPictureBean> arrayList = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                PostResultPictureBean pictureBean = new PostResultPictureBean();
                pictureBean.setPicUrl(lists.get(i));
                pictureBean.setSequence(i + 1);
                arrayList.add(pictureBean);
            }
            postResultBean.setPictures(arrayList);
        }
        if (isEdit) {
            putResults(postResultBean);
        } else {
            postResults(postResultBean);
        }
    }

    private void postResults(PostResultBean bean) {
        // Both callbacks dismiss the progress dialog. A success with a code other than "200" shows
        // the name-exists message and the screen stays open.
        YkySubscribes.postResults(token, bean, new YipuApiCallbackSubscriber<>(new YipuCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult data) {
                LoadingCustom.dismissprogress();
                // Cleanup of the cached image folder and Hawk keys runs only when the response
                // code is "200".
                ViseLog.d("上传成果: " + GsonUtil.GsonString(data));

                if (data.getCode().equals("200")) {
                    File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");//删除file目录下面的所有文件
                    BitmapUtils.deleteFiletwo(file);
                    Hawk.delete("related_topics");
                    Hawk.delete("demo1");
                    ToastUtils.showShort("上传成功");
                    Intent intent = getIntent();
                    int i = intent.getIntExtra("author", 0);
                    // Extra 11 opens MainActivity with "xianshi" set to 1 before closing; any
                    // other value only closes.
                    if (i == 11) {
                        Intent intent1 = new Intent(activity, MainActivity.class);
                        intent1.putExtra("xianshi", 1);
                        startActivity(intent1);
                        finish();
                    } else {
                        finish();
                    }
                } else {
                    com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedArtworkName.getText().toString() + "）已存在");
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "上传成果失败" + errMsg);
                // A null errMsg throws on equals and is caught here. It and messages other than
                // the three matched below show "上传失败". "Conflict" and "HTTP 409 Conflict" both mean
                // the name already exists.
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedArtworkName.getText().toString() + "）已存在");
                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedArtworkName.getText().toString() + "）已存在");
                    } else {
                        ToastUtils.showShort("上传失败");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("上传失败");
                }

            }
        }));
    }

    private void putResults(PostResultBean bean) {
        // Unlike postResults, onSuccess checks no response code, so cleanup, the toast and closing
        // run on every success.
        YkySubscribes.removeToOrResetFromRecycle(token, bean.getId(), bean, new YipuApiCallbackSubscriber<>(new YipuCallback<ResResultTypeBean>() {
            @Override
            public void onSuccess(ResResultTypeBean data) {
                LoadingCustom.dismissprogress();
                File file = new File(Environment.getExternalStorageDirectory() + "/yikeyan/caijian");//删除file目录下面的所有文件
                BitmapUtils.deleteFiletwo(file);
                Hawk.delete("related_topics");
                Hawk.delete("demo1");
                ViseLog.d("编辑成功: " + GsonUtil.GsonString(data));
                ToastUtils.showShort("编辑成功");
                Intent intent = getIntent();
                int i = intent.getIntExtra("author", 0);
                if (i == 11) {
                    Intent intent1 = new Intent(activity, MainActivity.class);
                    intent1.putExtra("xianshi", 1);
                    startActivity(intent1);
                    finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                Log.e("TAG", errCode + "编辑失败" + errMsg);
                // Same error mapping as postResults, with "编辑失败" as the fallback; a null errMsg
                // throws and is caught into that fallback.
                try {
                    if (errMsg.equals("timeout")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请求超时，请重新连接");
                    } else if (errMsg.equals("Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedArtworkName.getText().toString() + "）已存在");
                    } else if (errMsg.equals("HTTP 409 Conflict")) {
                        com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(activity, "请检查名称，（" + inputedArtworkName.getText().toString() + "）已存在");
                    } else {
                        ToastUtils.showShort("编辑失败");
                    }
                } catch (Exception e) {
                    ToastUtils.showShort("编辑失败");
                }

            }
        }));
    }

    @Override
    protected void onRestart() {
        // Refreshes the related-topics label on return from another activity, such as the topic
        // picker: a non-empty "related_topics" list shows the linked label in dark text, and an
        // empty or absent one shows the placeholder in grey.
        super.onRestart();

        if (Hawk.contains("related_topics")) {
            List<AssociationBean> list = Hawk.get("related_topics");

            if (list.size() != 0) {
                inputedArtworkRelated.setText("查看已关联课题");
                inputedArtworkRelated.setTextColor(Color.parseColor("#0b0b0b"));
                Log.e("TTT", "aaaaaaaaaaaaaaa2");
            } else {
                inputedArtworkRelated.setText("请选择成果所属课题");
                inputedArtworkRelated.setTextColor(Color.parseColor("#C4C4C4"));
                Log.e("TTT", "aaaaaaaaaaaaaaa3");
            }

        } else {
            inputedArtworkRelated.setText("请选择成果所属课题");
            inputedArtworkRelated.setTextColor(Color.parseColor("#C4C4C4"));
            Log.e("TTT", "aaaaaaaaaaaaaaa4");
        }

    }

}
