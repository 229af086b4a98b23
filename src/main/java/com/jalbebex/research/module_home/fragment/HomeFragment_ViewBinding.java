/*
 * Looks up the home screen's views in a given root view, stores them in HomeFragment's fields, and
 * wires four of them to the fragment's single click handler. The constructor does every lookup at
 * once and stops with an exception at the first required view that is missing. unbind reverses
 * this by nulling every field and detaching the listeners. The four clickable views are kept in
 * their own fields because unbind still needs them after the fragment's references are cleared.
 * unbind may run only once per instance.
 */
package com.jalbebex.research.module_home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.xbanner.XBanner;
import com.jalbebex.research.R;
import com.jalbebex.research.widget.ObservableScrollView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach these views to remove their
   * listeners.
   */
  private View leftHeaderView;
  private View rightHeaderView;
  private View messageTitleLayView;
  private View researchTitleLayView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each Utils lookup throws if the id is absent from source or the view has the wrong class.
    // The quoted text only names the member in that error.
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mMainContent = Utils.findRequiredViewAsType(source, R.id.ll_main_topContent, "field 'mMainContent'", LinearLayout.class);
    target.ll_header_content1 = Utils.findRequiredViewAsType(source, R.id.ll_header_content1, "field 'll_header_content1'", RelativeLayout.class);
    // Plain findRequiredView with no cast, so this field gets whatever view class the layout
    // declares.
    target.iv_header_view = Utils.findRequiredView(source, R.id.iv_header_view, "field 'iv_header_view'");
    target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTitleTxt'", TextView.class);
    // The view is found once and then cast, so the same instance fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mLeftHeader' and method 'click'");
    target.mLeftHeader = Utils.castView(view, R.id.iv_header_left, "field 'mLeftHeader'", ImageView.class);
    leftHeaderView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable is posted back to the
    // main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click method, which has to tell the sources apart by
        // the view passed in.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_right, "field 'mRightHeader' and method 'click'");
    target.mRightHeader = Utils.castView(view, R.id.iv_header_right, "field 'mRightHeader'", ImageView.class);
    rightHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
    target.researchRv = Utils.findRequiredViewAsType(source, R.id.home_research_info_rv, "field 'researchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.home_message_title_rl, "field 'messageTitleLay' and method 'click'");
    target.messageTitleLay = Utils.castView(view, R.id.home_message_title_rl, "field 'messageTitleLay'", RelativeLayout.class);
    messageTitleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_research_title_rl, "field 'researchTitleLay' and method 'click'");
    target.researchTitleLay = Utils.castView(view, R.id.home_research_title_rl, "field 'researchTitleLay'", RelativeLayout.class);
    researchTitleLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.messageRv = Utils.findRequiredViewAsType(source, R.id.home_message_info_rv, "field 'messageRv'", RecyclerView.class);
    target.home_swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.home_swiperefreshlayout, "field 'home_swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mObservableScrollView = null;
    target.mMainContent = null;
    target.ll_header_content1 = null;
    target.iv_header_view = null;
    target.mTitleTxt = null;
    target.mLeftHeader = null;
    target.mRightHeader = null;
    target.mXBanner = null;
    target.researchRv = null;
    target.messageTitleLay = null;
    target.researchTitleLay = null;
    target.messageRv = null;
    target.home_swiperefreshlayout = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the fragment, after unbinding.
    leftHeaderView.setOnClickListener(null);
    leftHeaderView = null;
    rightHeaderView.setOnClickListener(null);
    rightHeaderView = null;
    messageTitleLayView.setOnClickListener(null);
    messageTitleLayView = null;
    researchTitleLayView.setOnClickListener(null);
    researchTitleLayView = null;
  }
}
