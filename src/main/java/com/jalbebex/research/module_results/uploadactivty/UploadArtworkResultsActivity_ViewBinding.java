/*
 * Connects UploadArtworkResultsActivity's toolbar, two text inputs and seven tappable text fields
 * to its layout. Taps on all seven are sent to the activity's single click method. Binding happens
 * once in the constructor, and each lookup is required, so a missing or wrongly typed widget stops
 * construction with an exception. The seven tappable widgets are also kept privately alongside the
 * activity's fields. unbind uses them to detach listeners after it has nulled the activity side,
 * and it may be called only once.
 */
package com.jalbebex.research.module_results.uploadactivty;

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

public class UploadArtworkResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks that the bindings were released.
   */
  private UploadArtworkResultsActivity target;

  /**
   * Each of these seven fields mirrors a clickable widget, so its listener can still be removed
   * once the activity's own references are gone.
   */
  private View artworkTypeView;

  private View artworkStartView;

  private View artworkRankingView;

  private View artworkAuthorView;

  private View artworkRelatedView;

  private View draftView;

  private View uploadView;

  @UiThread
  public UploadArtworkResultsActivity_ViewBinding(UploadArtworkResultsActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadArtworkResultsActivity_ViewBinding(UploadArtworkResultsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedArtworkName = Utils.findRequiredViewAsType(source, R.id.artwork_input_name_et, "field 'inputedArtworkName'", EditText.class);
    // Found as a plain View first, so the same reference can be cast for the activity, saved here
    // and given a listener. castView throws if the widget is not a TextView.
    view = Utils.findRequiredView(source, R.id.artwork_input_type_tv, "field 'inputedArtworkType' and method 'click'");
    target.inputedArtworkType = Utils.castView(view, R.id.artwork_input_type_tv, "field 'inputedArtworkType'", TextView.class);
    artworkTypeView = view;
    // Rapid repeat taps are filtered: after one tap, every debouncing listener ignores clicks
    // until a re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same click method with the tapped view, so that method has
        // to branch on the view to know which widget was tapped.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artwork_input_start_tv, "field 'inputedArtworkStart' and method 'click'");
    target.inputedArtworkStart = Utils.castView(view, R.id.artwork_input_start_tv, "field 'inputedArtworkStart'", TextView.class);
    artworkStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artwork_input_ranking_tv, "field 'inputedArtworkRanking' and method 'click'");
    target.inputedArtworkRanking = Utils.castView(view, R.id.artwork_input_ranking_tv, "field 'inputedArtworkRanking'", TextView.class);
    artworkRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artwork_input_author_tv, "field 'inputedArtworkAuthor' and method 'click'");
    target.inputedArtworkAuthor = Utils.castView(view, R.id.artwork_input_author_tv, "field 'inputedArtworkAuthor'", TextView.class);
    artworkAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.artwork_input_related_tv, "field 'inputedArtworkRelated' and method 'click'");
    target.inputedArtworkRelated = Utils.castView(view, R.id.artwork_input_related_tv, "field 'inputedArtworkRelated'", TextView.class);
    artworkRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.inputedArtworkComment = Utils.findRequiredViewAsType(source, R.id.artwork_input_comment_et, "field 'inputedArtworkComment'", EditText.class);
    // The ids save_as_draft and save_as_upload also appear in the archives and award bindings. The
    // lookup searches only this activity's view tree, so the ids do not clash.
    view = Utils.findRequiredView(source, R.id.save_as_draft, "field 'inputedDraft' and method 'click'");
    target.inputedDraft = Utils.castView(view, R.id.save_as_draft, "field 'inputedDraft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_upload, "field 'inputedUpload' and method 'click'");
    target.inputedUpload = Utils.castView(view, R.id.save_as_upload, "field 'inputedUpload'", TextView.class);
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadArtworkResultsActivity target = this.target;
    // Reading the field into a local and nulling it first makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets its widgets be collected even if the activity object
    // outlives its views.
    target.toolbar = null;
    target.inputedArtworkName = null;
    target.inputedArtworkType = null;
    target.inputedArtworkStart = null;
    target.inputedArtworkRanking = null;
    target.inputedArtworkAuthor = null;
    target.inputedArtworkRelated = null;
    target.inputedArtworkComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Without removing its listener, each widget would keep the activity reachable through the
    // target captured in that listener.
    artworkTypeView.setOnClickListener(null);
    artworkTypeView = null;
    artworkStartView.setOnClickListener(null);
    artworkStartView = null;
    artworkRankingView.setOnClickListener(null);
    artworkRankingView = null;
    artworkAuthorView.setOnClickListener(null);
    artworkAuthorView = null;
    artworkRelatedView.setOnClickListener(null);
    artworkRelatedView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
