/*
 * Base class for fragments. It inflates the layout, binds views, loads the logged-in user and
 * token from Hawk, and then calls initData before initView.
 */
package com.jalbebex.research.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalbebex.research.login_register.bean.ResponseUserInfoBean;
import com.orhanobut.hawk.Hawk;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 所有fragment 的基类
 */
public abstract class BaseFragment extends SupportFragment {

    // token
    protected String token;
    //当前登录用户信息
    protected ResponseUserInfoBean localUser;

    /**
     * Kept so that onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    //这里创建当前页面的视图以及操作
    protected abstract void initView(View view);

    //当前页面的数据
    protected void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // With no stored user, localUser and token are left unset. The token is the header prefix
        // followed by the stored token, or the prefix alone when the stored token is null.
        if (Hawk.contains(Contants.KEY_USER_INFO)) {
            localUser = Hawk.get(Contants.KEY_USER_INFO);
            token = Contants.REQUEST_HEADER_AUTH + (localUser.getToken() == null ? "" : localUser.getToken());
        }
        // The user and token are loaded first so that both hooks can use them; initData runs
        // before initView.
        initData();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
