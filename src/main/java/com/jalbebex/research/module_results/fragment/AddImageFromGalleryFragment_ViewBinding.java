/*
 * Binds the fragment's mRecyclerView to the add_image_recycler_view view found in the given
 * source, and fails at construction if that view is missing or is not a RecyclerView. unbind
 * clears both the field and the stored target, so calling it a second time throws
 * IllegalStateException.
 */
package com.jalbebex.research.module_results.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class AddImageFromGalleryFragment_ViewBinding implements Unbinder {
  private AddImageFromGalleryFragment target;

  @UiThread
  public AddImageFromGalleryFragment_ViewBinding(AddImageFromGalleryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.add_image_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddImageFromGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
