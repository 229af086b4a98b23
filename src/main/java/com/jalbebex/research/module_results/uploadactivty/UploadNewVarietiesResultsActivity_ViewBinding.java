/*
 * Binds UploadNewVarietiesResultsActivity's form to its fields. Plain inputs and radio controls
 * are looked up and assigned, while the six tappable text views get a debounced listener that
 * forwards to the activity's single click method. The tappable views are also kept in private
 * fields so unbind can detach their listeners after clearing every activity field. A second unbind
 * throws.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadNewVarietiesResultsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private UploadNewVarietiesResultsActivity target;

  /**
   * Held only for detaching listeners in unbind, like the other private View fields.
   */
  private View viewInputStart;

  private View viewInputRanking;

  private View viewInputAuthor;

  private View viewInputRelated;

  private View viewSaveAsDraft;

  private View viewSaveAsUpload;

  @UiThread
  public UploadNewVarietiesResultsActivity_ViewBinding(UploadNewVarietiesResultsActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadNewVarietiesResultsActivity_ViewBinding(UploadNewVarietiesResultsActivity target,
      View source) {
    // Any id not found under source, or found with another view type, throws while binding.
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedNewName = Utils.findRequiredViewAsType(source, R.id.new_input_name_et, "field 'inputedNewName'", EditText.class);
    target.inputedNewUnitName = Utils.findRequiredViewAsType(source, R.id.new_input_unit_name_et, "field 'inputedNewUnitName'", EditText.class);
    // Found as a plain View so the same instance can both be cast for the activity and saved for
    // unbind.
    view = Utils.findRequiredView(source, R.id.new_input_start_tv, "field 'inputedNewUnitStart' and method 'click'");
    target.inputedNewUnitStart = Utils.castView(view, R.id.new_input_start_tv, "field 'inputedNewUnitStart'", TextView.class);
    viewInputStart = view;
    // The listener captures the parameter target. With debouncing, a second tap that comes before
    // the previous click's re-enable runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_input_ranking_tv, "field 'inputedNewUnitRanking' and method 'click'");
    target.inputedNewUnitRanking = Utils.castView(view, R.id.new_input_ranking_tv, "field 'inputedNewUnitRanking'", TextView.class);
    viewInputRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_input_author_tv, "field 'inputedNewUnitAuthor' and method 'click'");
    target.inputedNewUnitAuthor = Utils.castView(view, R.id.new_input_author_tv, "field 'inputedNewUnitAuthor'", TextView.class);
    viewInputAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_input_related_tv, "field 'inputedNewUnitRelated' and method 'click'");
    target.inputedNewUnitRelated = Utils.castView(view, R.id.new_input_related_tv, "field 'inputedNewUnitRelated'", TextView.class);
    viewInputRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The next five views get field references only; no listener is attached, so changes to them
    // never reach click through this class.
    target.inputedNewUnitNumber = Utils.findRequiredViewAsType(source, R.id.new_input_number_et, "field 'inputedNewUnitNumber'", EditText.class);
    target.inputedNewUnitLevel = Utils.findRequiredViewAsType(source, R.id.new_input_level_rg, "field 'inputedNewUnitLevel'", RadioGroup.class);
    target.newInputTypyYes = Utils.findRequiredViewAsType(source, R.id.new_input_type_yes, "field 'newInputTypyYes'", RadioButton.class);
    target.newInputTypyNo = Utils.findRequiredViewAsType(source, R.id.new_input_type_no, "field 'newInputTypyNo'", RadioButton.class);
    target.inputedNewUnitComment = Utils.findRequiredViewAsType(source, R.id.new_input_comment_et, "field 'inputedNewUnitComment'", EditText.class);
    // Draft and upload share click with the pickers above; the handler receives the tapped view
    // and must tell them apart by it.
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
    UploadNewVarietiesResultsActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-cleared view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above trips on any later call.
    this.target = null;

    target.toolbar = null;
    target.inputedNewName = null;
    target.inputedNewUnitName = null;
    target.inputedNewUnitStart = null;
    target.inputedNewUnitRanking = null;
    target.inputedNewUnitAuthor = null;
    target.inputedNewUnitRelated = null;
    target.inputedNewUnitNumber = null;
    target.inputedNewUnitLevel = null;
    target.newInputTypyYes = null;
    target.newInputTypyNo = null;
    target.inputedNewUnitComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // captured reference.
    viewInputStart.setOnClickListener(null);
    viewInputStart = null;
    viewInputRanking.setOnClickListener(null);
    viewInputRanking = null;
    viewInputAuthor.setOnClickListener(null);
    viewInputAuthor = null;
    viewInputRelated.setOnClickListener(null);
    viewInputRelated = null;
    viewSaveAsDraft.setOnClickListener(null);
    viewSaveAsDraft = null;
    viewSaveAsUpload.setOnClickListener(null);
    viewSaveAsUpload = null;
  }
}
