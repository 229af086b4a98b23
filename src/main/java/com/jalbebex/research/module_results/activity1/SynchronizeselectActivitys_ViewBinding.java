/*
 * Binds seven views of SynchronizeselectActivitys by resource id: a RecyclerView, two ImageViews,
 * two LinearLayouts, a TextView and a RelativeLayout. unbind() nulls the same seven fields, so the
 * two lists must stay in step when views are added or removed.
 */
package com.jalbebex.research.module_results.activity1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class SynchronizeselectActivitys_ViewBinding implements Unbinder {
  private SynchronizeselectActivitys target;

  @UiThread
  public SynchronizeselectActivitys_ViewBinding(SynchronizeselectActivitys target) {
    // The single-argument form roots all lookups at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynchronizeselectActivitys_ViewBinding(SynchronizeselectActivitys target, View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view of another class throws, naming the
    // field.
    target.Synchronizeselectrecycler = Utils.findRequiredViewAsType(source, R.id.Synchronizeselect_recycler, "field 'Synchronizeselectrecycler'", RecyclerView.class);
    target.Synchronizeselectreturn = Utils.findRequiredViewAsType(source, R.id.Synchronizeselect_return, "field 'Synchronizeselectreturn'", ImageView.class);
    // The "all" image and the "all" container are distinct views with their own ids, bound to two
    // separate fields.
    target.Synchronizeselectall_img = Utils.findRequiredViewAsType(source, R.id.Synchronizeselect_all_img, "field 'Synchronizeselectall_img'", ImageView.class);
    target.Synchronizeselectall = Utils.findRequiredViewAsType(source, R.id.Synchronizeselect_all, "field 'Synchronizeselectall'", LinearLayout.class);
    target.Synchronizeselectconfirm = Utils.findRequiredViewAsType(source, R.id.Synchronizeselect_confirm, "field 'Synchronizeselectconfirm'", TextView.class);
    // Field names here follow a different casing from the others, so the binder has to use them
    // exactly as the activity declares them.
    target.synchronize_not_relative = Utils.findRequiredViewAsType(source, R.id.synchronize_not_relative, "field 'synchronize_not_relative'", RelativeLayout.class);
    target.synchronize_linearLayout = Utils.findRequiredViewAsType(source, R.id.synchronize_linearLayout, "field 'synchronize_linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SynchronizeselectActivitys target = this.target;
    // A repeat unbind() fails here because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are released, so the activity must not touch these views after unbinding.
    target.Synchronizeselectrecycler = null;
    target.Synchronizeselectreturn = null;
    target.Synchronizeselectall_img = null;
    target.Synchronizeselectall = null;
    target.Synchronizeselectconfirm = null;
    target.synchronize_not_relative = null;
    target.synchronize_linearLayout = null;
  }
}
