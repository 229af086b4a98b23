/*
 * Login screen that uses a phone number and an SMS code. When the view starts, it fetches area
 * codes from the server and fills the spinner, and tapping an entry records its index. Requesting
 * a code or logging in turns the selected entry back into a numeric area id. A code request starts
 * the countdown and calls the code endpoint. Login posts phone, code and area. On success it
 * stores the user in Hawk for BaseActivity to read and closes; on failure it passes the serialized
 * request to AcquisitionFailed.
 */
package com.jalbebex.research.login_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.jalbebex.research.MainActivity;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.common.BaseEntity;
import com.jalbebex.research.common.Contants;
import com.jalbebex.research.common.NumberBean;
import com.jalbebex.research.login_register.bean.PostLoginRegisterBody;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.AcquisitionFailed;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.widget.CountDownButton;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * BaseActivity inflates activity_logins and binds the fields below before initView runs, so the
 * views are never null inside initView.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_input_tel)
    AppCompatEditText inputTel;
    @BindView(R.id.login_input_code)
    AppCompatEditText inputCode;
    @BindView(R.id.login_get_code)
    CountDownButton countDownButton;

    /**
     * Stays empty until the area code request in getquhao succeeds.
     */
    @BindView(R.id.nice_spinner)
     NiceSpinner telAreaCode;

    @BindView(R.id.login_user_agreement)
    TextView usrAgreement;

    @BindView(R.id.login_app_returns)
    LinearLayout login_app_returns;

    /**
     * Spinner index to use for the area code. initView resets it to 0, so the first entry counts
     * when the user never picks one.
     */
    private int id1;
    /**
     * Keeps the last value that parsed successfully. It is 0 until a parse works, because a failed
     * parse leaves it unchanged.
     */
    private int area_id;

    /**
     * Raw area entries from the server, appended in order of arrival.
     */
    private  List<NumberBean.ListBean> list =new ArrayList<>();

    /**
     * Spinner texts, one "+name" per entry in list at the same index. This is the list id1 indexes
     * into.
     */
    private  List<String> datasetq =new LinkedList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logins;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Asynchronous, so the spinner stays empty until the response arrives.
        getquhao();

        id1=0;

        //应用协议
        usrAgreement.setText(Html.fromHtml(getResources().getString(R.string.user_agreement)));

        // Records only the tapped position. The area id is parsed from datasetq later, when a code
        // request or login needs it.
        telAreaCode.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                id1=position;
            }
        });

    }

    @Override
    protected void initData() {

    }

    /*
      按钮事件
     */

    @OnClick({R.id.login_get_code, R.id.login_btn,
            R.id.login_goto_register, R.id.login_app_returns})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.login_get_code:
                // 获取验证码
                if (!hasTelInputed()) return;
                // While a countdown is still running, taps do nothing, which prevents repeat code
                // requests.
                if (countDownButton.isFinish()) {
                    countDownButton.start();
                    if (!getInputTel().equals("")&&getInputTel().length()!=0) {
                        getVerifyCode(getInputTel());
                    }
                }

                break;

            case R.id.login_btn:
                // 立即登录
                if (!hasInputed()) return;
                userLogin();

                break;

            case R.id.login_goto_register:
                // 跳转到注册界面
                RegisterActivity.start(this);
                break;

            case R.id.login_app_returns:
                // The back control opens MainActivity and then closes this screen.
                MainActivity.start(activity);
                finish();
                break;
        }
    }

    /**
     * Trimmed, so input made only of spaces counts as empty.
     */
    private String getInputTel() {
        return inputTel.getText().toString().trim();
    }

    private String getInputCode() {
        return inputCode.getText().toString().trim();
    }


    /**
     * Checks the phone before the code, so at most one toast appears and it names the first
     * missing field.
     */
    private boolean hasInputed() {
        if (TextUtils.isEmpty(getInputTel())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getInputCode())) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else
            return true;
        return false;
    }

    private boolean hasTelInputed() {
        if (TextUtils.isEmpty(getInputTel())) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
        } else
            return true;
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only a countdown that is still running, so its timer doesn't keep going after
        // the screen is gone.
        if (countDownButton != null && !countDownButton.isFinish())
            countDownButton.cancel();
    }

    /*
      网络请求  获取验证码
     */

    private void getVerifyCode(String telephone) {

        try {
            // Example: "+86" parses to 86, since parseInt accepts a leading plus. If the spinner
            // list is empty or the text isn't numeric, the exception is swallowed and area_id
            // keeps its previous value.
            String strid=datasetq.get(id1) ;
            area_id=Integer.parseInt(strid);
        }catch (Exception e){

        }

        // The area id goes to the server as a string, so 86 becomes "86".
        YkySubscribes.getVertifyCode(telephone,"0", area_id+"", new YipuApiCallbackSubscriber<BaseEntity>(new YipuCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {

                ToastUtils.showShort(R.string.code_tips);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Shows the server message with "====" in front.
                com.jalbebex.research.utils.ToastUtils.getInstance().showTextToast(LoginActivity.this.activity, "====" + errMsg);

            }
        }));
    }

    /*
      网络请求 登录
     */

    private void userLogin() {
        // Parses the area id the same way as getVerifyCode, falling back to the previous value
        // when it fails.
        try {
            String strid=datasetq.get(id1) ;
            area_id=Integer.parseInt(strid);
        }catch (Exception e){

        }
        final PostLoginRegisterBody body = new PostLoginRegisterBody();
        body.setMobile(getInputTel());
        body.setVcode(getInputCode());
        // The area id goes in the domain field as text.
        body.setDomain(area_id+"");

        try {
            YkySubscribes.usrLogin(body, new YipuApiCallbackSubscriber<ResponseUserInfoBean>(new YipuCallback<ResponseUserInfoBean>() {
                @Override
                public void onSuccess(ResponseUserInfoBean data) {

                    // A non-empty description counts as a failed login. The description is shown
                    // and the screen stays open.
                    if (TextUtils.isEmpty(data.getDescription())) {
                        ToastUtils.showShort("登录成功");

                        // The binding flag is written only when both the bind user name and the
                        // bind password are non-null and non-empty. In any other case the earlier
                        // stored value is left alone.
                        if (data.getUser().getBindUserName()!=null&&data.getUser().getBindUserName().length()!=0
                                &&data.getUser().getBindPassword()!=null&&data.getUser().getBindPassword().length()!=0){
                            //绑定成功
                            Hawk.put(Contants.BINDING_SYSTEM,"绑定成功");
                        }

                        // The next screen to go through BaseActivity.onCreate reads this stored
                        // user to set localUser and the Bearer token. finish then returns to
                        // whatever screen launched the login.
                        Hawk.put(Contants.KEY_USER_INFO, data);
                        finish();
                    } else {
                        ToastUtils.showShort(data.getDescription());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // 失败收集列表
                    String bodys = GsonUtil.GsonString(body);
                    // Serializes the whole request body to JSON with GsonUtil and passes it to
                    // AcquisitionFailed together with the login endpoint URL.
                    AcquisitionFailed.getAcquisitionFailed("https://api.example/clab/auth/login" , bodys);

                }
            }));
        } catch (Exception e) {

        }
    }

    // 获取区号
    public void getquhao(){

         YkySubscribes.getarea_number(new YipuApiCallbackSubscriber<NumberBean>(new YipuCallback<NumberBean>() {
             @Override
             public void onSuccess(NumberBean data) {
                 // Appends instead of replacing. initView calls getquhao once, so list and
                 // datasetq begin empty.
                 list.addAll(data.getList());

                 for (int i=0;i<list.size();i++){
                     String name=list.get(i).getName();
                     // Example: the name "86" becomes "+86", which getVerifyCode and userLogin
                     // later parse back to 86.
                     datasetq.add("+"+name);
                 }

                 // The spinner is filled only here, after every display string has been added.
                 telAreaCode.attachDataSource(datasetq);

             }

             @Override
             public void onFail(int errCode, String errMsg) {
                 // A failure is only logged. The spinner stays empty, and area id parsing then
                 // fails silently, leaving area_id at 0.
                 Log.e("TAG", "errMsg:" + errMsg);
             }
         }));
    }
}
