/*
 * A RelativeLayout title bar that inflates its own layout, keeps four TextViews from it and offers
 * setters for their text, icon and click listeners. The two shorter constructors chain down to the
 * three-argument one, so every instance inflates the layout and looks the views up exactly once.
 * The setters that give a right-hand item content also make that item visible.
 */
package com.jalbebex.research.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalbebex.research.R;

/**
 * 标题栏: 左侧返回, 中间标题, 右侧文字/图标项, 以及另一个纯文字的右侧项
 * (toolbar_left_tv, toolbar_title_tv, toolbar_right_tv, toolbar_right_just_tv)
 */
public class SimpleToolbar extends RelativeLayout {

    private TextView leftTitle;
    private TextView mainTitle;
    private TextView rightTitle;
    private TextView rightJustText;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated views as children of this toolbar, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(R.layout.widget_simple_toolbar, this, true);
        // A background given through XML attributes is kept; the primary colour is applied only
        // when none was set.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        leftTitle = findViewById(R.id.toolbar_left_tv);
        mainTitle = findViewById(R.id.toolbar_title_tv);
        rightTitle = findViewById(R.id.toolbar_right_tv);
        rightJustText = findViewById(R.id.toolbar_right_just_tv);
    }

    public void setMainTitle(String text) {
        mainTitle.setText(text);
    }

    public void setLeftTitleClickListener(View.OnClickListener listener) {
        leftTitle.setOnClickListener(listener);
    }

    //右侧项: 文字
    public void setRightTitleText(String text) {
        rightTitle.setText(text);
        rightTitle.setVisibility(View.VISIBLE);
    }

    //右侧项: 图标(在文字右边)
    public void setRightTitleDrawable(int resId) {
        // Puts the drawable in the end (right) slot and clears the other three, so a second call
        // replaces the icon, while text set earlier stays.
        rightTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
        rightTitle.setVisibility(View.VISIBLE);
    }

    public void setRightTitleClickListener(View.OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    //纯文字的右侧项
    public void setRightTitleJustText(String text) {
        rightJustText.setText(text);
        rightJustText.setVisibility(View.VISIBLE);
    }

    public void setRightJustTextTitleClickListener(View.OnClickListener listener) {
        rightJustText.setOnClickListener(listener);
    }
}
