/*
 * Profile screen showing the user's name, avatar (in two image views), gender icon, job title and
 * a binding badge, with taps that open the related settings screens. The same views are filled
 * from three sources by near-identical code: the Hawk value "user_info" in onResume, the server
 * response in getusers (called from initView and onStart), and localUser in getuser. In the
 * Android lifecycle onStart runs before onResume, so the cached profile is painted first and
 * overwritten when the server reply arrives. A failed request leaves whatever was last shown. Any
 * change to how a field is rendered has to be made in all three places.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoItemBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(R.id.per_back_iv)
    FrameLayout back;
    @BindView(R.id.per_header_iv)
    ImageView usrHeaderIv;
    @BindView(R.id.per_name_tv)
    TextView usrName;
    @BindView(R.id.per_gender_iv)
    ImageView usrGenderIv;
    @BindView(R.id.per_job_tv)
    TextView usrJob;
    @BindView(R.id.per_is_bind_iv)
    ImageView isBindIv;
    @BindView(R.id.per_name_ziliao)
    TextView per_name_ziliao;
    @BindView(R.id.per_back_return)
    ImageView per_back_return;
    @BindView(R.id.per_name_gender)
    ImageView per_name_gender;
    @BindView(R.id.per_back_avatar)
    ImageView per_back_avatar;
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // onStart also calls getusers, so the first opening of the screen sends two profile
        // requests.
        getusers();
    }
    /**
     * 点击页面跳转到  修改信息/关于我们  页面
     */
    @OnClick({R.id.per_change_tel_lay, R.id.per_bind_info_lay, R.id.per_nice_lay,
            R.id.per_feed_back_lay, R.id.per_about_us_lay,R.id.per_name_ziliao,R.id.per_back_return})
    public void click(View view){
        // Only the ids listed in @OnClick reach this switch; per_nice_lay only shows a toast.
        switch (view.getId()){
            case R.id.per_change_tel_lay:
                ChangePhoneNumberActivity.start(PersonalInfoActivity.this);   //修改手机号
                break;
            case R.id.per_bind_info_lay:
                BindingActivity.start(PersonalInfoActivity.this);               // 绑定信息
                break;
            case R.id.per_nice_lay:
                Toast.makeText(this,"给个好评",Toast.LENGTH_SHORT).show();
                break;
            case R.id.per_feed_back_lay:
                SuggestionsActivity.start(PersonalInfoActivity.this);   //意见反馈
                break;
            case R.id.per_about_us_lay:
                AboutUsActivity.start(PersonalInfoActivity.this);       //关于我们
                break;
            case R.id.per_name_ziliao:
                // The detail screen is opened and this one is closed, so going back from it skips
                // this screen; onStart and onResume refresh it the next time it is shown.
                PersonalInfoDetailActivity.start(PersonalInfoActivity.this);        // 进入个人资料详细信息页面
                finish();
                break;
            case R.id.per_back_return:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Expects a profile stored under "user_info" with a non-null user; without one the next
        // line throws a NullPointerException.
        ResponseUserInfoBean user_infos = Hawk.get("user_info");
        usrName.setText(user_infos.getUser().getName());
        if (!TextUtils.isEmpty(user_infos.getUser().getPicUrl())) {
            // Turns the stored relative path into a full address by replacing "/resource/" with
            // the absolute server prefix; for example "/resource/a.png" becomes that prefix
            // followed by "a.png". The default header image covers an empty path and a failed
            // load.
            String usrHeaderURL = user_infos.getUser().getPicUrl().replace("/resource/", "https://app-server.example/resource/");
            ImageLoader.getInstance().displayCircleImage(activity,usrHeaderURL,per_back_avatar,R.mipmap.default_header_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.default_header_img, per_back_avatar);
        }

        Integer gender = user_infos.getUser().getGender();
        if (gender!=null){
            this.per_name_gender.setVisibility(View.VISIBLE);
            // 0 shows the male icon and any other non-null value shows the female icon; a null
            // gender hides the icon.
            if (gender == 0) {
                ImageLoader.getInstance().displayImage(activity, R.mipmap.male, per_name_gender);
            } else {
                ImageLoader.getInstance().displayImage(activity, R.mipmap.female, per_name_gender);
            }
        }else {
            this.per_name_gender.setVisibility(View.GONE);
        }

        Integer isBinding = user_infos.getUser().getIsBinding();
        // The badge is hidden only when the value is exactly 1; null or any other value shows it.
        if (isBinding!=null){
            if (user_infos.getUser().getIsBinding() == 1){
                this.isBindIv.setVisibility(View.GONE);
            }else {
                this.isBindIv.setVisibility(View.VISIBLE);
            }
        }else {
            this.isBindIv.setVisibility(View.VISIBLE);
        }
        UserInfoItemBean userJob = user_infos.getUser().getJobTitle();
        // A missing job title clears the text instead of leaving an old value in place.
        usrJob.setText(userJob == null ? "" : userJob.getName());

        // The same avatar rule is applied again to the header image view.
        if (!TextUtils.isEmpty(user_infos.getUser().getPicUrl())) {
            String usrHeaderURL = user_infos.getUser().getPicUrl().replace("/resource/", "https://app-server.example/resource/");
            ImageLoader.getInstance().displayCircleImage(activity, usrHeaderURL, usrHeaderIv, R.mipmap.default_header_img);
        } else {
            ImageLoader.getInstance().displayImage(activity, R.mipmap.default_header_img, usrHeaderIv);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Requests the profile again each time the screen becomes visible, so edits made on other
        // screens show up on return.
        getusers();
    }

    /**
     * Same rendering as onResume but from localUser, and skipped entirely when localUser has no
     * user.
     */
    public void getuser(){
        if (localUser.getUser()!=null){
        usrName.setText(localUser.getUser().getName());
        if (!TextUtils.isEmpty(localUser.getUser().getPicUrl())) {
            String usrHeaderURL = localUser.getUser().getPicUrl().replace("/resource/", "https://app-server.example/resource/");
            ImageLoader.getInstance().displayCircleImage(this, usrHeaderURL, per_back_avatar,R.mipmap.default_header_img);
        } else {
            ImageLoader.getInstance().displayImage(this, R.mipmap.default_header_img, per_back_avatar);
        }

        Integer gender = localUser.getUser().getGender();
        if (gender!=null){
            this.per_name_gender.setVisibility(View.VISIBLE);
            if (gender == 0) {
                ImageLoader.getInstance().displayImage(activity, R.mipmap.male, per_name_gender);
            } else {
                ImageLoader.getInstance().displayImage(activity, R.mipmap.female, per_name_gender);
            }
        }else {
            this.per_name_gender.setVisibility(View.GONE);
        }

        Integer isBinding = localUser.getUser().getIsBinding();
        if (isBinding!=null){
            // As in onResume, only a value of exactly 1 hides the binding badge.
            if (localUser.getUser().getIsBinding() == 1){
                this.isBindIv.setVisibility(View.GONE);
            }else {
                this.isBindIv.setVisibility(View.VISIBLE);
            }
        }else {
            this.isBindIv.setVisibility(View.VISIBLE);
        }
        UserInfoItemBean userJob = localUser.getUser().getJobTitle();
        usrJob.setText(userJob == null ? "" : userJob.getName());

        if (!TextUtils.isEmpty(localUser.getUser().getPicUrl())) {
            String usrHeaderURL = localUser.getUser().getPicUrl().replace("/resource/", "https://app-server.example/resource/");
            ImageLoader.getInstance().displayCircleImage(this, usrHeaderURL, usrHeaderIv, R.mipmap.default_header_img);
        } else {
            ImageLoader.getInstance().displayImage(this, R.mipmap.default_header_img, usrHeaderIv);
        }
    }
    }

    /**
     * Fetches the profile with the current token. The success callback fills the same views from
     * the returned UserInfoBean, applying the same null and value rules as onResume.
     */
    public void getusers(){
        YkySubscribes.getPersonalInfomations(token, new YipuApiCallbackSubscriber<>(
                new YipuCallback<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean data) {
                        ViseLog.d("更新后的返回值: " + GsonUtil.GsonString(data));
                        usrName.setText(data.getName());
                        if (!TextUtils.isEmpty(data.getPicUrl())) {
                            String usrHeaderURL = data.getPicUrl().replace("/resource/", "https://app-server.example/resource/");
                            ImageLoader.getInstance().displayCircleImage(activity, usrHeaderURL, per_back_avatar, R.mipmap.default_header_img);
                        } else {
                            ImageLoader.getInstance().displayImage(activity, R.mipmap.default_header_img, per_back_avatar);
                        }
                        Integer gender = data.getGender();
                        if (gender!=null){
                        per_name_gender.setVisibility(View.VISIBLE);
                        if (gender == 0) {
                            ImageLoader.getInstance().displayImage(activity, R.mipmap.male, per_name_gender);
                        } else {
                            ImageLoader.getInstance().displayImage(activity, R.mipmap.female, per_name_gender);
                        }
                        }else {
                            per_name_gender.setVisibility(View.GONE);
                        }

                        Integer isBinding = data.getIsBinding();
                        if (isBinding!=null){
                            // isBinding was checked for null just above, so unboxing here cannot
                            // fail.
                            if (data.getIsBinding()==1){
                                isBindIv.setVisibility(View.GONE);
                            }else {
                                isBindIv.setVisibility(View.VISIBLE);
                            }
                        }else {
                            isBindIv.setVisibility(View.VISIBLE);
                        }
                        UserInfoItemBean jobTitle = data.getJobTitle();
                        usrJob.setText(jobTitle==null?"":jobTitle.getName());
                        if (!TextUtils.isEmpty(data.getPicUrl())) {
                            String usrHeaderURL = data.getPicUrl().replace("/resource/", "https://app-server.example/resource/");
                            ImageLoader.getInstance().displayCircleImage(activity,usrHeaderURL,usrHeaderIv,R.mipmap.default_header_img);
                        } else {
                            ImageLoader.getInstance().displayImage(activity,R.mipmap.default_header_img,usrHeaderIv);
                        }
                    }
                    @Override
                    public void onFail(int errCode, String errMsg) {}
                }
        ));

    }
}
