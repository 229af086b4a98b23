/*
 * Base class for every screen. Its onCreate runs a fixed setup: it makes the activity the global
 * context, registers it with AppManager, styles the status bar, inflates the subclass layout and
 * binds views. It then loads any stored user from Hawk to build an auth token. Only after that
 * does it call the subclass hooks in order: initData, initTitleView, initView, initEvent.
 * onDestroy reverses the global context and AppManager registration, and a set of private helpers
 * builds and dismisses a loading popup.
 */
package com.jalbebex.research.common;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.vise.log.ViseLog;
import com.jalbebex.research.R;
import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.jalbebex.research.utils.AppManager;
import com.jalbebex.research.utils.StatusBarUtil;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 所有activity 的基类
 *
 */

public abstract class BaseActivity extends SupportActivity {


    // token
    protected String token;
    //当前登录用户信息
    protected ResponseUserInfoBean localUser;
    //当前Activity实例
    protected AppCompatActivity activity;

    private Bundle savedInstanceState;

    private PopupWindow loadingWindow;
    private View contentView;

    /**
     * Layout resource passed to setContentView before ButterKnife.bind, so every view a subclass
     * annotates with BindView must exist in this layout.
     */
    protected abstract int getLayoutId();

    //当前Activity的传递的数据
    protected abstract void initData();

    //初始化标题
    protected void initTitleView() {

    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    //这里创建当前页面的视图以及操作
    protected abstract void initView(Bundle savedInstanceState);

    //初始化事件
    protected void initEvent() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化上下文对象
        BaseApplication.mContext = this;
        // 添加activity
        AppManager.getAppManager().addActivity(this);
        //沉浸式
        StatusBarUtil.enableTranslucentStatusbar(this);
        StatusBarUtil.setStatusTextColor(true, this);
        //View绑定
        setContentView(getLayoutId());

        // Must come after setContentView, because binding looks the annotated views up in the
        // layout that was just inflated.
        ButterKnife.bind(this);

        //当前实例保存位置
        this.savedInstanceState = savedInstanceState;

        activity = this;

        //获取当前页面名称
        ViseLog.i("当前页面名称: " + this.getClass().getName().toString());

        // Runs before the subclass hooks, so initData, initView and initEvent can already read
        // localUser and token. When no user is stored, both stay null.
        if (Hawk.contains(Contants.KEY_USER_INFO)) {
            //从持久化里面获取用户信息
            localUser = Hawk.get(Contants.KEY_USER_INFO);

            // Example: a stored token of "abc" gives "Bearer abc", while a null token gives just
            // "Bearer " with nothing after the prefix.
            token = Contants.REQUEST_HEADER_AUTH + (localUser.getToken() == null ? "" : localUser.getToken());
        }


        // 当前Activity的传递的数据
        initData();

        //初始化标题等Title
        initTitleView();
        //初始化页面其他
        initView(savedInstanceState);

        // Runs last, after views are bound and initView has built the page, so listeners can
        // attach to finished views.
        initEvent();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    //从Activity管理中移除
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the global context only if it still points at this activity. A screen created
        // later may have replaced it and must keep it. Otherwise the context falls back to the
        // Application instead of a destroyed activity.
        if (BaseApplication.mContext == this) {
            BaseApplication.mContext = getApplication();
        }
        AppManager.getAppManager().finishActivity(this);
    }


    //显示loading
    private void getshow() {
        // Builds and shows the popup only when none exists yet. If loadingWindow is already set,
        // the call does nothing.
        if (loadingWindow == null) {
            createLoadingWindow();
        }
    }

    //loading消失
    private void getshutdown() {
        // Does nothing when no popup was ever created. Dismissing leaves loadingWindow set.
        if (loadingWindow != null) {
            loadingWindow.dismiss();
        }
    }

    //创建loading视图
    private void createLoadingWindow() {
        // Inflated with a null parent, and the popup then sizes itself to the content with
        // WRAP_CONTENT.
        contentView = LayoutInflater.from(activity).inflate(R.layout.base_loading, null);
        loadingWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        loadingWindow.setContentView(contentView);
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        loadingWindow.setFocusable(true);
        loadingWindow.setOutsideTouchable(true);
        loadingWindow.setBackgroundDrawable(new BitmapDrawable());
        loadingWindow.setOutsideTouchable(true);
        // NO_GRAVITY with offsets 0,0 places the popup at the top-left corner of the window.
        loadingWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
    }


}
