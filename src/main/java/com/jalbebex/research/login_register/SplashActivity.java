/*
 * Launch screen that makes the status bar translucent, sets its text color mode, starts
 * MainActivity and finishes at once, so it does not stay on the back stack.
 */
package com.jalbebex.research.login_register;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jalbebex.research.MainActivity;
import com.jalbebex.research.utils.StatusBarUtil;

// 启动页
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.enableTranslucentStatusbar(this);
        StatusBarUtil.setStatusTextColor(false, this);
        MainActivity.start(this);
        finish();
    }
}
