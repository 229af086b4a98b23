/*
 * Registration screen: the user picks an area code from a spinner, enters a phone number, requests
 * a verification code, fills in the code and a name, ticks the agreement image and submits.
 * initView sets up the toolbar, agreement link and checkbox image, then calls getquhao, whose
 * response fills datasetq. Both getVerifyCode and userRegister read datasetq at the spinner
 * position id1, so the click handler calls hasArea before either of them. The agreement state is
 * kept twice: aBoolean drives the image and agree gates the submit. A successful registration
 * stores the returned user info in Hawk, starts MainActivity and asks AppManager to close
 * LoginActivity and the current screen.
 */
package com.jalbebex.research.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import code.shiming.com.imageloader471.ImageLoader;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.BaseEntity;
import com.jalbebex.research.common.NumberBean;
import com.jalbebex.research.login_register.bean.BaseWebActivitys;
import com.jalbebex.research.login_register.bean.PostLoginRegisterBody;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.AcquisitionFailed;
import com.jalbebex.research.utils.AppManager;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.CountDownButton;
import com.jalbebex.research.widget.SimpleToolbar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.reg_user_agreement)
    TextView usrAgreement;
    @BindView(R.id.reg_input_tel)
    AppCompatEditText inputTel;
    @BindView(R.id.reg_input_code)
    AppCompatEditText inputCode;
    @BindView(R.id.reg_get_code)
    CountDownButton countDownButton;
    @BindView(R.id.reg_input_name)
    AppCompatEditText inputName;
    @BindView(R.id.reg_login_register)
    AppCompatButton registerBtn;

    /**
     * Plain launch with no extras; the screen starts with empty fields and loads its area codes
     * itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 1 once the agreement image has been tapped into its checked state, 0 otherwise. It starts at
     * 0, matching aBoolean starting true, and only the value 1 lets the register click go through.
     */
    private int agree;

    @BindView(R.id.reg_user_agreement_img)
    ImageView reguseragreementimg;

    @BindView(R.id.reg_input_tel_spinner)
    NiceSpinner reginputtelspinner;
    /**
     * Spinner labels, one per entry of list, each the entry's name with a leading '+'. Empty until
     * the area request succeeds.
     */
    private List<String> datasetq = new LinkedList<>();

    private List<NumberBean.ListBean> list = new ArrayList<>();
    /**
     * Parsed from the selected label. Integer.parseInt accepts a leading '+', so the label "+86"
     * gives 86. Stays 0 until a parse succeeds.
     */
    private int area_id;

    // true while the user agreement is not checked
    private boolean aBoolean = true;
    /**
     * Spinner position used to index datasetq. It defaults to 0, so the first area code is used
     * until the user picks another.
     */
    private int id1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        toolbar.setMainTitle("注册");
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        usrAgreement.setText(Html.fromHtml(getResources().getString(
                R.string.user_agreement_in_register)));
        usrAgreement.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                BaseWebActivitys.start(activity, "https://research-app.example/clab/auth/pages/regagreement");
            }
        });

        // On a fresh instance aBoolean is true, so the image first shows the unchecked state.
        if (aBoolean == true) {
            ImageLoader.getInstance().displayImage(activity,R.mipmap.xieyi_weigouxuan, reguseragreementimg);
        } else {
            ImageLoader.getInstance().displayImage(activity,R.mipmap.xieyi_gouxuan, reguseragreementimg);
        }

        reguseragreementimg.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // Each tap flips both flags together, which keeps
                                                       // agree at 1 exactly when the checked image is
                                                       // shown.
                                                       if (aBoolean) {
                                                           agree = 1;
                                                           ImageLoader.getInstance().displayImage(activity,R.mipmap.xieyi_gouxuan, reguseragreementimg);
                                                           aBoolean = false;
                                                       } else {
                                                           agree = 0;
                                                           aBoolean = true;
                                                           ImageLoader.getInstance().displayImage(activity,R.mipmap.xieyi_weigouxuan,reguseragreementimg);

                                                       }
                                                   }
                                               }
        );

        // Asynchronous. Until the response arrives, datasetq stays empty and hasArea rejects both
        // buttons.
        getquhao();
        reginputtelspinner.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                id1 = position;

            }
        });
    }


    @Override
    protected void initData() {

    }

    @OnClick({R.id.reg_get_code, R.id.reg_login_register})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.reg_get_code:
                // Only the phone field is required here, not the code or the name. The countdown
                // starts before the request, so further taps are ignored while isFinish() is
                // false.
                if (hasTelInputed() && hasArea() && countDownButton.isFinish()) {
                    countDownButton.start();
                    getVerifyCode(getInputTel());
                }
                break;
            case R.id.reg_login_register:
                // The agreement is checked first, so an unchecked box shows its toast even when
                // the fields are empty.
                if (agree == 1) {
                    if (hasInputed() && hasArea()) {
                        userRegister();
                    }
                } else {
                    ToastUtils.getInstance().showTextToast(activity, "未同意易科研用户使用协议");
                }
                break;
        }
    }

    private String getInputTel() {
        return inputTel.getText().toString().trim();
    }

    private String getInputCode() {
        return inputCode.getText().toString().trim();
    }

    private String getInputName() {
        return inputName.getText().toString().trim();
    }

    /**
     * Checks phone, code and then name in that order and toasts only the first empty one, so each
     * tap shows at most one message.
     */
    private boolean hasInputed() {
        boolean has = false;
        if (TextUtils.isEmpty(getInputTel())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getInputCode())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getInputName())) {
            Toast.makeText(this, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else {
            has = true;
        }
        return has;
    }

    /**
     * Stops datasetq.get(id1) in getVerifyCode and userRegister from running on an empty list
     * before the area response arrives.
     */
    private boolean hasArea() {
        if (datasetq.isEmpty()) {
            Toast.makeText(this, "区号未加载，请稍后重试", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private boolean hasTelInputed() {
        boolean has = false;
        if (TextUtils.isEmpty(getInputTel())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            has = true;
        }
        return has;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running is cancelled when the screen is destroyed.
        if (countDownButton != null && !countDownButton.isFinish()) {
            countDownButton.cancel();
        }
    }

    //获取验证码
    private void getVerifyCode(String telephone) {
        // Reads the label at id1 and converts it. If parsing throws, area_id keeps its earlier
        // value, which is 0 on first use.
        String strid = datasetq.get(id1);
        try {
            area_id = Integer.parseInt(strid);
        } catch (Exception e) {

        }
        YkySubscribes.getVertifyCode(telephone, "1", area_id + ""
                , new YipuApiCallbackSubscriber<>(new YipuCallback<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity data) {
                        com.blankj.utilcode.util.ToastUtils.showShort(R.string.code_tips);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // Error code 409 gets its own already-registered message; every other
                        // failure gets a generic one.
                        com.blankj.utilcode.util.ToastUtils.showShort(errCode == 409 ? "手机号已注册" : "获取验证码失败");
                    }
                }));
    }

    private void userRegister() {
        // Parsed again at submit time, so the area sent is the one selected now, even if it
        // changed after the code was requested.
        String strid = datasetq.get(id1);
        try {
            area_id = Integer.parseInt(strid);
        } catch (Exception e) {

        }
        // Declared final so the anonymous failure callback can capture it and serialize it.
        final PostLoginRegisterBody body = new PostLoginRegisterBody();
        body.setMobile(getInputTel());
        body.setVcode(getInputCode());
        body.setName(getInputName());
        // The area code is sent in the domain field as a decimal string.
        body.setDomain(area_id + "");
        YkySubscribes.usrRegister(body, new YipuApiCallbackSubscriber<>(
                new YipuCallback<ResponseUserInfoBean>() {
                    @Override
                    public void onSuccess(ResponseUserInfoBean data) {
                        // Only an empty description counts as success. Otherwise the description
                        // is shown and the screen stays open.
                        if (TextUtils.isEmpty(data.getDescription())) {
                            com.blankj.utilcode.util.ToastUtils.showShort("注册成功");
                            ViseLog.d("注册返回值: ", data);
                            // The user info is saved under the key "user_info" before MainActivity
                            // is started.
                            Hawk.put("user_info", data);
                            MainActivity.start(RegisterActivity.this);
                            AppManager.getAppManager().finishActivity(LoginActivity.class);
                            AppManager.getAppManager().finishActivity();
                        } else {
                            com.blankj.utilcode.util.ToastUtils.showShort(data.getDescription());
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // On failure the request body is converted to JSON with GsonUtil and
                        // passed, together with the register address, to AcquisitionFailed. No
                        // toast is shown on this path.
                        String bodys = GsonUtil.GsonString(body);
                        AcquisitionFailed.getAcquisitionFailed("https://research-app.example/clab/auth/register", bodys);
                    }
                }
        ));
    }

    public void getquhao() {

        YkySubscribes.getarea_number(new YipuApiCallbackSubscriber<>(new YipuCallback<NumberBean>() {
                    @Override
                    public void onSuccess(NumberBean data) {
                        list.addAll(data.getList());
                        for (int i = 0; i < list.size(); i++) {
                            String name = list.get(i).getName();
                            // Each name becomes one '+'-prefixed label, so the name "86" shows as
                            // "+86".
                            datasetq.add("+" + name);
                        }
                        // The spinner gets datasetq itself, so the positions it reports through
                        // id1 index the same list that the requests read.
                        reginputtelspinner.attachDataSource(datasetq);

                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        // A failure is only logged. datasetq stays empty, so hasArea keeps
                        // rejecting both buttons.
                        Log.e("TAG", "errMsg:" + errMsg);
                    }
                }
        ));
    }
}
