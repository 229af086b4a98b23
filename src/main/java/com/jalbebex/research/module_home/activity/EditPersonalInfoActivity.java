/*
 * Lets the signed-in user edit their profile and saves it to the server in one update request.
 * Each text view is first filled from the cached user (localUser), then changed through input
 * dialogs, option pickers, a date picker, an album chooser or the separate school screen.
 * Job-title and education options are fetched at startup and kept in Hawk as name-to-bean maps, so
 * that the names on screen can later be turned back into ids. Saving runs getJudgeimage, then an
 * optional header upload (write a temporary JPEG, upload it, delete it), and finally
 * updateRemoteUserInfo. That last step builds the body from the text views and from fields set by
 * callbacks (schoolsBean, dateMillis, the uploaded URLs). A successful update replaces the cached
 * user, posts an event string and closes the screen.
 */
package com.jalbebex.research.module_home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.orhanobut.hawk.Hawk;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.vise.log.ViseLog;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoItemBean;
import com.jalbebex.research.module_home.bean.JobAndEducationBean;
import com.jalbebex.research.module_home.bean.JobAndEducationListBean;
import com.jalbebex.research.module_home.bean.SchoolsBean;
import com.jalbebex.research.module_home.bean.UploadHeaderImageBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_media_revert.routine.BitmapUtils;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.IOSDialog;
import com.jalbebex.research.widget.SimpleToolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity, token and localUser read throughout come from BaseActivity. localUser supplies the
 * starting values and the fallbacks for blank fields when the update body is built.
 */
