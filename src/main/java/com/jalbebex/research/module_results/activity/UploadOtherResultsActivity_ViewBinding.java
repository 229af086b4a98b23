/*
 * Connects UploadOtherResultsActivity to its form views by id and later disconnects it. The
 * constructor fills the toolbar, two text inputs and six clickable text views. Each clickable view
 * gets a debounced listener that calls the activity's click method with the tapped view, so one
 * method serves all six. unbind nulls every field it set, drops its activity reference and
 * detaches each listener, and it may run only once.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadOtherResultsActivity_ViewBinding implements Unbinder {
  private UploadOtherResultsActivity target;

  /**
   * Each clickable view is kept here only so unbind can still reach it to remove its listener
   * after the activity's fields have been nulled.
   */
  private View rankingView;
  private View startView;
  private View authorView;
  private View relatedView;
  private View draftView;
  private View uploadView;

  @UiThread
  public UploadOtherResultsActivity_ViewBinding(UploadOtherResultsActivity target) {
    // Defaults the search root to the window's decor view, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadOtherResultsActivity_ViewBinding(UploadOtherResultsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedOtherName = Utils.findRequiredViewAsType(source, R.id.other_input_name_et, "field 'inputedOtherName'", EditText.class);
    // The view is fetched and cast in two steps because the same object both fills the field and
    // receives the listener. The message names both uses for the error raised when the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.other_input_ranking_tv, "field 'inputedOtherRanking' and method 'click'");
    target.inputedOtherRanking = Utils.castView(view, R.id.other_input_ranking_tv, "field 'inputedOtherRanking'", TextView.class);
    rankingView = view;
    // ButterKnife's debouncing ignores clicks on any debounced view until the main thread has
    // handled the pending re-enable, so a rapid second tap, even on another button, does not call
    // click again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener holds the constructor's target, not this.target, so it keeps the activity
        // reachable until unbind detaches it.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_input_start_tv, "field 'inputedOtherStart' and method 'click'");
    target.inputedOtherStart = Utils.castView(view, R.id.other_input_start_tv, "field 'inputedOtherStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_input_author_tv, "field 'inputedOtherAuthor' and method 'click'");
    target.inputedOtherAuthor = Utils.castView(view, R.id.other_input_author_tv, "field 'inputedOtherAuthor'", TextView.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_input_related_tv, "field 'inputedOtherRelated' and method 'click'");
    target.inputedOtherRelated = Utils.castView(view, R.id.other_input_related_tv, "field 'inputedOtherRelated'", TextView.class);
    relatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a plain TextView with no listener, unlike the six clickable views.
    target.inputedOtherComment = Utils.findRequiredViewAsType(source, R.id.other_input_comment_et, "field 'inputedOtherComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_as_draft, "field 'inputedDraft' and method 'click'");
    target.inputedDraft = Utils.castView(view, R.id.save_as_draft, "field 'inputedDraft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_upload, "field 'inputedUpload' and method 'click'");
    target.inputedUpload = Utils.castView(view, R.id.save_as_upload, "field 'inputedUpload'", TextView.class);
    uploadView = view;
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
    UploadOtherResultsActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputedOtherName = null;
    target.inputedOtherRanking = null;
    target.inputedOtherStart = null;
    target.inputedOtherAuthor = null;
    target.inputedOtherRelated = null;
    target.inputedOtherComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Listener removal runs after the fields are nulled, using the views kept in this binding, so
    // no view keeps a listener that points at the activity.
    rankingView.setOnClickListener(null);
    rankingView = null;
    startView.setOnClickListener(null);
    startView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    relatedView.setOnClickListener(null);
    relatedView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
