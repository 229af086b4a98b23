/*
 * Base DialogFragment that drops the title bar and, in onStart, sizes, offsets, docks and animates
 * the window from overridable getters, defaulting to a wrap-content centered window with no
 * offset. The registered SinglePerformListener is one-shot: initPerformListener clears the field
 * before dismissing and notifying, so it fires at most once per registration. If the view is
 * destroyed while a listener is still set, onDestroyView reports -7 to it without dismissing
 * again.
 */
package com.jalbebex.research.module_media.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalbebex.research.R;
import com.jalbebex.research.module_media.interf.SinglePerformListener;

@Deprecated
public class BaseDialog extends DialogFragment {

    private SinglePerformListener performListener ;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Any exception from the superclass setup is caught and the dialog is dismissed rather
        // than letting it propagate.
        try{
            super.onActivityCreated(savedInstanceState);
        }
        catch (Exception e){
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must run before the dialog gets its content view, which DialogFragment adds after
        // onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onDestroyView() {
        if (performListener != null){
            // False because the view is already being torn down, so no second dismiss is
            // requested.
            initPerformListener(-7, false);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        // The dialog can be absent, in which case no window attributes are applied.
        Window window = null;
        if (getDialog() != null) {
            window = getDialog().getWindow();
        }
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.height = getHeight();
            layoutParams.width = getWidth();
            layoutParams.x = getX();
            layoutParams.y = getY();
            window.setAttributes(layoutParams);
            window.setGravity(getGravity());
            window.setWindowAnimations(getStyle());
        }
        // Attributes are set before super.onStart, which shows the dialog, so it appears already
        // sized and placed.
        super.onStart();
    }

    /**
     * Dialog的宽度，可以是ViewGroup.LayoutParams一类的常量，也可以是具体的值
     */
    public int getWidth() {
        return ActionBar.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Dialog的高度，可以是ViewGroup.LayoutParams一类的常量，也可以是具体的值
     */
    public int getHeight() {
        return ActionBar.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 水平方向偏移量
     */
    public int getX() {
        return 0;
    }

    /**
     * 竖直方向偏移量
     */
    public int getY() {
        return 0;
    }

    /**
     * 停靠的位置，例如Gravity.BOTTOM
     */
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Dialog出现或消失时的动画效果
     */
    public int getStyle() {
        return R.style.DialogAnim_Center;
    }

    /**
     * The isAdded check avoids building a toast when the fragment has no activity.
     */
    public void showToast(@StringRes int resId) {
        if (isAdded()) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(String content) {
        if (isAdded()) {
            Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
        }
    }

    public void setSinglePerformListener(SinglePerformListener singlePerformListener){
        this.performListener = singlePerformListener ;
    }

    protected void initPerformListener(int perform) {
        initPerformListener(perform, true);
    }

    /**
     * Clearing the field first means the onDestroyView that follows the dismiss finds no listener
     * and sends no extra -7; the listener runs after the dismiss has been requested.
     */
    protected void initPerformListener(int perform, boolean isClose) {
        SinglePerformListener listener = performListener ;
        performListener = null ;

        if (isClose) dismissAllowingStateLoss();

        if (listener != null)
            listener.singlePerform(perform);
    }
}
