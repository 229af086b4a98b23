/*
 * Binds SynchronizeActivity's return icon, category grid and confirm text to its fields by
 * resource id, and clears them on unbind(). unbind() may be called only once.
 */
package com.jalbebex.research.module_results.activity1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class SynchronizeActivity_ViewBinding implements Unbinder {
  private SynchronizeActivity target;

  @UiThread
  public SynchronizeActivity_ViewBinding(SynchronizeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynchronizeActivity_ViewBinding(SynchronizeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.Synchronize_return = Utils.findRequiredViewAsType(source, R.id.Synchronize_return, "field 'Synchronize_return'", ImageView.class);
    target.Synchronize_recycler = Utils.findRequiredViewAsType(source, R.id.Synchronize_recycler, "field 'Synchronize_recycler'", RecyclerView.class);
    target.Synchronize_confirm = Utils.findRequiredViewAsType(source, R.id.Synchronize_confirm, "field 'Synchronize_confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchronizeActivity target = this.target;
    // Guards against a second unbind() after the target was detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Synchronize_return = null;
    target.Synchronize_recycler = null;
    target.Synchronize_confirm = null;
  }
}
