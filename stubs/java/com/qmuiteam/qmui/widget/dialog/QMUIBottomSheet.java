/*
 * Stand-in for QMUI 1.x QMUIBottomSheet and its BottomGridSheetBuilder: a bottom Dialog with one row of
 * items (each a TextView showing its text under its icon, tagged with the tag given to addItem) and a
 * button with the setButtonText() text that closes it. A tap on an item hands the sheet and the item's
 * view to the OnSheetItemClickListener.
 */
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUIBottomSheet extends android.app.Dialog {

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class BottomGridSheetBuilder {

        public static final int FIRST_LINE = 0;

        private final Context context;
        private String buttonText;
        private final List<Integer> icons = new ArrayList<>();
        private final List<CharSequence> texts = new ArrayList<>();
        private final List<Object> tags = new ArrayList<>();
        private OnSheetItemClickListener listener;

        public BottomGridSheetBuilder(Context context) {
            this.context = context;
        }

        public BottomGridSheetBuilder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /** line: only one line here, every item goes into it */
        public BottomGridSheetBuilder addItem(int imageRes, CharSequence text, Object tag, int line) {
            icons.add(imageRes);
            texts.add(text);
            tags.add(tag);
            return this;
        }

        public BottomGridSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The sheet built here just appears and disappears with the dialog window, while QMUI's
         * own QMUIBottomSheet slides its content up when shown and down when dismissed.
         */
        public QMUIBottomSheet build() {
            final QMUIBottomSheet sheet = new QMUIBottomSheet(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(0xFFFFFFFF);
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < texts.size(); i++) {
                TextView item = new TextView(context);
                item.setText(texts.get(i));
                item.setTag(tags.get(i));
                item.setGravity(Gravity.CENTER);
                item.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i), 0, 0);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick(sheet, v);
                        }
                    }
                });
                row.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (buttonText != null) {
                Button button = new Button(context);
                button.setText(buttonText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                    }
                });
                root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            sheet.setContentView(root);
            Window window = sheet.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return sheet;
        }

        public interface OnSheetItemClickListener {
            void onClick(QMUIBottomSheet dialog, View itemView);
        }
    }
}
