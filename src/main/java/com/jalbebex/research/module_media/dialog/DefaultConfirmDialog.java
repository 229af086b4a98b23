/*
 * Two-button confirm dialog whose title, content and button texts are stored by setters and
 * applied when the view is created, so they must be set before it is shown. Right, left and any
 * other click report -8, -9 and -7 through initPerformListener, which dismisses the dialog and
 * notifies the listener once.
 */
package com.jalbebex.research.module_media.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalbebex.research.R;

@Deprecated
public class DefaultConfirmDialog extends BaseDialog implements View.OnClickListener {
    private String titleText ;
    private String contentText ;
    private String leftText, rightText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_default_confirm, container, false);
        initView(contentView) ;
        return contentView ;
    }

    public void initView(View rootView){
        TextView rightView = rootView.findViewById(R.id.dialog_right);
        rightView.setOnClickListener(this);
        // A null or empty text keeps the button label from the layout.
        if(!TextUtils.isEmpty(rightText)) rightView.setText(rightText);

        TextView leftView = rootView.findViewById(R.id.dialog_left);
        leftView.setOnClickListener(this);
        if(!TextUtils.isEmpty(leftText)) leftView.setText(leftText);

        ((TextView)rootView.findViewById(R.id.dialog_title)).setText(titleText);
        ((TextView) rootView.findViewById(R.id.dialog_text)).setText(contentText);
    }

    @Override
    public void onClick(View view) {
        // Codes: -8 for right, -9 for left, -7 otherwise, the same -7 BaseDialog sends when the
        // view is destroyed unanswered.
        if (view.getId() == R.id.dialog_right){
            initPerformListener(-8);
        }else if (view.getId() == R.id.dialog_left){
            initPerformListener(-9);
        }
        else {
            initPerformListener(-7);
        }
    }

    /**
     * Texts are read only in initView, so changes after the view exists do not show.
     */
    public void setRightAndLeftText(String right,String left){
        this.rightText = right ;
        this.leftText = left;
    }

    public void setContent(String contentText) {
        this.contentText = contentText ;
    }

    public void setTitle(String titleText) {
        this.titleText = titleText ;
    }
}
