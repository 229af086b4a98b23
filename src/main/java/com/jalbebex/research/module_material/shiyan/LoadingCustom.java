/*
 * Keeps at most one loading dialog, held in a static field: showprogress dismisses any existing
 * dialog and then builds and shows a new one, while dismissprogress runs the shared dismiss step
 * on the main thread, posting it there when called from elsewhere. showprogress itself must be
 * called on the main thread, since it creates and shows a Dialog.
 */
package com.jalbebex.research.module_material.shiyan;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalbebex.research.R;

/**
 * 加载进度框: 同一时间只显示一个; dismissprogress() 可在任意线程调用
 */
public class LoadingCustom {

    /**
     * Static, so it spans every screen; it holds the last shown dialog, and with it that dialog's
     * Context, until dismiss clears it.
     */
    private static Dialog loadingDialog;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void showprogress(Context context, String msg, boolean cancelable) {
        // Closing the old dialog first stops a second call from leaving an earlier one on screen
        // with no reference left to close it.
        dismiss();
        Dialog dialog = new Dialog(context, R.style.ios_dialog_style);
        View view = View.inflate(context, R.layout.loading_custom, null);
        TextView msgView = view.findViewById(R.id.loading_custom_msg);
        msgView.setText(msg);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // A touch outside never closes it, even when cancelable is true; then only the back key
        // can.
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    public static void dismissprogress() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismiss();
        } else {
            // Dialogs must be dismissed on the UI thread, so a call from a worker thread is posted
            // to the main Looper and runs later.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }

    private static void dismiss() {
        Dialog dialog = loadingDialog;
        // The field is cleared before dismissing, so a repeated or late posted call finds null and
        // does nothing.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                //所在页面已关闭
            }
        }
    }
}
