/*
 * Binds a CaptureGalleryFragment to its views: the constructor looks up the recycler view and
 * three buttons inside source and routes every button click to target.onClick, and unbind undoes
 * all of it. The button Views are kept in fields only so unbind can detach their listeners.
 * Binding must happen after the fragment's layout is inflated, and unbind may be called only once.
 */
package com.jalbebex.research.module_media_revert.capture;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class CaptureGalleryFragment_ViewBinding implements Unbinder {
  private CaptureGalleryFragment target;

  private View baseCancelView;
  private View baseEnsureView;
  private View saveAsLocalView;

  @UiThread
  public CaptureGalleryFragment_ViewBinding(final CaptureGalleryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, so a
    // layout mismatch fails at bind time rather than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_image_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.base_cancel, "method 'onClick'");
    baseCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's reset has
    // run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // One onClick serves all three buttons and receives the clicked View to tell them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.base_ensure, "method 'onClick'");
    baseEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_local, "method 'onClick'");
    saveAsLocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureGalleryFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view field so it no longer points into the unbound layout.
    target.mRecyclerView = null;

    // Removing the listeners stops the views from referring back to the fragment.
    baseCancelView.setOnClickListener(null);
    baseCancelView = null;
    baseEnsureView.setOnClickListener(null);
    baseEnsureView = null;
    saveAsLocalView.setOnClickListener(null);
    saveAsLocalView = null;
  }
}