public class EditPersonalInfoActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.person_header_img)
    ImageView headerImg;
    @BindView(R.id.person_name_tv)
    TextView personName;
    @BindView(R.id.person_en_name_tv)
    TextView personEnName;
    @BindView(R.id.person_gender_tv)
    TextView personGender;

    @BindView(R.id.person_school_tv)
    TextView personSchool;

    @BindView(R.id.person_job_tv)
    TextView personJob;
    @BindView(R.id.person_education_tv)
    TextView personEdu;
    @BindView(R.id.person_birth_tv)
    TextView personBirth;
    @BindView(R.id.person_research_tv)
    TextView personResearch;
    @BindView(R.id.exit_login_btn)
    Button btn;

    /**
     * Set only when a picture is picked from the album. While it is null or empty, saving skips
     * the upload and sends the update straight away.
     */
    private String headerImagePath;
    private QMUIDialog.EditTextDialogBuilder chineseNameInputDialog;
    private QMUIDialog.EditTextDialogBuilder enNameInputDialog;
    private QMUIDialog.EditTextDialogBuilder researchInputDialog;
    private OptionsPickerView genderSelecter;
    private OptionsPickerView jobSelecter;
    private OptionsPickerView eduSelecter;
    private TimePickerView birthSelecter;


    /**
     * Filled in onAsync alongside schoolsBean. The update body is built from schoolsBean, not from
     * this.
     */
    private UserInfoItemBean updateSchools = null;

    /**
     * The last school received from the school screen, and the only source of the school in the
     * update body. While it is null, no school is sent, even though personSchool shows the cached
     * one.
     */
    private SchoolsBean schoolsBean;

    /**
     * Epoch milliseconds of the birthday picked in this session. It stays null until the picker is
     * used, and setUpdateUser sends it as it is.
     */
    private Long dateMillis;

    private int mCurrentDialogStyle = R.style.QMUI_Dialog;
    /**
     * Name-to-id entries are written by the job and education picker callbacks. The update body
     * resolves names through the Hawk maps instead.
     */
    private Map<String, Integer> jobMap = new HashMap<>();
    private Map<String, Integer> eduMap = new HashMap<>();
    /**
     * Directory for the temporary upload JPEG when external storage is mounted. Otherwise IN_PATH
     * is appended to the app's internal files directory.
     */
    private static final String SD_PATH = "/sdcard/dskqxt/";
    private static final String IN_PATH = "/dskqxt/";
    /**
     * Relative path built from the upload response, of the form "/resource/<group>/<path>".
     * uploadedHttpPicUrl is the absolute form. Both stay null when no picture was uploaded and are
     * still copied into the update body.
     */
    private String uploadedPicUrl;
    private String uploadedHttpPicUrl;


    /**
     * Opens the screen with no extras. Everything it shows comes from localUser and the network.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditPersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout's bottom button is not used on this screen, so it is hidden.
        btn.setVisibility(View.GONE);
        // The text views are filled before the dialogs are built. The name, English name and
        // research dialogs start empty whatever the view shows.
        initTextViews();
        // 初始化中文名称输入对话框
        initChNameInputDialog();
        // 初始化出生日期选择器
        initBirthSelecter();
        // 初始化性别选择器
        initGenderSelecter();
        // 初始化英文名称输入对话框
        initEnNameInputDialog();
        // 初始化研究方向输入对话框
        initResearchInputDialog();

    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("编辑资料");
        toolbar.setRightTitleJustText("保存");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The save handler requires a non-empty Chinese name. It compares the school stored under
        // "user_info" with the one shown. Example: stored "A" and shown "B" opens a confirmation
        // dialog; confirming calls getJudgeimage(1) to unbind, and cancelling saves nothing. Equal
        // names, an empty view, or no stored school all call getJudgeimage(0).
        toolbar.setRightJustTextTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText().toString() never returns null, so only the length check decides. A
                // name showing only as a hint has length 0 and gets the toast.
                if (personName.getText().toString() != null && personName.length() != 0) {
                    // Read from Hawk at click time rather than from localUser. An earlier
                    // successful save writes the same key.
                    final ResponseUserInfoBean localUsers = Hawk.get("user_info");
                    //注册的时候 服务器没给单位 所以要先判断这个才不会空指针异常
                    UserInfoItemBean school = localUsers.getUser().getSchool();
                    if (school != null) {
                        String name = localUsers.getUser().getSchool().getName();
                        String personSchools = personSchool.getText().toString();
                        //最开始注册的时候 服务器也给了一个单位 也是没有的
                        if (name != null && name.length() != 0) {
                            {
                                //修改用户信息的时候  先拿回用户信息的单位和已经填写的单位去比较
                                if (personSchools != null && personSchools.length() != 0) {
                                    //拿回服务器的信息和一开始的单位去比较
                                    if (name.equals(personSchools)) {
                                         // The school is unchanged, so the research-system binding
                                         // is kept.
                                         getJudgeimage(0);
                                    } else {
                                        IOSDialog.Builder builder = new IOSDialog.Builder(activity);
                                        builder.setTitle("温馨提示");
                                        builder.setMessage("修改单位后,会解除与科研系统的\n绑定，确认修改");
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {


                                                getJudgeimage(1);
                                            }
                                        });
                                        builder.setNegativeButton("取消", null);
                                        builder.create().show();
                                    }

                                } else {
                                    // An empty school view is treated as no change, so no
                                    // confirmation is asked for.
                                    getJudgeimage(0);
                                }
                            }
                        } else {
                            getJudgeimage(0);
                        }

                    } else {
                        getJudgeimage(0);
                    }


                } else {
                    ToastUtils.getInstance().showTextToast(activity, "请输入中文名字");
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then either uploads the header first or goes straight to the
     * update. The binding flag is passed through unchanged to updateRemoteUserInfo. The upload and
     * update callbacks dismiss the dialog.
     */
    private void getJudgeimage(int binding) {
        LoadingCustom.showprogress(this, "正在加载", true);
        // 第一次注册进来可能没有修改头像  所以这个图片地址可能为空
        if (headerImagePath != null && headerImagePath.length() != 0) {

            uploadHeaderImg(headerImagePath, binding);
        } else {
            updateRemoteUserInfo(binding);
        }
    }

    private void initTextViews() {
        // One drawable instance is shared as the trailing arrow of all six field views. Its bounds
        // must be set because setCompoundDrawables does not size it.
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_right);//先获取到这个图片
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
        if (localUser.getUser().getName() == null) {
            personName.setHint("请输入中文名称");
        } else {
            personName.setText(localUser.getUser().getName());
        }
        if (!TextUtils.isEmpty(localUser.getUser().getPicUrl())) {
            // Every "/resource/" segment in the stored relative path is replaced with the absolute
            // resource base, so the image loader gets a full URL.
            String url = localUser.getUser().getPicUrl().replace("/resource/", "https://resource-host.example/resource/");
            ImageLoader.getInstance().displayCircleImage(this, url, headerImg, R.mipmap.default_header_img);
        } else {
            ImageLoader.getInstance().displayImage(this, R.mipmap.default_header_img, headerImg);
        }
        try {
            // Any exception while reading the English name is swallowed. The field is then left
            // with neither text nor hint.
            if (localUser.getUser().getEname() == null || localUser.getUser().getEname().length() == 0 || localUser.getUser().getEname().equals("")) {
                personEnName.setHint("请输入英文名字");
            } else {
                personEnName.setText(localUser.getUser().getEname());
            }
        } catch (Exception e) {

        }
        if (localUser.getUser().getGender() == null) {
            personGender.setHint("请选择性别");
        } else {
            // A stored 0 shows "男" and any other value shows "女". setUpdateUser reverses this
            // mapping.
            personGender.setText(localUser.getUser().getGender() == 0 ? "男" : "女");
        }
        if (localUser.getUser().getSchool() == null) {
            personSchool.setHint("请选择单位");
        } else {
            personSchool.setText(localUser.getUser().getSchool().getName());
        }
        if (localUser.getUser().getJobTitle() == null) {
            personJob.setHint("请选择职称");
        } else {
            personJob.setText(localUser.getUser().getJobTitle().getName());
        }
        if (localUser.getUser().getEducation() != null) {
            personEdu.setText(localUser.getUser().getEducation().getName());
        } else {
            personEdu.setHint("请选择学历");
        }
        if (localUser.getUser().getBirthday() != null) {
            try {
                // The birthday is stored as a string of epoch milliseconds. A non-numeric value
                // throws NumberFormatException inside the try, leaving the field with no text and
                // no hint.
                String birth = DateUtils.dateToString(new Date(Long.valueOf(localUser.getUser().getBirthday()).longValue()), "yyyy-MM-dd");
                personBirth.setText(birth);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            personBirth.setHint("请选择日期");
        }
        if (localUser.getUser().getResearch() != null && localUser.getUser().getResearch().length() != 0) {
            personResearch.setText(localUser.getUser().getResearch());
        } else {
            personResearch.setHint("请输入研究方向");
        }
        //四个参数:坐左上右下
        personGender.setCompoundDrawables(null, null, drawable, null);
        personSchool.setCompoundDrawables(null, null, drawable, null);
        personJob.setCompoundDrawables(null, null, drawable, null);
        personEdu.setCompoundDrawables(null, null, drawable, null);
        personBirth.setCompoundDrawables(null, null, drawable, null);
        personResearch.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void initData() {
        // 注册接收选择单位返回的数据
        EventBus.getDefault().register(this);

        // Both requests are asynchronous. The job and education pickers stay null until their
        // responses arrive, and a click before then shows the "init failed" toast.
        getJobSelectData();
        getEddSelectData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(
            {
                    R.id.person_header_img,
                    R.id.person_name_tv,
                    R.id.person_en_name_tv,
                    R.id.person_gender_tv,
                    R.id.person_school_tv,
                    R.id.person_job_tv,
                    R.id.person_education_tv,
                    R.id.person_birth_tv,
                    R.id.person_research_tv,
            }
    )
    public void click(View view) {

        // Each field id opens its own editor. A null dialog is ignored silently, while a null
        // picker shows a toast.
        switch (view.getId()) {


            case R.id.person_header_img:
                selectImagesFromMedia();
                break;
            case R.id.person_name_tv:
                if(chineseNameInputDialog!=null){
                    chineseNameInputDialog.show();
                }
                break;
            case R.id.person_en_name_tv:
                if(enNameInputDialog!=null){
                    enNameInputDialog.show();
                }
                break;
            case R.id.person_gender_tv:
                if (genderSelecter != null) {
                    genderSelecter.show();
                } else {
                    Toast.makeText(activity, "选择器初始化失败", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.person_school_tv:
                // The chosen school comes back through the event bus into onAsync, not through an
                // activity result.
                ResearchEmployerActivity.start(this);
                break;


            case R.id.person_job_tv:
                if (jobSelecter != null) {
                    jobSelecter.show();
                } else {
                    Toast.makeText(activity, "选择器初始化失败", Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.person_education_tv:
                if (eduSelecter != null) {
                    eduSelecter.show();
                } else {
                    Toast.makeText(activity, "选择器初始化失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.person_birth_tv:
                if (birthSelecter != null) {
                    birthSelecter.show();
                } else {
                    Toast.makeText(activity, "选择器初始化失败",
                            Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.person_research_tv:
                if (researchInputDialog != null) {
                    researchInputDialog.show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Receives the school chosen on ResearchEmployerActivity while this screen is open (not a
     * sticky one left from an earlier pick, which would be saved without being shown). It runs on
     * the main thread because it writes to personSchool.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAsync(SchoolsBean school) {
        if (school != null) {
            schoolsBean = school;
            personSchool.setText(school.getName());
            // The id and name are copied into a fresh item each time, so a later pick replaces the
            // earlier one entirely.
            updateSchools = new UserInfoItemBean();
            updateSchools.setName(school.getName());
            updateSchools.setId(school.getId());
        }

    }

    private void selectImagesFromMedia() {
        // Single choice with a camera option. The callback only fires when the user confirms a
        // pick.
        Album.image(this)
                .singleChoice()
                .camera(true)
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> albumFiles) {
                        ViseLog.d("albumFiles ---> " + GsonUtil.GsonString(albumFiles));
                        // With singleChoice the result list holds the one picked file, so index 0
                        // is it.
                        AlbumFile imageMetaInfo = albumFiles.get(0);

                        // Only the local path is kept here. Nothing is uploaded until save, and
                        // the circle preview replaces the server image on screen.
                        headerImagePath = imageMetaInfo.getPath();
                        Log.e("TAG", "这里是图片的本地地址：" + headerImagePath);
                        ImageLoader.getInstance().displayCircleImage(EditPersonalInfoActivity.this, imageMetaInfo.getPath(), headerImg, R.mipmap.default_header_img);
                    }
                })
                .start();
    }

    private void initChNameInputDialog() {

        chineseNameInputDialog = new QMUIDialog.EditTextDialogBuilder(activity);
        chineseNameInputDialog
                .setTitle("输入名字")
                .setPlaceholder("在此输入您的中文名字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Empty input only sets the hint. A name already shown stays, because the
                        // hint is drawn only while the text is empty.
                        CharSequence text = chineseNameInputDialog.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            personName.setText(text);
                        } else {
                            personName.setHint("姓名");
                        }
                        dialog.dismiss();
                    }
                })
                .create(mCurrentDialogStyle);

    }


    private void initEnNameInputDialog() {
        enNameInputDialog = new QMUIDialog.EditTextDialogBuilder(activity);
        enNameInputDialog
                .setTitle("输入名字")
                .setPlaceholder("在此输入您的英文名字")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Same rule as the Chinese name: empty input keeps any English name
                        // already shown.
                        CharSequence text = enNameInputDialog.getEditText().getText();
                        if (text != null && text.length() > 0) {
                            personEnName.setText(text);
                        } else {
                            personEnName.setHint("英文名");
                        }
                        dialog.dismiss();

                    }
                })
                .create(mCurrentDialogStyle);
    }

    private void initResearchInputDialog() {
        researchInputDialog = new QMUIDialog.EditTextDialogBuilder(activity);
        researchInputDialog
                .setTitle("研究方向")
                .setPlaceholder("在此输入研究方向")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = researchInputDialog.getEditText().getText();
                        // Unlike the name dialogs, this one stays open on empty input and shows a
                        // toast, so research is never cleared from here.
                        if (text != null && text.length() > 0) {
                            personResearch.setText(text);
                            dialog.dismiss();
                        } else {
                            Toast.makeText(activity, "请填入研究方向", Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .create(mCurrentDialogStyle);

    }

    private void initBirthSelecter() {
        birthSelecter = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Both the millis for the request and the formatted text are set from the same
                // Date, so the view and the body agree.
                dateMillis = TimeUtils.date2Millis(date);
                personBirth.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
            }
        }).isDialog(true).build();
        // Restyles the picker's dialog mode as a full-width sheet pinned to the bottom with a
        // slide animation. It is skipped if the library returns no dialog.
        Dialog mDialog = birthSelecter.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            birthSelecter.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    private void initGenderSelecter() {
        // Index 0 is "男" and index 1 is "女". This order matches the 0/1 codes used in
        // initTextViews and setUpdateUser.
        final String[] gender = {"男", "女"};
        genderSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the picked row index into gender. The second and third wheels are
                // unused for a single list.
                personGender.setText(gender[options1]);
            }
        }).build();
        genderSelecter.setPicker(Arrays.asList(gender));
    }

    /**
     * Builds the request body from the current view text, falling back to localUser for a blank
     * English name or research field. The school, job title and education are added only when they
     * can be resolved to ids. The id and mobile always come from localUser.
     */
    private UserInfoBean setUpdateUser() {
        UserInfoBean updateUsr = new UserInfoBean();
        updateUsr.setId(localUser.getUser().getId());
        updateUsr.setName(personName.getText().toString());
        updateUsr.setMobile(localUser.getUser().getMobile());


        String trim1 = personEnName.getText().toString().trim();
        // trim() never returns null, so only the length check matters. An all-space entry falls
        // back to the cached English name.
        if (trim1 != null && trim1.length() != 0) {
            updateUsr.setEname(trim1);
        } else {
            updateUsr.setEname(localUser.getUser().getEname());
        }


        // "男" maps to 0 and "女" to 1, matching the display rule in initTextViews. A gender never
        // chosen (empty field) is sent as null, not as 1.
        String genderText = personGender.getText().toString().trim();
        Integer gender = genderText.length() == 0 ? null : (genderText.equals("男") ? 0 : 1);

        updateUsr.setGender(gender);

        String personSchools = personSchool.getText().toString();

        if (personSchools != null && personSchools.length() != 0) {
            if (schoolsBean != null) {
                // accessIP is copied from the picked school along with its id and name.
                UserInfoItemBean userInfoItemBeans = new UserInfoItemBean();
                userInfoItemBeans.setName(schoolsBean.getName());
                userInfoItemBeans.setId(schoolsBean.getId());
                userInfoItemBeans.setAccessIP(schoolsBean.getAccessIP());

                updateUsr.setSchool(userInfoItemBeans);
            }
        }
        String inputedJob = personJob.getText().toString();
        if (inputedJob != null && inputedJob.length() != 0) {
            // The displayed title is looked up in the map cached by getJobSelectData. If that
            // fetch has not finished, or the shown name is not in the map, no job title is sent.
            Map<String, JobAndEducationBean> map = Hawk.get("获取职称选项");
            JobAndEducationBean jobAndEducationBean = map == null ? null : map.get(inputedJob);
            if (jobAndEducationBean != null) {
                UserInfoItemBean userInfoItemBean = new UserInfoItemBean();
                userInfoItemBean.setId(jobAndEducationBean.getId());
                userInfoItemBean.setName(jobAndEducationBean.getName());
                updateUsr.setJobTitle(userInfoItemBean);
            }
        }

        //学历
        String personEdus = personEdu.getText().toString();
        if (personEdus != null && personEdus.length() != 0) {
            // Same lookup for education, against the map cached by getEddSelectData. An unknown
            // name leaves education out of the body.
            Map<String, JobAndEducationBean> Educationmap = Hawk.get("学历");
            JobAndEducationBean Educationmapbean = Educationmap == null ? null : Educationmap.get(personEdu.getText().toString());
            if (Educationmapbean != null) {
                UserInfoItemBean Educationmapbeans = new UserInfoItemBean();
                Educationmapbeans.setId(Educationmapbean.getId());
                Educationmapbeans.setName(Educationmapbean.getName());
                updateUsr.setEducation(Educationmapbeans);
            }
        }


        //研究方向
        String trim = personResearch.getText().toString().trim();
        if (trim != null && trim.length() != 0) {
            updateUsr.setResearch(trim);
        } else {
            // A blank research view sends the cached value, so research cannot be cleared through
            // this screen.
            updateUsr.setResearch(localUser.getUser().getResearch());
        }
        //这里需要在日期选择器里面保存一份日期的时间戳 ,string类型的日期转换没办法转成时间戳
        updateUsr.setBirthday(dateMillis);
        return updateUsr;
    }


    //第一个参数 判断是否解绑  例如：0   =  不解绑    1 = 解绑
    private void updateRemoteUserInfo(int binding) {
        UserInfoBean updateUsr = setUpdateUser();

        //改单位 解绑
        if (binding != 0) {
            updateUsr.setBindUserName("");
            updateUsr.setBindPassword("");
            updateUsr.setIsBinding(0);
        }
        Log.e("TAG", "上传判断是否有图片------------" + headerImagePath);
        // These are set only by a successful upload in this session. Without one, both are null in
        // the body.
        updateUsr.setPicUrl(uploadedPicUrl);
        updateUsr.setHttpPicUrl(uploadedHttpPicUrl);
        ViseLog.d("更新信息body: " + GsonUtil.GsonString(updateUsr));
        // On success the order is: post the "update_user_info" event, toast, swap the server's
        // user into localUser, persist it under "user_info", dismiss the loading dialog, then
        // finish. On failure the screen stays open with its edits.
        YkySubscribes.updateUserInfo(token, localUser.getUser().getId(), updateUsr, new YipuApiCallbackSubscriber<UserInfoBean>(new YipuCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                ViseLog.d("更新后的返回值: " + GsonUtil.GsonString(data));
                EventBus.getDefault().post("update_user_info");
                com.blankj.utilcode.util.ToastUtils.showShort("信息更新成功");
                localUser.setUser(data);
                // Persisting under the same key the save handler reads means a later save compares
                // against the updated school.
                Hawk.put("user_info", localUser);
                LoadingCustom.dismissprogress();
                EditPersonalInfoActivity.this.finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                ViseLog.d("更新信息失败: " + errCode);
                com.blankj.utilcode.util.ToastUtils.showShort("信息更新失败");
            }
        }));
    }

    private void getJobSelectData() {
        // Fetches the job-title options and caches them as a name-to-bean map. The response list
        // also feeds the picker. The education fetch below differs from this one only in its
        // second argument.
        YkySubscribes.getEducationsOrJobs(token, 27, 1, 9999, new YipuApiCallbackSubscriber<JobAndEducationListBean>(new YipuCallback<JobAndEducationListBean>() {
            @Override
            public void onSuccess(JobAndEducationListBean data) {
                Map<String, JobAndEducationBean> map = new HashMap<>();

                List<JobAndEducationBean> list = data.getList();
                for (JobAndEducationBean dictionary : list) {
                    // Options are keyed by name, so duplicate names keep only the last entry. That
                    // entry's id is the one sent for that name.
                    map.put(dictionary.getName(), dictionary);
                }
                Hawk.put("获取职称选项", map);

                final List<JobAndEducationBean> jobList = data.getList();
                ViseLog.d("职称: " + GsonUtil.GsonString(jobList));
                initJobSelecter(jobList);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("职称数据获取失败: " + errCode);
            }
        }));
    }

    /**
     * The picker keeps a reference to jobList and maps the picked row index back to it, so the
     * list order must match the rows shown.
     */
    private void initJobSelecter(final List<JobAndEducationBean> jobList) {
        jobSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personJob.setText(jobList.get(options1).getName());
                jobMap.put(jobList.get(options1).getName(), jobList.get(options1).getId());
            }
        }).build();
        jobSelecter.setPicker(jobList);
    }

    private void getEddSelectData() {
        // Same fetch and caching as getJobSelectData, but stored under the education key and used
        // for the education picker.
        YkySubscribes.getEducationsOrJobs(token, 26, 1, 9999, new YipuApiCallbackSubscriber<JobAndEducationListBean>(new YipuCallback<JobAndEducationListBean>() {
            @Override
            public void onSuccess(JobAndEducationListBean data) {

                Map<String, JobAndEducationBean> map = new HashMap<>();

                List<JobAndEducationBean> list = data.getList();
                for (JobAndEducationBean dictionary : list) {
                    map.put(dictionary.getName(), dictionary);

                }
                //存数据，后面根据类型，可以遍历寻找
                Hawk.put("学历", map);


                final List<JobAndEducationBean> eduList = data.getList();
                ViseLog.d("学历: " + GsonUtil.GsonString(eduList));
                initEduSelecter(eduList);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ViseLog.d("学历数据获取失败: " + errCode);
            }
        }));
    }

    /**
     * Row indices map into eduList exactly as the job picker does with jobList.
     */
    private void initEduSelecter(final List<JobAndEducationBean> eduList) {
        eduSelecter = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                personEdu.setText(eduList.get(options1).getName());
                eduMap.put(eduList.get(options1).getName(), eduList.get(options1).getId());
            }
        }).build();
        eduSelecter.setPicker(eduList);
    }

    /**
     * Decodes the picked image, writes it to a temporary JPEG and uploads that file as multipart.
     * On success it records both URL forms, deletes the temporary file and its media-store row,
     * then continues to the update. Any failure dismisses the loading dialog with a toast and
     * skips the update.
     */
    private void uploadHeaderImg(String filePath, int binding) {


        Bitmap getimage = BitmapUtils.getimage(headerImagePath);

        View inflate = View.inflate(activity, R.layout.itemz_base, null);

        ImageView item_base_img = (ImageView) inflate.findViewById(R.id.itesam_base_img);
        item_base_img.setImageBitmap(getimage);
        String getimages = saveBitmapss(activity, getimage);
        // saveBitmapss returns null on an IOException. The upload is abandoned and the profile is
        // not updated.
        if (getimages == null) {
            LoadingCustom.dismissprogress();
            com.blankj.utilcode.util.ToastUtils.showShort("头像上传失败");
            return;
        }


        File file = new File(getimages);

        // The whole file is sent as one form part named "file", with the random name from
        // saveBitmapss.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        YkySubscribes.uploadHeaderImage(token, part, new YipuApiCallbackSubscriber<UploadHeaderImageBean>(new YipuCallback<UploadHeaderImageBean>() {
            @Override
            public void onSuccess(UploadHeaderImageBean data) {
                ViseLog.d("头像上传成功: " + GsonUtil.GsonString(data));
                // 上传头像成功后需要将对应的url放在修改信息的请求参数里
                uploadedPicUrl = "/resource/" + data.getGroup() + "/" + data.getPath();
                uploadedHttpPicUrl = "https://resource-host.example/resource/" + data.getGroup() + "/" + data.getPath();

                // Removes any media-store row whose data path matches the temporary file before
                // deleting the file itself. Then the update runs with the new URLs in place.
                getContentResolver().delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DATA + "=?", new String[]{getimages});
                file.delete();
                updateRemoteUserInfo(binding);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                LoadingCustom.dismissprogress();
                com.blankj.utilcode.util.ToastUtils.showShort("头像上传失败");
            }
        }));
    }

    /**
     * Returns the bitmap's memory size by API level. From KitKat it uses the allocation size,
     * which can exceed the pixel size for a reused bitmap. Before Honeycomb MR1 it multiplies row
     * bytes by height. Example: 100x100 ARGB_8888 gives 400 × 100 = 40000 bytes.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Writes the bitmap as a quality-100 JPEG under a random UUID name and returns its absolute
     * path, or null if creating or writing the file throws IOException.
     */
    public static String saveBitmapss(Context context, Bitmap mBitmap) {
        String savePath;
        File filePic;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = SD_PATH;
        } else {
            savePath = context.getApplicationContext().getFilesDir().getAbsolutePath()
                    + IN_PATH;
        }
        try {
            filePic = new File(savePath + generazteFileName() + ".jpg");
            if (!filePic.exists()) {
                // mkdirs creates the whole directory chain on the first save. createNewFile then
                // makes the empty file before the stream opens it.
                filePic.getParentFile().mkdirs();
                filePic.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(filePic);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return filePic.getAbsolutePath();
    }

    /**
     * Random UUID names keep successive uploads in the same directory from overwriting each other.
     */
    private static String generazteFileName() {
        return UUID.randomUUID().toString();
    }

}
