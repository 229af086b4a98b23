/*
 * Progress dialog on a transparent window that shows a message: setMessageText stores text for the
 * view to pick up when it is created, while updateMessage changes the shown text afterwards.
 */
package com.jalbebex.research.module_media.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jalbebex.research.R;

@Deprecated
public class DefaultProcessDialog extends BaseDialog {
    private String messageText ;
    /**
     * Stays false in this class, so back presses and outside touches do not dismiss the dialog; it
     * has to be closed from code.
     */
    private boolean cancelable = false ;
    private TextView messageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_processing, container, false);
        messageView = contentView.findViewById(R.id.dialog_text);
        // Without a message the layout's own text stays.
        if(!TextUtils.isEmpty(messageText)){
            messageView.setText(messageText);
        }
        return contentView ;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogTransparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(cancelable);
    }

    /**
     * Before onCreateView runs the view is null and this call does nothing; use setMessageText at
     * that stage.
     */
    public void updateMessage(String message){
        if(messageView != null){
            messageView.setText(message);
        }
    }
}
