/*
 * Binds six views of ResultItemPreviewActivity and, for the back, share, edit and info views,
 * installs a debouncing click listener that forwards to target.click. Each of those four views is
 * also kept in a field of its own so that unbind can detach its listener. unbind nulls the six
 * activity fields, removes the four listeners and may be called only once.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.jalbebex.research.R;

public class ResultItemPreviewActivity_ViewBinding implements Unbinder {
  private ResultItemPreviewActivity target;

  /**
   * Held only so unbind can remove the listener installed on each clickable view.
   */
  private View titleBackImgView;
  private View detailsShareTvView;
  private View detailsEditTvView;
  private View detailsResultInfoTvView;

  @UiThread
  public ResultItemPreviewActivity_ViewBinding(ResultItemPreviewActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultItemPreviewActivity_ViewBinding(final ResultItemPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, because the same object is both cast into the typed field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.title_back_img, "field 'backView' and method 'click'");
    target.backView = Utils.castView(view, R.id.title_back_img, "field 'backView'", ImageView.class);
    titleBackImgView = view;
    // The debouncing listener suppresses rapid repeated taps, so one quick double tap calls click
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in the constructor so this anonymous listener can capture it.
        target.click(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_tv, "field 'titleView'", TextView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.details_banner_lay, "field 'xBanner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.details_share_tv, "field 'shareView' and method 'click'");
    target.shareView = Utils.castView(view, R.id.details_share_tv, "field 'shareView'", TextView.class);
    detailsShareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_edit_tv, "field 'editView' and method 'click'");
    target.editView = Utils.castView(view, R.id.details_edit_tv, "field 'editView'", TextView.class);
    detailsEditTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_result_info_tv, "field 'infoView' and method 'click'");
    target.infoView = Utils.castView(view, R.id.details_result_info_tv, "field 'infoView'", TextView.class);
    detailsResultInfoTvView = view;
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
    ResultItemPreviewActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.titleView = null;
    target.xBanner = null;
    target.shareView = null;
    target.editView = null;
    target.infoView = null;

    // Detaching each listener stops the views from holding the activity through the anonymous
    // classes.
    titleBackImgView.setOnClickListener(null);
    titleBackImgView = null;
    detailsShareTvView.setOnClickListener(null);
    detailsShareTvView = null;
    detailsEditTvView.setOnClickListener(null);
    detailsEditTvView = null;
    detailsResultInfoTvView.setOnClickListener(null);
    detailsResultInfoTvView = null;
  }
}
