/*
 * Base activity that runs full screen and routes toasts and a single tagged dialog through
 * BasicViewModel's static helpers. The dialog tag is set in onCreate, and findDialog, showDialog
 * and dismissDialog rely on it being set first.
 */
package com.jalbebex.research.module_media_revert.basic;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

@SuppressLint("Registered")
public class BasicActivity extends AppCompatActivity {
    /**
     * Built from the concrete class's simple name plus this instance's hash code, so each activity
     * instance looks up only its own dialog in the support fragment manager.
     */
    private String dialogTag;

    public String getUniqueTag() {
        // Uses a fixed prefix rather than the class name, unlike dialogTag.
        return "activity_http_cycle" + hashCode();
    }

    public void showToast(String message) {
        BasicViewModel.showToast(this, message, Toast.LENGTH_SHORT);
    }

    public void showToastById(int messageId) {
        BasicViewModel.showToast(this, getString(messageId), Toast.LENGTH_SHORT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogTag = getClass().getSimpleName() + hashCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public DialogFragment findDialog() {
        return BasicViewModel.findDialog(getSupportFragmentManager(), dialogTag);
    }

    public void showDialog(DialogFragment dialogFragment) {
        BasicViewModel.showDialog(getSupportFragmentManager(), dialogFragment, dialogTag);
    }

    public void dismissDialog() {
        BasicViewModel.dismissDialog(getSupportFragmentManager(), dialogTag);
    }
}
