/*
 * Web page: a toolbar with a back action above a WebView that is created in code, added to the
 * container and pointed at the "url" extra. JavaScript is enabled. The toolbar title comes from
 * the "title" extra, or the user agreement title when that extra is absent.
 */
package com.jalbebex.research.login_register.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jalbebex.research.R;
import com.jalbebex.research.common.BaseActivity;
import com.jalbebex.research.widget.SimpleToolbar;

/**
 * 网页页面: 标题栏 + WebView, 加载 intent 里的 "url"(注册页的用户协议)
 */
public class BaseWebActivitys extends BaseActivity {

    @BindView(R.id.simple_toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.web_container_layout)
    LinearLayout linearLayout;

    /**
     * Passes only "url", so pages opened this way show the default agreement title.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BaseWebActivitys.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        toolbar.setMainTitle(title == null ? "用户使用协议" : title);
        toolbar.setLeftTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The WebView is built here and placed in the container with match-parent size on both
        // sides.
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        //链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        linearLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
