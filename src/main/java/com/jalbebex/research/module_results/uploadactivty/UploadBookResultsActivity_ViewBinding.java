/*
 * Connects UploadBookResultsActivity to its layout: the constructor finds each view by resource
 * id, stores it in the activity's fields, and gives eight of them debounced click listeners that
 * all forward to the activity's single click(View) method. Those eight views are also kept here as
 * plain View references so unbind can detach their listeners. The constructor needs the layout
 * already inflated, and unbind may run only once; afterwards every bound activity field is null
 * and no listener reaches the activity.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadBookResultsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared,
   * which unbind checks before doing anything.
   */
  private UploadBookResultsActivity target;

  /**
   * Untyped references to the views that received listeners, held only so unbind can remove those
   * listeners; the typed copies live on the activity.
   */
  private View viewBookInputType;

  private View viewBookInputRanking;

  private View viewBookInputAuthor;

  private View viewBookInputRelated;

  private View viewBookInputStart;

  private View viewSaveAsDraft;

  private View viewSaveAsUpload;

  private View viewPaperMoreImg;

  @UiThread
  public UploadBookResultsActivity_ViewBinding(UploadBookResultsActivity target) {
    // Roots the search at the window's decor view, so it spans the whole window, toolbar included;
    // if the content view has not been set yet, the required lookups below throw
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBookResultsActivity_ViewBinding(final UploadBookResultsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException quoting the field description when the
    // id is absent or the view has a different type, so a layout change fails here rather than
    // leaving a null field for later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    target.inputedBookName = Utils.findRequiredViewAsType(source, R.id.book_input_name_et, "field 'inputedBookName'", EditText.class);
    // Clickable views are found untyped and cast afterwards because the plain View is the one that
    // gets the listener and is saved for unbind; the description names both the field and click so
    // a failure message points at both.
    view = Utils.findRequiredView(source, R.id.book_input_type_tv, "field 'inputedBookType' and method 'click'");
    target.inputedBookType = Utils.castView(view, R.id.book_input_type_tv, "field 'inputedBookType'", TextView.class);
    viewBookInputType = view;
    // Every listener calls the same target.click with the tapped view, so click has to tell the
    // views apart itself, for example by id; the library's debounce drops a further click that
    // arrives before the main thread has run the re-enable posted after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_input_ranking_tv, "field 'inputedBookRanking' and method 'click'");
    target.inputedBookRanking = Utils.castView(view, R.id.book_input_ranking_tv, "field 'inputedBookRanking'", TextView.class);
    viewBookInputRanking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_input_author_tv, "field 'inputedBookAuthor' and method 'click'");
    target.inputedBookAuthor = Utils.castView(view, R.id.book_input_author_tv, "field 'inputedBookAuthor'", TextView.class);
    viewBookInputAuthor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputedBookPublish = Utils.findRequiredViewAsType(source, R.id.book_input_publish_et, "field 'inputedBookPublish'", EditText.class);
    view = Utils.findRequiredView(source, R.id.book_input_related_tv, "field 'inputedBookRelated' and method 'click'");
    target.inputedBookRelated = Utils.castView(view, R.id.book_input_related_tv, "field 'inputedBookRelated'", TextView.class);
    viewBookInputRelated = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_input_start_tv, "field 'inputedBookStart' and method 'click'");
    target.inputedBookStart = Utils.castView(view, R.id.book_input_start_tv, "field 'inputedBookStart'", TextView.class);
    viewBookInputStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.inputedBookIssn = Utils.findRequiredViewAsType(source, R.id.book_input_issn_et, "field 'inputedBookIssn'", EditText.class);
    target.totalCount = Utils.findRequiredViewAsType(source, R.id.report_input_number_et, "field 'totalCount'", EditText.class);
    target.translationRg = Utils.findRequiredViewAsType(source, R.id.translation_rg, "field 'translationRg'", RadioGroup.class);
    target.translationYes = Utils.findRequiredViewAsType(source, R.id.translation_yes, "field 'translationYes'", RadioButton.class);
    target.translationNo = Utils.findRequiredViewAsType(source, R.id.translation_no, "field 'translationNo'", RadioButton.class);
    target.inputedCip = Utils.findRequiredViewAsType(source, R.id.cip_et, "field 'inputedCip'", EditText.class);
    target.inputComment = Utils.findRequiredViewAsType(source, R.id.book_input_comment_et, "field 'inputComment'", EditText.class);
    target.paper_layout_more_input = Utils.findRequiredViewAsType(source, R.id.paper_layout_more_input, "field 'paper_layout_more_input'", LinearLayout.class);
    // save_as_draft and save_as_upload are the same ids, bound to the same field names, as in the
    // other upload screens of this package, so each activity's click handles them on its own.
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
    // The image is the only view here bound as an ImageView with a listener; the LinearLayout
    // bound just above gets no listener and is reached only through its field.
    view = Utils.findRequiredView(source, R.id.paper_more_img, "field 'paper_more_img' and method 'click'");
    target.paper_more_img = Utils.castView(view, R.id.paper_more_img, "field 'paper_more_img'", ImageView.class);
    viewPaperMoreImg = view;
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
    // Reads target into a local before clearing the field, so a repeated unbind sees null and
    // throws instead of touching views a second time.
    UploadBookResultsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbinding; any later use
    // of one of them throws NullPointerException.
    target.toolbar = null;
    target.inputedBookName = null;
    target.inputedBookType = null;
    target.inputedBookRanking = null;
    target.inputedBookAuthor = null;
    target.inputedBookPublish = null;
    target.inputedBookRelated = null;
    target.inputedBookStart = null;
    target.inputedBookIssn = null;
    target.totalCount = null;
    target.translationRg = null;
    target.translationYes = null;
    target.translationNo = null;
    target.inputedCip = null;
    target.inputComment = null;
    target.paper_layout_more_input = null;
    target.inputedDraft = null;
    target.inputedUpload = null;
    target.paper_more_img = null;

    // Each anonymous listener captures the target, so removing it keeps a view that outlives this
    // binding from calling click on an unbound activity; the saved references are dropped as well.
    viewBookInputType.setOnClickListener(null);
    viewBookInputType = null;
    viewBookInputRanking.setOnClickListener(null);
    viewBookInputRanking = null;
    viewBookInputAuthor.setOnClickListener(null);
    viewBookInputAuthor = null;
    viewBookInputRelated.setOnClickListener(null);
    viewBookInputRelated = null;
    viewBookInputStart.setOnClickListener(null);
    viewBookInputStart = null;
    viewSaveAsDraft.setOnClickListener(null);
    viewSaveAsDraft = null;
    viewSaveAsUpload.setOnClickListener(null);
    viewSaveAsUpload = null;
    viewPaperMoreImg.setOnClickListener(null);
    viewPaperMoreImg = null;
  }
}
