/*
 * Button that counts down in one-second ticks. The finish flag marks it idle: start is ignored
 * while a count runs, and restore puts back the label saved at start, whether the count ends or
 * cancel is called.
 */
package com.jalbebex.research.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 获取验证码按钮: start() 后倒计时 60 秒显示剩余秒数, 结束或 cancel() 后恢复原文字
 */
public class CountDownButton extends AppCompatButton {

    private static final long TOTAL_MS = 60 * 1000;

    private CountDownTimer timer;
    private CharSequence normalText;
    private boolean finish = true;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //是否空闲(未在倒计时)
    public boolean isFinish() {
        return finish;
    }

    public void start() {
        if (!finish) {
            return;
        }
        finish = false;
        // Captured at every start, so whatever label is current then is the one restored.
        normalText = getText();
        timer = new CountDownTimer(TOTAL_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never shows 0s mid-count, e.g. 59001 ms remaining gives
                // (59001 + 999) / 1000 = 60, shown as "60s".
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                restore();
            }
        };
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
        restore();
    }

    private void restore() {
        // The finish check makes restore run once per countdown, so a cancel after the timer has
        // finished leaves the label alone.
        if (!finish) {
            finish = true;
            setText(normalText);
        }
    }
}
