/*
 * Connects UploadArchivesResultsActivity's view fields to the widgets in its layout and sends taps
 * on four of them to the activity's click method. The constructor must run after the activity's
 * content view exists, because every lookup is required and fails when an id is absent. unbind may
 * then be called once to drop those references and listeners. The clickable widgets are also kept
 * in this object's own fields, so unbind can still reach them after it has cleared the activity's
 * fields.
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

public class UploadArchivesResultsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private UploadArchivesResultsActivity target;

  /**
   * Private copies of the clickable widgets, kept because unbind clears the activity's fields
   * before it detaches the listeners.
   */
  private View archivesTypeView;

  private View archivesStartView;

  private View draftView;

  private View uploadView;

  @UiThread
  public UploadArchivesResultsActivity_ViewBinding(UploadArchivesResultsActivity target) {
    // Searches the whole window from the decor view, so an id anywhere in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadArchivesResultsActivity_ViewBinding(UploadArchivesResultsActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field when the id is missing or the widget is
    // not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedArchivesName = Utils.findRequiredViewAsType(source, R.id.archives_input_name_et, "field 'inputedArchivesName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.archives_input_type_tv, "field 'inputedArchivesType' and method 'click'");
    target.inputedArchivesType = Utils.castView(view, R.id.archives_input_type_tv, "field 'inputedArchivesType'", TextView.class);
    archivesTypeView = view;
    // A DebouncingOnClickListener ignores taps on any such listener until a re-enable posted by
    // the first tap has run, so a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target rather than the field, so it keeps the
        // activity reachable until unbind removes it. click must tell the four widgets apart by v.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.archives_input_start_tv, "field 'inputedArchivesStrat' and method 'click'");
    target.inputedArchivesStrat = Utils.castView(view, R.id.archives_input_start_tv, "field 'inputedArchivesStrat'", TextView.class);
    archivesStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.inputedArchivesNumber = Utils.findRequiredViewAsType(source, R.id.archives_input_number_et, "field 'inputedArchivesNumber'", EditText.class);
    target.inputedArchivesUnit = Utils.findRequiredViewAsType(source, R.id.archives_input_unit_et, "field 'inputedArchivesUnit'", EditText.class);
    target.inputedArchivesComment = Utils.findRequiredViewAsType(source, R.id.archives_input_comment_et, "field 'inputedArchivesComment'", EditText.class);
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
    UploadArchivesResultsActivity target = this.target;
    // A second unbind fails here instead of reaching view fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.inputedArchivesName = null;
    target.inputedArchivesType = null;
    target.inputedArchivesStrat = null;
    target.inputedArchivesNumber = null;
    target.inputedArchivesUnit = null;
    target.inputedArchivesComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // Detaching each listener releases the activity reference that the listener captured.
    archivesTypeView.setOnClickListener(null);
    archivesTypeView = null;
    archivesStartView.setOnClickListener(null);
    archivesStartView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
