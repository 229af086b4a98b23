/*
 * Fills EditCoverPageActivity's five view fields from its layout by id, and unbind clears them
 * again. No listeners are attached here, because the activity sets its own in initView.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class EditCoverPageActivity_ViewBinding implements Unbinder {
  private EditCoverPageActivity target;

  @UiThread
  public EditCoverPageActivity_ViewBinding(EditCoverPageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCoverPageActivity_ViewBinding(EditCoverPageActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another class.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_biaoti = Utils.findRequiredViewAsType(source, R.id.edit_biaoti, "field 'edit_biaoti'", EditText.class);
    target.edit_danwei = Utils.findRequiredViewAsType(source, R.id.edit_danwei, "field 'edit_danwei'", EditText.class);
    target.edit_queren = Utils.findRequiredViewAsType(source, R.id.edit_queren, "field 'edit_queren'", Button.class);
    target.edit_return = Utils.findRequiredViewAsType(source, R.id.edit_return, "field 'edit_return'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCoverPageActivity target = this.target;
    // Only one unbind is allowed per instance. The target is cleared first, so a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.edit_biaoti = null;
    target.edit_danwei = null;
    target.edit_queren = null;
    target.edit_return = null;
  }
}
