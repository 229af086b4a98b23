/*
 * Connects the views of the standard-upload layout to fields of UploadStandardResultsActivity and
 * routes clicks from ten of them, including an image view and the draft and upload buttons, to
 * that activity's single click(View) method. The constructor looks up each view by id and casts it
 * to the field's type. Clickable views are also kept here with a debounced listener attached.
 * unbind nulls every activity field, then detaches those listeners, and may run only once per
 * binding.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadStandardResultsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind nulls it, which makes a second unbind throw.
   */
  private UploadStandardResultsActivity target;

  /**
   * Views that carry a listener set by this class. unbind needs these references because it has
   * already nulled the activity fields before it removes the listeners.
   */
  private View inputedStandardRankingView;
  private View inputedStandardAuthorView;
  private View inputedStandardRelatedView;
  private View inputedStandardStratView;
  private View standardMoreView;
  private View inputedStandardReleaseDataView;
  private View inputedStandardClassesView;
  private View inputedStandardGuildView;
  private View draftView;
  private View uploadView;

  /**
   * Uses the window decor view as the search root, so the activity's layout must be set before
   * this runs.
   */
  @UiThread
  public UploadStandardResultsActivity_ViewBinding(UploadStandardResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view holding these ids works, which lets the same lookups run against a view other
   * than the decor view.
   */
  @UiThread
  public UploadStandardResultsActivity_ViewBinding(final UploadStandardResultsActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view between lookup, cast, storage and listener
    // setup.
    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field when the id
    // is missing or the type does not match. A layout that lacks any one of these views stops the
    // binding at that point.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // Bound as a plain LinearLayout with no listener.
    target.standard = Utils.findRequiredViewAsType(source, R.id.standard_layout_gone, "field 'standard'", LinearLayout.class);
    target.inputedStandardName = Utils.findRequiredViewAsType(source, R.id.standard_input_name_et, "field 'inputedStandardName'", EditText.class);
    target.inputedStandardNumber = Utils.findRequiredViewAsType(source, R.id.standard_number_input_et, "field 'inputedStandardNumber'", EditText.class);
    // The group and both of its buttons are bound for reading only. Checking which button is
    // selected is left to the activity.
    target.inputedStandardNature = Utils.findRequiredViewAsType(source, R.id.standard_input_nature_rg, "field 'inputedStandardNature'", RadioGroup.class);
    target.inputedStandardNatureYes = Utils.findRequiredViewAsType(source, R.id.standards_input_nature_yes, "field 'inputedStandardNatureYes'", RadioButton.class);
    target.inputedStandardNatureNo = Utils.findRequiredViewAsType(source, R.id.standard_input_nature_no, "field 'inputedStandardNatureNo'", RadioButton.class);
    // Every listener below forwards to the same target.click, so that method must branch on the
    // view it receives. The debouncing base class suppresses a repeat click that arrives before it
    // re-enables clicks.
    view = Utils.findRequiredView(source, R.id.standard_input_ranking_tv, "field 'inputedStandardRanking' and method 'click'");
    target.inputedStandardRanking = Utils.castView(view, R.id.standard_input_ranking_tv, "field 'inputedStandardRanking'", TextView.class);
    inputedStandardRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // castView only requires a TextView, so any TextView subclass the layout puts at this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.standard_input_author_et, "field 'inputedStandardAuthor' and method 'click'");
    target.inputedStandardAuthor = Utils.castView(view, R.id.standard_input_author_et, "field 'inputedStandardAuthor'", TextView.class);
    inputedStandardAuthorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.standard_input_related_tv, "field 'inputedStandardRelated' and method 'click'");
    target.inputedStandardRelated = Utils.castView(view, R.id.standard_input_related_tv, "field 'inputedStandardRelated'", TextView.class);
    inputedStandardRelatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound without a listener, unlike the clickable text views around it.
    target.inputedStandardSection = Utils.findRequiredViewAsType(source, R.id.standard_input_section_et, "field 'inputedStandardSection'", EditText.class);
    view = Utils.findRequiredView(source, R.id.standard_input_start_tv, "field 'inputedStandardStrat' and method 'click'");
    target.inputedStandardStrat = Utils.castView(view, R.id.standard_input_start_tv, "field 'inputedStandardStrat'", TextView.class);
    inputedStandardStratView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The only clickable view here that is cast to ImageView rather than TextView; its clicks
    // still go to the shared click method.
    view = Utils.findRequiredView(source, R.id.standard_more_img, "field 'standardMore' and method 'click'");
    target.standardMore = Utils.castView(view, R.id.standard_more_img, "field 'standardMore'", ImageView.class);
    standardMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This radio group and its two buttons get no listener here, so reacting to a change of
    // selection is up to the activity.
    target.inputedStandardRelease = Utils.findRequiredViewAsType(source, R.id.standard_input_release_rg, "field 'inputedStandardRelease'", RadioGroup.class);
    target.publishYes = Utils.findRequiredViewAsType(source, R.id.standards_input_release_yes, "field 'publishYes'", RadioButton.class);
    target.publishNo = Utils.findRequiredViewAsType(source, R.id.standard_input_release_no, "field 'publishNo'", RadioButton.class);
    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.standard_release_data_tv_view = Utils.findRequiredView(source, R.id.standard_release_data_tv_view, "field 'standard_release_data_tv_view'");
    target.standard_release_data_tv_relative = Utils.findRequiredViewAsType(source, R.id.standard_release_data_tv_relative, "field 'standard_release_data_tv_relative'", RelativeLayout.class);
    // Ten listeners are set in this constructor, and unbind removes each of them using the kept
    // view fields.
    view = Utils.findRequiredView(source, R.id.standard_input_release_data_tv, "field 'inputedStandardReleaseData' and method 'click'");
    target.inputedStandardReleaseData = Utils.castView(view, R.id.standard_input_release_data_tv, "field 'inputedStandardReleaseData'", TextView.class);
    inputedStandardReleaseDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.standard_input_classes_tv, "field 'inputedStandardClasses' and method 'click'");
    target.inputedStandardClasses = Utils.castView(view, R.id.standard_input_classes_tv, "field 'inputedStandardClasses'", TextView.class);
    inputedStandardClassesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Like the author field, this id is cast only to TextView and gets a click listener.
    view = Utils.findRequiredView(source, R.id.standard_input_guild_et, "field 'inputedStandardGuild' and method 'click'");
    target.inputedStandardGuild = Utils.castView(view, R.id.standard_input_guild_et, "field 'inputedStandardGuild'", TextView.class);
    inputedStandardGuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputedStandardComment = Utils.findRequiredViewAsType(source, R.id.standard_input_comment_et, "field 'inputedStandardComment'", EditText.class);
    // The draft and upload buttons share the click method with the form fields.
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
    UploadStandardResultsActivity target = this.target;
    // The field is null only after an earlier unbind, so calling unbind twice throws instead of
    // failing on the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-four activity fields set by the constructor, including those that never got
    // a listener.
    target.toolbar = null;
    target.standard = null;
    target.inputedStandardName = null;
    target.inputedStandardNumber = null;
    target.inputedStandardNature = null;
    target.inputedStandardNatureYes = null;
    target.inputedStandardNatureNo = null;
    target.inputedStandardRanking = null;
    target.inputedStandardAuthor = null;
    target.inputedStandardRelated = null;
    target.inputedStandardSection = null;
    target.inputedStandardStrat = null;
    target.standardMore = null;
    target.inputedStandardRelease = null;
    target.publishYes = null;
    target.publishNo = null;
    target.standard_release_data_tv_view = null;
    target.standard_release_data_tv_relative = null;
    target.inputedStandardReleaseData = null;
    target.inputedStandardClasses = null;
    target.inputedStandardGuild = null;
    target.inputedStandardComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Detaching each listener stops the view from keeping the anonymous listener, and with it the
    // activity, alive. Each field is then nulled so this object holds no view either.
    inputedStandardRankingView.setOnClickListener(null);
    inputedStandardRankingView = null;
    inputedStandardAuthorView.setOnClickListener(null);
    inputedStandardAuthorView = null;
    inputedStandardRelatedView.setOnClickListener(null);
    inputedStandardRelatedView = null;
    inputedStandardStratView.setOnClickListener(null);
    inputedStandardStratView = null;
    standardMoreView.setOnClickListener(null);
    standardMoreView = null;
    inputedStandardReleaseDataView.setOnClickListener(null);
    inputedStandardReleaseDataView = null;
    inputedStandardClassesView.setOnClickListener(null);
    inputedStandardClassesView = null;
    inputedStandardGuildView.setOnClickListener(null);
    inputedStandardGuildView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
