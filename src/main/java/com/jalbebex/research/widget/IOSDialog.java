/*
 * Dialog with a title, message and up to two buttons, assembled by its Builder. The setters only
 * record text and listeners. create inflates the layout, fills it in, hides the parts that were
 * not given and sets the width to 280 dp. Each call returns a new dialog for the caller to show.
 */
package com.jalbebex.research.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalbebex.research.R;

/**
 * iOS 风格提示框: 标题, 内容, 确定/取消两个按钮
 */
public class IOSDialog extends Dialog {

    public IOSDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context context;

        private String title;
        private String message;
        private String confirm_btnText;
        private String cancel_btnText;

        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancel_btnText, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        /**
         * 每次新建对话框(不显示). 按钮有监听时只调用监听, 否则点击即关闭
         */
        public IOSDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final IOSDialog dialog = new IOSDialog(context, R.style.ios_dialog_style);
            // Inflated with no parent, so the LayoutParams passed to setContentView below decide
            // its size.
            View layout = inflater.inflate(R.layout.custom_ios_dialog, null);

            TextView titleView = layout.findViewById(R.id.title);
            titleView.setText(title);
            // Bolding is applied on the text's Paint rather than through a typeface.
            titleView.getPaint().setFakeBoldText(true);
            TextView messageView = layout.findViewById(R.id.message);
            messageView.setText(message);
            // A null or blank title hides the title view and centres the message; a title made
            // only of spaces counts as blank.
            if (title == null || title.trim().length() == 0) {
                titleView.setVisibility(View.GONE);
                messageView.setGravity(Gravity.CENTER);
            }

            Button confirm = layout.findViewById(R.id.confirm_btn);
            Button cancel = layout.findViewById(R.id.cancel_btn);
            bindButton(dialog, confirm, confirm_btnText, confirm_btnClickListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, cancel, cancel_btnText, cancel_btnClickListener, DialogInterface.BUTTON_NEGATIVE);
            // second_line is kept only when both buttons have text.
            if (confirm_btnText == null || cancel_btnText == null) {
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
            }
            // The width converts 280 dp to pixels by screen density, e.g. density 3 gives 840 px;
            // the height wraps the content.
            dialog.setContentView(layout, new ViewGroup.LayoutParams(
                    (int) (280 * context.getResources().getDisplayMetrics().density),
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return dialog;
        }

        private void bindButton(final IOSDialog dialog, Button button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // A button with no text is hidden and gets no listener, so a listener passed with null
            // text is ignored.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // A given listener must dismiss the dialog itself; it receives BUTTON_POSITIVE
                    // or BUTTON_NEGATIVE as which.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
