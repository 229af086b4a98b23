/*
 * Looks up ten views by id in the activity's view tree and stores them in the activity's fields.
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the root, so it must run after the activity's content view is in place. unbind works once
 * only: it clears the stored target first and throws on any later call.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class UploadPdfActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private UploadPdfActivity target;

  @UiThread
  public UploadPdfActivity_ViewBinding(UploadPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPdfActivity_ViewBinding(UploadPdfActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here instead of
    // leaving the field null. The quoted text names the field in that error.
    target.activityuploadpdftextview = Utils.findRequiredViewAsType(source, R.id.activity_upload_pdf_textview, "field 'activityuploadpdftextview'", TextView.class);
    target.activity_upload_pdf_name = Utils.findRequiredViewAsType(source, R.id.activity_upload_pdf_name, "field 'activity_upload_pdf_name'", TextView.class);
    target.activity_upload_fenxiang = Utils.findRequiredViewAsType(source, R.id.activity_upload_fenxiang, "field 'activity_upload_fenxiang'", TextView.class);
    target.activity_upload_returnss = Utils.findRequiredViewAsType(source, R.id.activity_upload_returnss, "field 'activity_upload_returnss'", ImageView.class);
    target.activity_upload_heavy = Utils.findRequiredViewAsType(source, R.id.activity_upload_heavy, "field 'activity_upload_heavy'", TextView.class);
    target.activity_upload_heavy_name = Utils.findRequiredViewAsType(source, R.id.activity_upload_heavy_name, "field 'activity_upload_heavy_name'", TextView.class);
    target.activity_upload_finishss = Utils.findRequiredViewAsType(source, R.id.activity_upload_finishss, "field 'activity_upload_finishss'", TextView.class);
    target.activity_upload_pdf_linear1 = Utils.findRequiredViewAsType(source, R.id.activity_upload_pdf_linear1, "field 'activity_upload_pdf_linear1'", LinearLayout.class);
    target.activity_upload_pdf_linear2 = Utils.findRequiredViewAsType(source, R.id.activity_upload_pdf_linear2, "field 'activity_upload_pdf_linear2'", LinearLayout.class);
    target.activity_upload_seekbar = Utils.findRequiredViewAsType(source, R.id.activity_upload_seekbar, "field 'activity_upload_seekbar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPdfActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call is caught by the check above rather than
    // nulling the fields again.
    this.target = null;

    // After this every bound field reads null. Code in the activity that touches these views after
    // unbind must check for that.
    target.activityuploadpdftextview = null;
    target.activity_upload_pdf_name = null;
    target.activity_upload_fenxiang = null;
    target.activity_upload_returnss = null;
    target.activity_upload_heavy = null;
    target.activity_upload_heavy_name = null;
    target.activity_upload_finishss = null;
    target.activity_upload_pdf_linear1 = null;
    target.activity_upload_pdf_linear2 = null;
    target.activity_upload_seekbar = null;
  }
}
