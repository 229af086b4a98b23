/*
 * Shows the signed-in user's profile. On data init it registers with the event bus and fetches the
 * profile with the stored token, then saves the result under the "user_info" key in Hawk and fills
 * the avatar and text views. A sticky string event "update_user_info" on the bus triggers the same
 * fetch again, so the screen reloads without being reopened. The toolbar's left button leads to
 * the personal info screen and its right button opens the editor. The logout button asks for
 * confirmation, deletes the cached user and returns to the main screen.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.DateUtils;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoDetailActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;

    @BindView(R.id.person_header_img)
    ImageView headerImg;

    /**
     * Each view field is filled by the generated binding class from the id in its annotation, and
     * is set back to null on unbind, so it is usable only while bound.
     */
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

    /**
     * No extras are passed, because everything shown is fetched with the token held by the base
     * class.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, PersonalInfoDetailActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_data;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initTitleView() {
        toolbar.setMainTitle("个人资料");
        toolbar.setRightTitleJustText("编辑");
        // Back does not only finish this screen: it first starts the personal info screen, so back
        // leads there rather than to whatever started this one.
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalInfoActivity.start(activity);
                PersonalInfoDetailActivity.this.finish();
            }
        });

        toolbar.setRightJustTextTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor opens on top and this screen stays alive, so it can reload when an
                // "update_user_info" event reaches onAsync.
                EditPersonalInfoActivity.start(activity);
            }
        });
    }

    @Override
    protected void initData() {
        // 接收更新用户资料事件
        EventBus.getDefault().register(this);
        // The subscription is sticky, so registering at once delivers the last sticky String
        // posted. If that string is "update_user_info", the profile is fetched twice in a row
        // here.
        getPersonalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData. Without it the bus would keep a reference to
        // this finished activity and still call onAsync on it.
        EventBus.getDefault().unregister(this);
    }

    // 监听是否需要更新用户资料
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAsync(String update) {
        // Any other string is ignored. With the constant first, a null event cannot throw.
        if ("update_user_info".equals(update)) {
            getPersonalInfo();
        }
    }

    @OnClick({R.id.exit_login_btn, R.id.person_header_img})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.exit_login_btn:

                // Only the positive button changes anything; the negative button just closes the
                // dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setIcon(android.R.drawable.ic_dialog_info);
                builder.setTitle("确定退出易科研吗？");
                builder.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                                //退出登录
                                if (Hawk.contains("user_info")) {
                                    // Logging out here consists only of deleting the cached
                                    // "user_info" entry. When the entry is already absent, the
                                    // dialog closes and this screen stays open.
                                    Hawk.delete("user_info");
                                    //返回首页
                                    MainActivity.start(activity);
                                    // Finishing after starting the main screen removes this
                                    // profile screen from the back stack.
                                    PersonalInfoDetailActivity.this.finish();
                                }
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
                break;
            default:
                break;
        }
    }

    // 获取用户资料
    private void getPersonalInfo() {
        YkySubscribes.getPersonalInfomations(token, new YipuApiCallbackSubscriber<UserInfoBean>
                (new YipuCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        // A null body is ignored, leaving the views and the cache as they were.
                        // Otherwise the shared localUser is updated and written back under
                        // "user_info", the key the logout dialog deletes, and then the views are
                        // filled.
                        if (data != null) {
                            localUser.setUser(data);
                            Hawk.put("user_info", localUser);
                            // 设置用户资料
                            setPersonalInfo(data);
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Failure only logs the code; the views keep whatever they showed before.
                        ViseLog.d("个人信息数据获取失败: " + errCode);
                    }
                }));
    }

    // 设置用户资料
    private void setPersonalInfo(UserInfoBean data) {
        //头像
        if (!TextUtils.isEmpty(data.getPicUrl())) {
            // The server gives a relative picture path, and replacing its "/resource/" segment
            // with an absolute prefix makes it loadable. String.replace changes every occurrence,
            // not only the first.
            String url = data.getPicUrl().replace("/resource/", "https://app.example/resource/");
            ImageLoader.getInstance().displayCircleImage(this, url, headerImg, R.mipmap
                    .default_header_img);
        } else {
            // A null or empty path shows the bundled default avatar without the circle crop.
            ImageLoader.getInstance().displayImage(this, R.mipmap.default_header_img, headerImg);
        }

        //姓名
        personName.setText(data.getName());

        //英文名
        personEnName.setText(data.getEname() == null ? "" : data.getEname());

        //性别
        if (data.getGender() != null) {
            // Gender code 0 shows male and every other value shows female. A null gender leaves
            // any text from an earlier load in place.
            personGender.setText(data.getGender() == 0 ? "男" : "女");
        }

        //科研单位
        personSchool.setText(data.getSchool() == null ? "" : data.getSchool().getName());

        //职称
        personJob.setText(data.getJobTitle() == null ? "" : data.getJobTitle().getName());

        //学历
        personEdu.setText(data.getEducation() == null ? "" : data.getEducation().getName());

        //出生年月
        if (data.getBirthday() != null) {
            try {
                // The birthday is read as epoch milliseconds and shown as year-month-day, for
                // example 2001-03-09.
                String birth = DateUtils.dateToString(new Date(Long.valueOf(data.getBirthday())),
                        "yyyy-MM-dd");
                personBirth.setText(birth);
            } catch (Exception e) {
                // Any exception from parsing or formatting is only printed. As with a null
                // birthday, the field keeps its previous text.
                e.printStackTrace();
            }
        }

        //科研方向
        personResearch.setText(data.getResearch() == null ? "" : data.getResearch());
    }

}
