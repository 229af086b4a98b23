/*
 * Attaches BindingHelpActivity's toolbar field to the view with the simple toolbar id, found in
 * the given tree or in the window's decor view. unbind clears it.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class BindingHelpActivity_ViewBinding implements Unbinder {
  private BindingHelpActivity target;

  @UiThread
  public BindingHelpActivity_ViewBinding(BindingHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingHelpActivity_ViewBinding(BindingHelpActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view there is not a SimpleToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingHelpActivity target = this.target;
    // Releasing twice throws, because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
