/*
 * Builds a dialog that shows a three-column grid of selectable items above up to three buttons.
 * Callers set up a Builder with a BaseQuickAdapter and an item-click listener, a title, and button
 * labels with listeners. They then call create(), which inflates custom_ios_multi_select_dialog,
 * attaches the adapter to the RecyclerView, and shows or hides each button depending on which
 * labels were set. A button with no listener of its own simply dismisses the dialog.
 */
package com.jalbebex.research.widget.multiselectdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalbebex.research.R;

import java.util.List;

/**
 * Has no behaviour of its own; all layout and wiring happens in Builder.create().
 */
public class IOSMultiSelectDialog extends Dialog {

    public IOSMultiSelectDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * create() uses this constructor with the ios_dialog_style theme.
     */
    public IOSMultiSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Only stores settings in fields and inflates nothing until create(), so setters can be called
     * in any order and a later call overwrites an earlier one.
     */
    public static class Builder {
        /**
         * Must be set through setItems before create(), which dereferences it without a null
         * check.
         */
        private BaseQuickAdapter mAdapter;
        private Context context;

        private String title;
        private String confirm_btnText;
        private String cancel_btnText;
        private String neutral_btnText;

        private View contentView;

        private DialogInterface.OnClickListener confirm_btnClickListener;
        private DialogInterface.OnClickListener cancel_btnClickListener;
        private BaseQuickAdapter.OnItemClickListener listener;
        private DialogInterface.OnClickListener neutral_btnClickListener;

        private int itemLayoutId;
        private List<String> itemData;
        /**
         * Assigned only inside create() from the freshly inflated layout, so each create() on the
         * same Builder overwrites it.
         */
        private RecyclerView recyclerView;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemLayout(int layoutId) {
            this.itemLayoutId = layoutId;
            return this;
        }

        public Builder setItemData(List<String> data) {
            this.itemData = data;
            return this;
        }

        /**
         * create() attaches this listener to the adapter, replacing any item-click listener the
         * adapter already had.
         */
        public Builder setItems(BaseQuickAdapter adapter, BaseQuickAdapter.OnItemClickListener listener) {
            this.mAdapter = adapter;
            this.listener = listener;
            return this;
        }

        /**
         * Looks up the string resource through the Builder's context when this is called, not when
         * the dialog is created.
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = (String) context.getText(confirm_btnText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        /**
         * Passing a null label through the String overload hides the confirm button in create().
         */
        public Builder setPositiveButton(String confirm_btnText, DialogInterface.OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int cancel_btnText, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = (String) context.getText(cancel_btnText);
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancel_btnText, DialogInterface.OnClickListener listener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(int neutral_btnText, DialogInterface.OnClickListener listener) {
            this.neutral_btnText = (String) context.getText(neutral_btnText);
            this.neutral_btnClickListener = listener;
            return this;
        }

        public Builder setNeutralButton(String neutral_btnText, DialogInterface.OnClickListener listener) {
            this.neutral_btnText = neutral_btnText;
            this.neutral_btnClickListener = listener;
            return this;
        }

        /**
         * Precondition: setItems has been called. The dialog is returned without being shown, so
         * the caller must call show().
         */
        public IOSMultiSelectDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            final IOSMultiSelectDialog dialog = new IOSMultiSelectDialog(context, R.style.ios_dialog_style);
            // Inflated with no parent, so the XML root's layout params are ignored; addContentView
            // supplies full-width, wrap-content params instead.
            View layout = inflater.inflate(R.layout.custom_ios_multi_select_dialog, null);

            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            recyclerView = layout.findViewById(R.id.dialog_multi_recycler);
            // Three columns: for example, seven items fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            mAdapter.setOnItemClickListener(listener);
            recyclerView.setAdapter(mAdapter);
            // Forces a full rebind so that any selection state the adapter already holds is drawn
            // in the new grid.
            mAdapter.notifyDataSetChanged();

            ((TextView) layout.findViewById(R.id.title)).setText(title);
            ((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);
            // An empty or blank title such as "  " centres the message view's text; the title view
            // still receives the title text.
            if (title == null || title.trim().length() == 0) {
                ((TextView) layout.findViewById(R.id.message)).setGravity(Gravity.CENTER);
            }
            //默认的三个按钮
            if (neutral_btnText != null && confirm_btnText != null && cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.neutral_btn)).setText(neutral_btnText);
                // The neutral button appears only when all three labels are set. A custom listener
                // receives BUTTON_NEUTRAL, and the dialog stays open unless that listener
                // dismisses it.
                if (neutral_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.neutral_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            neutral_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEUTRAL);
                        }
                    });
                } else {
                    ((Button) layout.findViewById(R.id.neutral_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // If any label is missing, for example when only confirm and cancel are set, the
                // neutral button and its single_line divider are hidden.
                layout.findViewById(R.id.neutral_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.single_line).setVisibility(View.GONE);
            }
            //默认的两个按钮
            if (confirm_btnText != null) {
                ((Button) layout.findViewById(R.id.confirm_btn)).setText(confirm_btnText);
                // Same pattern as the neutral button: a custom listener receives BUTTON_POSITIVE
                // and must dismiss the dialog itself, while without one a tap just dismisses.
                if (confirm_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.confirm_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    confirm_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                } else {
                    ((Button) layout.findViewById(R.id.confirm_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // With no confirm label, the cancel button takes the single_btn_select background
                // so it is styled as a lone button.
                layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.single_btn_select);
            }
            // Cancel is checked after confirm. When both labels are null, both buttons are hidden,
            // and the last background change lands on the hidden confirm button.
            if (cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.cancel_btn)).setText(cancel_btnText);
                if (cancel_btnClickListener != null) {
                    ((Button) layout.findViewById(R.id.cancel_btn))
                            .setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    cancel_btnClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                } else {
                    ((Button) layout.findViewById(R.id.cancel_btn)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                // Mirror of the confirm case: second_line is hidden and the confirm button takes
                // the single-button background.
                layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
                layout.findViewById(R.id.second_line).setVisibility(View.GONE);
                layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.single_btn_select);
            }
            dialog.setContentView(layout);
            return dialog;
        }


    }

}
