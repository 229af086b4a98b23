/*
 * Attaches a BaseWebActivitys to its layout. The constructors look up the toolbar and the web
 * container layout in a view tree (by default the window's decor view) and assign them to the
 * activity's fields. unbind clears both fields and the stored target.
 */
package com.jalbebex.research.login_register.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class BaseWebActivitys_ViewBinding implements Unbinder {
  private BaseWebActivitys target;

  @UiThread
  public BaseWebActivitys_ViewBinding(BaseWebActivitys target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivitys_ViewBinding(BaseWebActivitys target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.web_container_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivitys target = this.target;
    // Because the target is cleared just below, a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearLayout = null;
  }
}
