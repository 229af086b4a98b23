/*
 * Binds the identification upload form's views into fields of UploadIdentificationResultsActivity
 * and wires its tappable views to the activity's click method. The constructor looks each view up
 * under a root view, casts it and assigns it to the activity. For each tappable view it also keeps
 * the raw view in a private field and attaches a debounced listener. unbind reverses this by
 * clearing the activity's fields and detaching the listeners, and it may run only once per
 * binding.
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

public class UploadIdentificationResultsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private UploadIdentificationResultsActivity target;

  /**
   * This and the other private View fields hold each tappable view only so unbind can detach its
   * listener; the activity's own fields are cleared separately.
   */
  private View viewInputStart;

  private View viewInputRanking;

  private View viewInputAuthor;

  private View viewInputRelated;

  private View viewInputPeroration;

  private View viewInputType;

  private View viewSaveAsDraft;

  private View viewSaveAsUpload;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole content; the
   * activity's layout must already be set or the first required lookup throws.
   */
  @UiThread
  public UploadIdentificationResultsActivity_ViewBinding(UploadIdentificationResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws if the id is absent under source or the view is not of the expected
   * type; the quoted text names the field, and the method where there is one, in that error.
   */
  @UiThread
  public UploadIdentificationResultsActivity_ViewBinding(UploadIdentificationResultsActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedIdentificationName = Utils.findRequiredViewAsType(source, R.id.identification_input_name_et, "field 'inputedIdentificationName'", EditText.class);
    target.inputedIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.identification_input_number_et, "field 'inputedIdentificationNumber'", EditText.class);
    target.inputedIdentificationDepartment = Utils.findRequiredViewAsType(source, R.id.identification_input_department_et, "field 'inputedIdentificationDepartment'", EditText.class);
    // Tappable views are found once as plain Views, then cast for the activity field, and the same
    // instance is saved for unbind.
    view = Utils.findRequiredView(source, R.id.identification_input_start_tv, "field 'inputedIdentificationStart' and method 'click'");
    target.inputedIdentificationStart = Utils.castView(view, R.id.identification_input_start_tv, "field 'inputedIdentificationStart'", TextView.class);
    viewInputStart = view;
    // Butter Knife's debouncing drops a click that arrives before the re-enable posted by the
    // previous click has run, so a quick double tap calls click once. The listener captures the
    // constructor parameter, not this.target, so it keeps the activity reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identification_input_ranking_tv, "field 'inputedIdentificationRank' and method 'click'");
    target.inputedIdentificationRank = Utils.castView(view, R.id.identification_input_ranking_tv, "field 'inputedIdentificationRank'", TextView.class);
    viewInputRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The id names an edit field but the cast is to TextView; an EditText passes it because
    // EditText extends TextView, and taps still go to click.
    view = Utils.findRequiredView(source, R.id.identification_input_author_et, "field 'inputedIdentificationAuthor' and method 'click'");
    target.inputedIdentificationAuthor = Utils.castView(view, R.id.identification_input_author_et, "field 'inputedIdentificationAuthor'", TextView.class);
    viewInputAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identification_input_related_tv, "field 'inputedIdentificationRelated' and method 'click'");
    target.inputedIdentificationRelated = Utils.castView(view, R.id.identification_input_related_tv, "field 'inputedIdentificationRelated'", TextView.class);
    viewInputRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identification_input_peroration_tv, "field 'inputedIdentificationPeroration' and method 'click'");
    target.inputedIdentificationPeroration = Utils.castView(view, R.id.identification_input_peroration_tv, "field 'inputedIdentificationPeroration'", TextView.class);
    viewInputPeroration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.identification_input_type_tv, "field 'inputedIdentificationType' and method 'click'");
    target.inputedIdentificationType = Utils.castView(view, R.id.identification_input_type_tv, "field 'inputedIdentificationType'", TextView.class);
    viewInputType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The comment field only gets a field reference; it has no listener, so nothing for it is
    // saved for unbind.
    target.inputedIdentificationComment = Utils.findRequiredViewAsType(source, R.id.identification_input_comment_et, "field 'inputedIdentificationComment'", EditText.class);
    // Draft and upload call the same click method as the form's pickers, so the activity must tell
    // them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.save_as_draft, "field 'inputedDraft' and method 'click'");
    target.inputedDraft = Utils.castView(view, R.id.save_as_draft, "field 'inputedDraft'", TextView.class);
    viewSaveAsDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_as_upload, "field 'inputedUpload' and method 'click'");
    target.inputedUpload = Utils.castView(view, R.id.save_as_upload, "field 'inputedUpload'", TextView.class);
    viewSaveAsUpload = view;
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
    UploadIdentificationResultsActivity target = this.target;
    // A second call finds target null and fails rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.inputedIdentificationName = null;
    target.inputedIdentificationNumber = null;
    target.inputedIdentificationDepartment = null;
    target.inputedIdentificationStart = null;
    target.inputedIdentificationRank = null;
    target.inputedIdentificationAuthor = null;
    target.inputedIdentificationRelated = null;
    target.inputedIdentificationPeroration = null;
    target.inputedIdentificationType = null;
    target.inputedIdentificationComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Removing each listener drops the activity reference the view held through it; the saved
    // views are set only in the constructor, so they are non-null here.
    viewInputStart.setOnClickListener(null);
    viewInputStart = null;
    viewInputRanking.setOnClickListener(null);
    viewInputRanking = null;
    viewInputAuthor.setOnClickListener(null);
    viewInputAuthor = null;
    viewInputRelated.setOnClickListener(null);
    viewInputRelated = null;
    viewInputPeroration.setOnClickListener(null);
    viewInputPeroration = null;
    viewInputType.setOnClickListener(null);
    viewInputType = null;
    viewSaveAsDraft.setOnClickListener(null);
    viewSaveAsDraft = null;
    viewSaveAsUpload.setOnClickListener(null);
    viewSaveAsUpload = null;
  }
}
