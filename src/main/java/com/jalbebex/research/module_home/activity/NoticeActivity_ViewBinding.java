/*
 * Binds NoticeActivity's toolbar, icon and three text views to their layout ids, and nulls them on
 * unbind. The short constructor searches from the activity's decor view; each lookup is required,
 * so a missing or mistyped view fails at bind time. Because unbind clears the target reference, a
 * second call throws.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class.
    target.notice_toolbar = Utils.findRequiredViewAsType(source, R.id.notice_toolbar, "field 'notice_toolbar'", SimpleToolbar.class);
    target.tongzhi_img = Utils.findRequiredViewAsType(source, R.id.tongzhi_img, "field 'tongzhi_img'", ImageView.class);
    target.zhubiaoti = Utils.findRequiredViewAsType(source, R.id.zhubiaoti, "field 'zhubiaoti'", TextView.class);
    target.shijian = Utils.findRequiredViewAsType(source, R.id.shijian, "field 'shijian'", TextView.class);
    target.neirong = Utils.findRequiredViewAsType(source, R.id.neirong, "field 'neirong'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // The target becomes null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views.
    target.notice_toolbar = null;
    target.tongzhi_img = null;
    target.zhubiaoti = null;
    target.shijian = null;
    target.neirong = null;
  }
}
