/*
 * Binds the toolbar and retrieve button of RetrieveActivity, attaches a debouncing listener that
 * forwards button clicks to click, and undoes both on unbind.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class RetrieveActivity_ViewBinding implements Unbinder {
  private RetrieveActivity target;

  /**
   * Kept so unbind can remove the listener from the button.
   */
  private View retrieveBtnView;

  @UiThread
  public RetrieveActivity_ViewBinding(RetrieveActivity target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrieveActivity_ViewBinding(final RetrieveActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // Looked up as a plain View, then cast, because the same object gets both the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.retrieve_btn, "field 'retrieve' and method 'click'");
    target.retrieve = Utils.castView(view, R.id.retrieve_btn, "field 'retrieve'", Button.class);
    retrieveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrieveActivity target = this.target;
    // Unbinding works once; a repeated call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.retrieve = null;

    // Removing the listener drops the button's reference to the activity.
    retrieveBtnView.setOnClickListener(null);
    retrieveBtnView = null;
  }
}
