/*
 * Binds fourteen views of the PDF generation screen to fields of GeneratePDFActivitys and clears
 * them on unbind. The constructor looks them up in a fixed order, and the first missing or
 * mistyped view throws, leaving the later fields unset. No click listeners are attached, so unbind
 * only nulls the fields.
 */
package com.jalbebex.research.module_material.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

public class GeneratePDFActivitys_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is rejected.
   */
  private GeneratePDFActivitys target;

  @UiThread
  public GeneratePDFActivitys_ViewBinding(GeneratePDFActivitys target) {
    // Resolves views under the window's decor view, which needs the content view in place
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GeneratePDFActivitys_ViewBinding(GeneratePDFActivitys target, View source) {
    this.target = target;

    // Field names do not always follow the ids: generate_seekbars fills generateseekbar, for
    // example. Go by the id argument when changing the layout.
    target.generatePDFreturns = Utils.findRequiredViewAsType(source, R.id.generatePDF_returns, "field 'generatePDFreturns'", ImageView.class);
    target.generatePDFfenerates = Utils.findRequiredViewAsType(source, R.id.generatePDF_fenerates, "field 'generatePDFfenerates'", TextView.class);
    target.generateinserts = Utils.findRequiredViewAsType(source, R.id.generate_inserts, "field 'generateinserts'", LinearLayout.class);
    target.generateinsertimgs = Utils.findRequiredViewAsType(source, R.id.generate_insert_imgs, "field 'generateinsertimgs'", ImageView.class);
    target.generate_insert_names = Utils.findRequiredViewAsType(source, R.id.generate_insert_names, "field 'generate_insert_names'", TextView.class);
    target.generate_settings = Utils.findRequiredViewAsType(source, R.id.generate_settings, "field 'generate_settings'", LinearLayout.class);
    target.generate_setting_imgs = Utils.findRequiredViewAsType(source, R.id.generate_setting_imgs, "field 'generate_setting_imgs'", ImageView.class);
    target.generate_setting_names = Utils.findRequiredViewAsType(source, R.id.generate_setting_names, "field 'generate_setting_names'", TextView.class);
    target.generate_edits = Utils.findRequiredViewAsType(source, R.id.generate_edits, "field 'generate_edits'", LinearLayout.class);
    target.generate_edit_imgs = Utils.findRequiredViewAsType(source, R.id.generate_edit_imgs, "field 'generate_edit_imgs'", ImageView.class);
    target.generate_edit_names = Utils.findRequiredViewAsType(source, R.id.generate_edit_names, "field 'generate_edit_names'", TextView.class);
    target.generateseekbar = Utils.findRequiredViewAsType(source, R.id.generate_seekbars, "field 'generateseekbar'", SeekBar.class);
    target.generate_seekbar_page = Utils.findRequiredViewAsType(source, R.id.generate_seekbar_pages, "field 'generate_seekbar_page'", TextView.class);
    // The pager is typed as the support ViewPager, so changing that layout element to another
    // class makes this lookup throw.
    target.generaterecyclervp = Utils.findRequiredViewAsType(source, R.id.generate_recycler_vp, "field 'generaterecyclervp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratePDFActivitys target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null.
    target.generatePDFreturns = null;
    target.generatePDFfenerates = null;
    target.generateinserts = null;
    target.generateinsertimgs = null;
    target.generate_insert_names = null;
    target.generate_settings = null;
    target.generate_setting_imgs = null;
    target.generate_setting_names = null;
    target.generate_edits = null;
    target.generate_edit_imgs = null;
    target.generate_edit_names = null;
    target.generateseekbar = null;
    target.generate_seekbar_page = null;
    target.generaterecyclervp = null;
  }
}
