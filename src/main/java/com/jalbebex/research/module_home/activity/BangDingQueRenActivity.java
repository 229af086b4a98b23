/*
 * Confirmation page for the account binding. It shows the name from the "name" extra. Return and
 * confirm both just close the page. Cancel sends a profile update that clears the binding, stores
 * the result and moves to the binding page. localUser, token and activity come from BaseActivity.
 */
package com.jalbebex.research.module_home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.ToastUtils;

/**
 * 绑定确认: 显示已绑定的科研系统账号(extra "name"); 确认或返回关闭页面, 取消则解除绑定后回到绑定页
 */
public class BangDingQueRenActivity extends BaseActivity {

    @BindView(R.id.binding_confirm_return)
    ImageView binding_confirm_return;
    @BindView(R.id.binding_confirm_name)
    TextView binding_confirm_name;
    @BindView(R.id.binding_confirm_queren)
    Button binding_confirm_queren;
    @BindView(R.id.binding_confirm_quxiao)
    Button binding_confirm_quxiao;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bang_ding_que_ren;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding_confirm_name.setText(getIntent().getStringExtra("name"));
        // One shared listener, because return and confirm behave the same way.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        binding_confirm_return.setOnClickListener(close);
        binding_confirm_queren.setOnClickListener(close);
        binding_confirm_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbind();
            }
        });
    }

    //解除绑定: 与修改单位时清空的字段相同
    private void unbind() {
        // A fresh bean is built, so every field it does not set goes out as null. Only id, name
        // and mobile are copied from the stored user.
        UserInfoBean updateUsr = new UserInfoBean();
        updateUsr.setId(localUser.getUser().getId());
        updateUsr.setName(localUser.getUser().getName());
        updateUsr.setMobile(localUser.getUser().getMobile());
        updateUsr.setBindUserName("");
        updateUsr.setBindPassword("");
        updateUsr.setIsBinding(0);
        // On success, the returned user replaces the stored one and the BINDING_SYSTEM entry is
        // deleted. BindingActivity is started before this page finishes, so the user lands there.
        YkySubscribes.updateUserInfo(token, localUser.getUser().getId(), updateUsr, new YipuApiCallbackSubscriber<UserInfoBean>(new YipuCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                localUser.setUser(data);
                Hawk.put(Contants.KEY_USER_INFO, localUser);
                Hawk.delete(Contants.BINDING_SYSTEM);
                BindingActivity.start(activity);
                finish();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure, only a toast is shown; stored data and the page stay as they were.
                ToastUtils.getInstance().showTextToast(activity, "解除绑定失败");
            }
        }));
    }
}
