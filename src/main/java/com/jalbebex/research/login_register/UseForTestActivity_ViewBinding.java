/*
 * Binds UseForTestActivity's RecyclerView field and sends clicks on the select item view to
 * target.click through a debouncing listener. unbind clears the field and the listener, and throws
 * if the bindings were already cleared.
 */
package com.jalbebex.research.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class UseForTestActivity_ViewBinding implements Unbinder {
  private UseForTestActivity target;

  private View selectItemView;

  @UiThread
  public UseForTestActivity_ViewBinding(UseForTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseForTestActivity_ViewBinding(final UseForTestActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.test_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_item, "method 'click'");
    selectItemView = view;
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
    UseForTestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    selectItemView.setOnClickListener(null);
    selectItemView = null;
  }
}
