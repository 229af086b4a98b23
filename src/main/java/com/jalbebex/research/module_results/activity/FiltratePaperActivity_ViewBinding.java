/*
 * Binds only the toolbar of the paper filter screen, looked up by id from the decor view. unbind
 * clears the toolbar and throws on a repeated call, because target is set to null the first time.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class FiltratePaperActivity_ViewBinding implements Unbinder {
  private FiltratePaperActivity target;

  @UiThread
  public FiltratePaperActivity_ViewBinding(FiltratePaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltratePaperActivity_ViewBinding(FiltratePaperActivity target, View source) {
    this.target = target;

    // Fails at binding time if the layout lacks simple_toolbar or that view is not a
    // SimpleToolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FiltratePaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
