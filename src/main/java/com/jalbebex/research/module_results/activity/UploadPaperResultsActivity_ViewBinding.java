/*
 * Connects UploadPaperResultsActivity to its paper form by id and later disconnects it. The
 * constructor writes the toolbar, the text inputs, a LinearLayout and nine clickable views into
 * the activity's fields. Each clickable view gets a debounced listener that passes the tapped view
 * to the activity's single click method. unbind nulls all those fields, drops the activity
 * reference and removes the nine listeners, and it may run only once. Any id missing from the
 * layout, or bound to a view of another type, makes the constructor throw.
 */
package com.jalbebex.research.module_results.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class UploadPaperResultsActivity_ViewBinding implements Unbinder {
  private UploadPaperResultsActivity target;

  /**
   * These nine views are held only so unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View moreImgView;
  private View typeView;
  private View rankingView;
  private View authorView;
  private View relatedView;
  private View searchView;
  private View startView;
  private View draftView;
  private View uploadView;

  @UiThread
  public UploadPaperResultsActivity_ViewBinding(UploadPaperResultsActivity target) {
    // Defaults the search root to the window's decor view, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPaperResultsActivity_ViewBinding(UploadPaperResultsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
    // This is an ImageView, the only clickable view here that is not a TextView. Fetching and
    // casting separately lets the same object take both the field and the listener.
    View view = Utils.findRequiredView(source, R.id.paper_more_img, "field 'showMoreItem' and method 'click'");
    target.showMoreItem = Utils.castView(view, R.id.paper_more_img, "field 'showMoreItem'", ImageView.class);
    moreImgView = view;
    // Debouncing is shared across ButterKnife listeners. After one fires, further taps on any of
    // them are dropped until the main thread re-enables clicking, so a quick second tap on another
    // field is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener captures the constructor's target, so the activity stays reachable from
        // each view until unbind clears the listener.
        target.click(p0);
      }
    });
    // Plain inputs such as this EditText need no listener, so they are found and cast in one step.
    target.inputedPapaerName = Utils.findRequiredViewAsType(source, R.id.papaer_input_name_et, "field 'inputedPapaerName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paper_input_type_tv, "field 'inputedPaperType' and method 'click'");
    target.inputedPaperType = Utils.castView(view, R.id.paper_input_type_tv, "field 'inputedPaperType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_input_ranking_tv, "field 'inputedRanking' and method 'click'");
    target.inputedRanking = Utils.castView(view, R.id.paper_input_ranking_tv, "field 'inputedRanking'", TextView.class);
    rankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_input_author_tv, "field 'inputedAuthors' and method 'click'");
    target.inputedAuthors = Utils.castView(view, R.id.paper_input_author_tv, "field 'inputedAuthors'", TextView.class);
    authorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Keyword is free text with no listener, while the author and related fields on either side
    // route taps to click.
    target.inputedKeyword = Utils.findRequiredViewAsType(source, R.id.paper_input_keyword_et, "field 'inputedKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paper_input_related_tv, "field 'inputRelatedSubject' and method 'click'");
    target.inputRelatedSubject = Utils.castView(view, R.id.paper_input_related_tv, "field 'inputRelatedSubject'", TextView.class);
    relatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Periodical is an EditText with no listener, while the neighbouring related and search fields
    // route taps to click.
    target.inputedPeriodical = Utils.findRequiredViewAsType(source, R.id.paper_input_periodical_et, "field 'inputedPeriodical'", EditText.class);
    view = Utils.findRequiredView(source, R.id.paper_input_search_tv, "field 'inputedSearchKey' and method 'click'");
    target.inputedSearchKey = Utils.castView(view, R.id.paper_input_search_tv, "field 'inputedSearchKey'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paper_input_start_tv, "field 'inputedPublishDate' and method 'click'");
    target.inputedPublishDate = Utils.castView(view, R.id.paper_input_start_tv, "field 'inputedPublishDate'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // ISSN, CN, effect, volume, pagination, DOI, citations and comment are all EditTexts that are
    // bound by type only; none of them has a listener.
    target.inputedIssn = Utils.findRequiredViewAsType(source, R.id.paper_input_issn_et, "field 'inputedIssn'", EditText.class);
    target.inputedCn = Utils.findRequiredViewAsType(source, R.id.paper_input_cn_et, "field 'inputedCn'", EditText.class);
    target.inputedEffect = Utils.findRequiredViewAsType(source, R.id.paper_input_effect_et, "field 'inputedEffect'", EditText.class);
    // The container is bound as a LinearLayout and given no listener of its own.
    target.moreInpute = Utils.findRequiredViewAsType(source, R.id.paper_layout_more_input, "field 'moreInpute'", LinearLayout.class);
    target.inputedVolume = Utils.findRequiredViewAsType(source, R.id.paper_input_volume_et, "field 'inputedVolume'", EditText.class);
    target.inputedPagination = Utils.findRequiredViewAsType(source, R.id.paper_input_pagination_et, "field 'inputedPagination'", EditText.class);
    target.inputedDoi = Utils.findRequiredViewAsType(source, R.id.paper_input_doi_et, "field 'inputedDoi'", EditText.class);
    target.inputedCitations = Utils.findRequiredViewAsType(source, R.id.paper_input_citations_et, "field 'inputedCitations'", EditText.class);
    target.inputedComment = Utils.findRequiredViewAsType(source, R.id.paper_input_comment_et, "field 'inputedComment'", EditText.class);
    // save_as_draft and save_as_upload call the same click method as the field views, so click
    // must tell them apart by the view passed in.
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
    UploadPaperResultsActivity target = this.target;
    // Throws on a second call instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity holds
    // no view references after unbind; a newly bound field needs a matching line.
    target.toolbar = null;
    target.showMoreItem = null;
    target.inputedPapaerName = null;
    target.inputedPaperType = null;
    target.inputedRanking = null;
    target.inputedAuthors = null;
    target.inputedKeyword = null;
    target.inputRelatedSubject = null;
    target.inputedPeriodical = null;
    target.inputedSearchKey = null;
    target.inputedPublishDate = null;
    target.inputedIssn = null;
    target.inputedCn = null;
    target.inputedEffect = null;
    target.moreInpute = null;
    target.inputedVolume = null;
    target.inputedPagination = null;
    target.inputedDoi = null;
    target.inputedCitations = null;
    target.inputedComment = null;
    target.inputedDraft = null;
    target.inputedUpload = null;

    // The views are read from this binding's own fields because the activity's fields were just
    // cleared. Each listener is removed before its reference is dropped.
    moreImgView.setOnClickListener(null);
    moreImgView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    rankingView.setOnClickListener(null);
    rankingView = null;
    authorView.setOnClickListener(null);
    authorView = null;
    relatedView.setOnClickListener(null);
    relatedView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    startView.setOnClickListener(null);
    startView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
