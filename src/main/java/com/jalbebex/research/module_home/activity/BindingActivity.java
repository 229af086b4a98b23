/*
 * Lets the signed-in user link an account from a research unit's own system to their profile. A
 * sticky SchoolsBean event supplies the chosen unit's name, access address and id. That
 * subscription is registered in initData and removed in onDestroy. Tapping the bind button
 * validates the input and sends a GET login to the unit's server. If the parsed reply has a body,
 * getbanfding saves the binding through updateUserInfo and then opens SynchronizeActivity or
 * BangDingQueRenActivity. A user who already has a bind user name skips the form and goes straight
 * to the confirmation screen.
 */
package com.jalbebex.research.module_home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.login_register.bean.UserInfoBean;
import com.jalbebex.research.login_register.bean.UserInfoItemBean;
import com.jalbebex.research.module_home.bean.AccountNumberBean;
import com.jalbebex.research.module_home.bean.EasyResearchBean;
import com.jalbebex.research.module_home.bean.SchoolsBean;
import com.jalbebex.research.module_material.shiyan.LoadingCustom;
import com.jalbebex.research.module_results.activity1.SynchronizeActivity;
import com.jalbebex.research.netsubscribe.YkySubscribes;
import com.jalbebex.research.netutils.YipuApiCallbackSubscriber;
import com.jalbebex.research.netutils.YipuCallback;
import com.jalbebex.research.utils.GsonUtil;
import com.jalbebex.research.utils.ToastUtils;
import com.jalbebex.research.widget.SimpleToolbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BindingActivity extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.binding_btn)
    Button binding_btn;
    @BindView(R.id.binding_select_employer_tv)
    TextView selectEmployer;
    @BindView(R.id.binding_input_account_et)
    EditText inputAccount;
    @BindView(R.id.binding_input_pwd_et)
    EditText inputPwd;

    /**
     * Base address of the chosen unit's server, set only by onAsync. While it is null or empty,
     * click refuses to send the login.
     */
    private String accessIP;
    private String key;

    /**
     * Starts as an empty bean so getbanfding can read it before any event arrives. onAsync
     * replaces it with the chosen unit.
     */
    private SchoolsBean schoolsBean = new SchoolsBean();

    public static void start(Context context) {
        Intent intent = new Intent(context, BindingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        String bindUserName = localUser.getUser().getBindUserName();
        // A non-empty bind user name means the account is already linked, so the form is bypassed
        // and the name is passed on. finish() does not return, so initToolbar below still runs.
        if (bindUserName != null && !"".equals(bindUserName)) {

            Hawk.put("binding_system","绑定成功");
            Intent intent = new Intent(activity, BangDingQueRenActivity.class);
            intent.putExtra("name", bindUserName);
            startActivity(intent);
            finish();
        }

        initToolbar();

    }

    private void initToolbar() {
        toolbar.setMainTitle("账号绑定");
        toolbar.setRightTitleText("");
        toolbar.setRightTitleDrawable(R.mipmap.bind_help_img);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The help icon opens the help screen and also finishes this one, so leaving help does not
        // come back to this form.
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindingHelpActivity.start(BindingActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Registering delivers any sticky SchoolsBean that was already posted straight away, so a
        // unit picked earlier fills the label at once.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later sticky deliveries from touching views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so it can set the label directly. It keeps both the address used
     * for login and the whole bean that getbanfding copies into the user's school.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAsync(SchoolsBean school) {
        selectEmployer.setText(school.getName());
        accessIP = school.getAccessIP();
        this.schoolsBean = school;
    }


    /**
     * The unit label and the bind button both reach this method through the binding's debounced
     * listeners, and the view id tells them apart.
     */
    @OnClick({R.id.binding_select_employer_tv, R.id.binding_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.binding_select_employer_tv:
                ResearchEmployerActivity.start(this);
                break;
            case R.id.binding_btn:
                //点击进行之前的验证
                if (hasInputed()) {
                    // The unit check comes after the input check: with no access address there is
                    // no server to log in against.
                    if (TextUtils.isEmpty(accessIP)) {
                        Toast.makeText(this, "请选择科研单位", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The dialog stays up across both network steps. Every failure branch
                    // dismisses it, while a successful login leaves it to getbanfding's callbacks.
                    LoadingCustom.showprogress(this,"正在加载",true);
                    Map<String, String> stringStringMap = new HashMap<>();
                    stringStringMap.put("account", getInputAccount());
                    stringStringMap.put("password", getInputPwd());
                    Log.e("TAG", "-----" + accessIP);
                    Hawk.put("Binding", "");
                    // A new client is built per tap, with 10 s connect and write limits and a 20 s
                    // read limit.
                    OkHttpClient okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                    String stringmap= GsonUtil.GsonString(stringStringMap);
                    FormBody.create(MediaType.parse("application/json; charset=utf-8"), stringmap);
                    // Account and password go as URL-encoded query parameters. For example,
                    // Uri.encode turns "a b" into "a%20b" before it is appended to accessIP plus
                    // /app/login.json.
                    okhttp3.Request request = new okhttp3.Request.Builder().url(accessIP+"/app/login.json?password="+Uri.encode(getInputPwd())+"&account="+Uri.encode(getInputAccount())).get().build();
                    okhttp3.Call call = okHttpClient.newCall(request);
                    // enqueue calls back on a background thread, which is why every UI step below
                    // is posted through runOnUiThread.
                    call.enqueue(new okhttp3.Callback() {
                        // Held on the callback object so the Runnable posted from onResponse can
                        // read the parsed result.
                        private EasyResearchBean shiBean1=new EasyResearchBean();
                        @Override
                        public void onFailure(okhttp3.Call call, IOException e) {
                            Log.e("TAG", call.toString() + "连接失败" + e.toString());
                            BindingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LoadingCustom.dismissprogress();
                                }
                            });
                        }

                        @Override
                        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                            Gson gson1 = new Gson();
                            // The body is read as a string on the background thread. Any parse
                            // exception is turned into a null bean.
                            String string = response.body().string();
                            try {
                                shiBean1 = gson1.fromJson(string, EasyResearchBean.class);
                            } catch (Exception e) {
                                shiBean1 = null;
                            }
                            BindingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Three outcomes: an unparseable reply shows a server error, a
                                    // reply with a body proceeds to binding, and a reply without a
                                    // body is treated as wrong credentials.
                                    if (shiBean1 == null) {
                                        LoadingCustom.dismissprogress();
                                        ToastUtils.getInstance().showTextToast(activity, "服务器返回异常");
                                    } else if (shiBean1.getBody() != null) {
                                        getbanfding();
                                    } else {
                                        LoadingCustom.dismissprogress();
                                        ToastUtils.getInstance().showTextToast(activity, "账号或密码错误");
                                    }
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    private String getInputAccount() {
        return inputAccount.getText().toString().trim();
    }

    private String getInputPwd() {
        return inputPwd.getText().toString().trim();
    }

    /**
     * Checks the account before the password and shows a toast for the first empty one. Both
     * values are trimmed, so a field of only spaces counts as empty.
     */
    private boolean hasInputed() {
        boolean isInput = false;
        if (TextUtils.isEmpty(getInputAccount())) {
            Toast.makeText(this, "输入系统账号", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(getInputPwd())) {
                Toast.makeText(this, "输入系统密码", Toast.LENGTH_SHORT).show();
            } else {
                isInput = true;
            }
        }
        return isInput;
    }
    /**
     * Builds the update from the entered credentials, isBinding = 1, the current user's id, name
     * and mobile, and the chosen unit's id, name and address, then sends it with the session
     * token. It must run on the main thread after the login check, because it reads the input
     * fields and relies on the dialog shown by click.
     */
    public void getbanfding(){

        final UserInfoBean updateUsr = new UserInfoBean();
        updateUsr.setBindUserName(getInputAccount());
        updateUsr.setBindPassword(getInputPwd());
        updateUsr.setIsBinding(1);
        updateUsr.setId(localUser.getUser().getId());
        updateUsr.setName(localUser.getUser().getName());
        updateUsr.setMobile(localUser.getUser().getMobile());
        UserInfoItemBean userInfoItemBean = new UserInfoItemBean();
        userInfoItemBean.setId(schoolsBean.getId());
        userInfoItemBean.setName(schoolsBean.getName());
        userInfoItemBean.setAccessIP(schoolsBean.getAccessIP());
        updateUsr.setSchool(userInfoItemBean);

        ViseLog.d("更新信息body: " + updateUsr.getBindUserName());
        YkySubscribes.updateUserInfo(token, localUser.getUser().getId(), updateUsr, new YipuApiCallbackSubscriber<UserInfoBean>(new YipuCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                ViseLog.d("绑定返回的数据: " + GsonUtil.GsonString(data));
                // The user object returned by the server replaces the cached one, and the whole
                // localUser is persisted under user_info.
                localUser.setUser(data);
                Hawk.put("user_info", localUser);
                List<AccountNumberBean> accountNumberBeans=new ArrayList<>();
                AccountNumberBean accountNumberBean=new AccountNumberBean();
                accountNumberBean.setNumber(getInputAccount());
                accountNumberBean.setPassword(getInputPwd());
                accountNumberBeans.add(accountNumberBean);
                // The list holds only the account just bound; whatever was stored under this key
                // before is overwritten.
                Hawk.put("binding_system",accountNumberBeans);
                LoadingCustom.dismissprogress();
                String chengguo =  Hawk.get("binding");
                // 成果页的标记只用一次, 之后的绑定回到确认页
                Hawk.delete("binding");
                // Only the exact value 成果 leads to SynchronizeActivity. Any other or missing value
                // leads to the confirmation screen. Each branch passes the entered account as name
                // and finishes this activity.
                if (chengguo!=null&&chengguo.length()!=0){
                    if (chengguo.equals("成果")){
                        Intent intent=new Intent(activity,SynchronizeActivity.class);
                        intent.putExtra("name",getInputAccount());
                        startActivity(intent);
                        finish();
                    }else {
                        Intent intent = new Intent(activity, BangDingQueRenActivity.class);
                        intent.putExtra("name",getInputAccount());
                        startActivity(intent);
                        finish();
                    }
                }else {
                    Intent intent = new Intent(activity, BangDingQueRenActivity.class);
                    intent.putExtra("name",getInputAccount());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The form is left filled in, so the user can retry after a failed update.
                LoadingCustom.dismissprogress();
                ToastUtils.getInstance().showTextToast(activity, "绑定失败");
            }
        }));

    }






}
