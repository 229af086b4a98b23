/*
 * Phone number change. The old number comes from the stored user and the new one is typed in. Each
 * number gets its own code request, and both requests use the area code selected in a spinner that
 * the server's dictionary fills. Submitting checks that three inputs are present, then sends them
 * all. On success the returned auth reply replaces the stored user.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.BaseEntity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.common.NumberBean;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.module_home.bean.PostChangeMobileBody;
import com.jalbebex.research.netapi.URLConstant;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.AcquisitionFailed;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.CountDownButton;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * 修改手机号: 原手机号和新手机号各收一个验证码(类型 "0", 与登录相同), 区号来自服务器字典
 */
public class ChangePhoneNumberActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.change_phone_number)
    TextView oldTel;
    @BindView(R.id.change_tel_input_code)
    AppCompatEditText inputOldCode;
    @BindView(R.id.change_input_tel)
    AppCompatEditText inputNewTel;
    @BindView(R.id.change_input_new_code)
    AppCompatEditText inputNewCode;
    @BindView(R.id.change_tel_get_code)
    CountDownButton getOldCode;
    @BindView(R.id.change_new_tel_get_code)
    CountDownButton getNewCode;
    @BindView(R.id.change_input_tel_spinner)
    NiceSpinner changeinputtelspinner;

    //区号列表("+86"), 与下拉框的位置一一对应
    private List<String> datasetq = new LinkedList<>();
    /**
     * Spinner position of the chosen area code. It starts at 0, so the first code is used if the
     * user never picks one.
     */
    private int id1;

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone_number;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setMainTitle("修改手机号");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        oldTel.setText(getOldTel());
        // The area codes load asynchronously. Until they arrive, datasetq is empty and getAreaCode
        // returns "".
        getquhao();
        changeinputtelspinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                id1 = position;
            }
        });
    }

    @OnClick({R.id.change_tel_get_code, R.id.change_new_tel_get_code, R.id.change_tel_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.change_tel_get_code:
                // A running countdown means a code was just requested, so taps during it are
                // ignored. The countdown starts before the request.
                if (getOldCode.isFinish()) {
                    getOldCode.start();
                    getVerifyCode(getOldTel());
                }
                break;
            case R.id.change_new_tel_get_code:
                // The new number is only checked for being non-empty; there is no format check.
                if (TextUtils.isEmpty(getText(inputNewTel))) {
                    Toast.makeText(this, "请输入新手机号", Toast.LENGTH_SHORT).show();
                } else if (getNewCode.isFinish()) {
                    getNewCode.start();
                    getVerifyCode(getText(inputNewTel));
                }
                break;
            case R.id.change_tel_btn:
                if (hasInputed()) {
                    changeMobile();
                }
                break;
        }
    }

    private String getOldTel() {
        return localUser.getUser().getMobile();
    }

    private String getText(AppCompatEditText editText) {
        return editText.getText().toString().trim();
    }

    //区号数字, 如 "+86" -> "86"
    private String getAreaCode() {
        // Strips the leading "+": with ["+86", "+852"] and id1 = 1 the result is "852".
        return datasetq.isEmpty() ? "" : datasetq.get(id1).substring(1);
    }

    /**
     * Checks the fields in order and shows a toast only for the first one that is empty. The old
     * number is not checked, because it comes from the stored profile.
     */
    private boolean hasInputed() {
        if (TextUtils.isEmpty(getText(inputOldCode))) {
            Toast.makeText(this, "请输入原手机号验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getText(inputNewTel))) {
            Toast.makeText(this, "请输入新手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getText(inputNewCode))) {
            Toast.makeText(this, "请输入新手机号验证码", Toast.LENGTH_SHORT).show();
        } else
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Running countdowns are cancelled so that they stop ticking once the screen is gone.
        if (getOldCode != null && !getOldCode.isFinish())
            getOldCode.cancel();
        if (getNewCode != null && !getNewCode.isFinish())
            getNewCode.cancel();
    }

    private void getVerifyCode(String telephone) {
        // The old number and the new number are both sent with the currently selected area code.
        YkySubscribes.getVertifyCode(telephone, URLConstant.SEND_MESSAGE_PARAM_TYPE_LOGIN_OR_CHANGE, getAreaCode(),
                new YipuApiCallbackSubscriber<BaseEntity>(new YipuCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        ToastUtils.showShort(R.string.code_tips);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.showShort(errMsg);
                    }
                }));
    }

    private void changeMobile() {
        // Final because the failure callback serialises the same body.
        final PostChangeMobileBody body = new PostChangeMobileBody();
        body.setOldPhone(getOldTel());
        body.setOldVCode(getText(inputOldCode));
        body.setNewPhone(getText(inputNewTel));
        body.setNewVCode(getText(inputNewCode));
        body.setNewDomain(getAreaCode());
        YkySubscribes.changeMobile(token, body, new YipuApiCallbackSubscriber<ResponseUserInfoBean>(new YipuCallback<ResponseUserInfoBean>() {
            @Override
            public void onSuccess(ResponseUserInfoBean data) {
                // An empty description means success: the whole reply, with token and user,
                // replaces the stored one. A non-empty description is shown to the user instead.
                if (TextUtils.isEmpty(data.getDescription())) {
                    ToastUtils.showShort("手机号修改成功");
                    Hawk.put(Contants.KEY_USER_INFO, data);
                    finish();
                } else {
                    ToastUtils.showShort(data.getDescription());
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                Log.e("TAG", "修改手机号失败: " + errMsg);
                // On failure, the full url, the token and the body as JSON are passed to
                // AcquisitionFailed.
                AcquisitionFailed.getChangephonenumber(URLConstant.BASE_URL + URLConstant.APP_CHANGE_PHONE, token, GsonUtil.GsonString(body));
            }
        }));
    }

    // 获取区号
    private void getquhao() {
        YkySubscribes.getarea_number(new YipuApiCallbackSubscriber<NumberBean>(new YipuCallback<NumberBean>() {
            @Override
            public void onSuccess(NumberBean data) {
                // Adds "+" to each name. The spinner is attached to datasetq itself, so spinner
                // positions match list indexes.
                for (NumberBean.ListBean bean : data.getList()) {
                    datasetq.add("+" + bean.getName());
                }
                changeinputtelspinner.attachDataSource(datasetq);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure, the error is only logged. The spinner stays empty and getAreaCode
                // keeps returning "".
                Log.e("TAG", "errMsg:" + errMsg);
            }
        }));
    }
}
