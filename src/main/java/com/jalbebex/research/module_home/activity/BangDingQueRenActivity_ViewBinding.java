/*
 * Attaches BangDingQueRenActivity to its layout. The constructor finds the return icon, the name
 * label and the two action buttons by id in a view tree and assigns them to the activity's fields.
 * Without a view argument, the tree is the window's decor view. unbind nulls those four fields.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class BangDingQueRenActivity_ViewBinding implements Unbinder {
  private BangDingQueRenActivity target;

  @UiThread
  public BangDingQueRenActivity_ViewBinding(BangDingQueRenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BangDingQueRenActivity_ViewBinding(BangDingQueRenActivity target, View source) {
    this.target = target;

    target.binding_confirm_return = Utils.findRequiredViewAsType(source, R.id.binding_confirm_return, "field 'binding_confirm_return'", ImageView.class);
    target.binding_confirm_name = Utils.findRequiredViewAsType(source, R.id.binding_confirm_name, "field 'binding_confirm_name'", TextView.class);
    // The confirm and cancel buttons are only assigned here; no listener is set, so the activity
    // attaches any click handling itself.
    target.binding_confirm_queren = Utils.findRequiredViewAsType(source, R.id.binding_confirm_queren, "field 'binding_confirm_queren'", Button.class);
    target.binding_confirm_quxiao = Utils.findRequiredViewAsType(source, R.id.binding_confirm_quxiao, "field 'binding_confirm_quxiao'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BangDingQueRenActivity target = this.target;
    // Each binding can be released only once: the target is taken out before the fields are
    // cleared, and a repeat call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.binding_confirm_return = null;
    target.binding_confirm_name = null;
    target.binding_confirm_queren = null;
    target.binding_confirm_quxiao = null;
  }
}
