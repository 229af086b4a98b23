/*
 * Connects DetailsActivity's thirty annotated TextView fields to views in its layout and later
 * releases them. The constructor finds each id under a source view and writes the result straight
 * into the activity's fields, so those fields cannot be private. unbind sets the same thirty
 * fields back to null so the activity stops holding view references. Create the binding once the
 * layout is in place and before the activity reads the fields. Call unbind at most once.
 */
package com.jalbebex.research.module_researches.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;

/**
 * Implements Unbinder so code that holds the binding can release it through that interface without
 * knowing the activity type.
 */
public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as already
   * cleared.
   */
  private DetailsActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found, provided the content view has already been set.
   */
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lets a caller pick the root view; ids outside that subtree are not found.
   */
  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException mentioning the quoted field if the id is absent or
    // the view is not a TextView. A layout change that drops or retypes a view therefore fails
    // here instead of as a null in initView.
    target.activity_details_return = Utils.findRequiredViewAsType(source, R.id.activity_details_return, "field 'activity_details_return'", TextView.class);
    target.activity_details_title = Utils.findRequiredViewAsType(source, R.id.activity_details_title, "field 'activity_details_title'", TextView.class);
    target.activity_details_name = Utils.findRequiredViewAsType(source, R.id.activity_details_name, "field 'activity_details_name'", TextView.class);
    target.activity_details_names = Utils.findRequiredViewAsType(source, R.id.activity_details_names, "field 'activity_details_names'", TextView.class);
    target.activity_details_name_publication_name = Utils.findRequiredViewAsType(source, R.id.activity_details_name_publication_name, "field 'activity_details_name_publication_name'", TextView.class);
    target.activity_details_name_publication_names = Utils.findRequiredViewAsType(source, R.id.activity_details_name_publication_names, "field 'activity_details_name_publication_names'", TextView.class);
    target.activity_details_name_inclusion_search = Utils.findRequiredViewAsType(source, R.id.activity_details_name_inclusion_search, "field 'activity_details_name_inclusion_search'", TextView.class);
    target.activity_details_name_inclusion_searchs = Utils.findRequiredViewAsType(source, R.id.activity_details_name_inclusion_searchs, "field 'activity_details_name_inclusion_searchs'", TextView.class);
    target.activity_details_release_time = Utils.findRequiredViewAsType(source, R.id.activity_details_release_time, "field 'activity_details_release_time'", TextView.class);
    target.activity_details_release_times = Utils.findRequiredViewAsType(source, R.id.activity_details_release_times, "field 'activity_details_release_times'", TextView.class);
    target.activity_details_page_number = Utils.findRequiredViewAsType(source, R.id.activity_details_page_number, "field 'activity_details_page_number'", TextView.class);
    target.activity_details_page_numbers = Utils.findRequiredViewAsType(source, R.id.activity_details_page_numbers, "field 'activity_details_page_numbers'", TextView.class);
    target.activity_details_ranking = Utils.findRequiredViewAsType(source, R.id.activity_details_ranking, "field 'activity_details_ranking'", TextView.class);
    target.activity_details_rankings = Utils.findRequiredViewAsType(source, R.id.activity_details_rankings, "field 'activity_details_rankings'", TextView.class);
    target.activity_details_author = Utils.findRequiredViewAsType(source, R.id.activity_details_author, "field 'activity_details_author'", TextView.class);
    target.activity_details_authors = Utils.findRequiredViewAsType(source, R.id.activity_details_authors, "field 'activity_details_authors'", TextView.class);
    // The field names keep the layout's spelling, so an id renamed in the layout must be renamed
    // in this class and in DetailsActivity together.
    target.activity_details_tmpact_factor = Utils.findRequiredViewAsType(source, R.id.activity_details_tmpact_factor, "field 'activity_details_tmpact_factor'", TextView.class);
    target.activity_details_tmpact_factors = Utils.findRequiredViewAsType(source, R.id.activity_details_tmpact_factors, "field 'activity_details_tmpact_factors'", TextView.class);
    target.activity_details_issn = Utils.findRequiredViewAsType(source, R.id.activity_details_issn, "field 'activity_details_issn'", TextView.class);
    target.activity_details_issns = Utils.findRequiredViewAsType(source, R.id.activity_details_issns, "field 'activity_details_issns'", TextView.class);
    target.activity_details_cn = Utils.findRequiredViewAsType(source, R.id.activity_details_cn, "field 'activity_details_cn'", TextView.class);
    target.activity_details_cns = Utils.findRequiredViewAsType(source, R.id.activity_details_cns, "field 'activity_details_cns'", TextView.class);
    target.activity_details_reference = Utils.findRequiredViewAsType(source, R.id.activity_details_reference, "field 'activity_details_reference'", TextView.class);
    target.activity_details_references = Utils.findRequiredViewAsType(source, R.id.activity_details_references, "field 'activity_details_references'", TextView.class);
    target.activity_details_types = Utils.findRequiredViewAsType(source, R.id.activity_details_types, "field 'activity_details_types'", TextView.class);
    target.activity_details_typess = Utils.findRequiredViewAsType(source, R.id.activity_details_typess, "field 'activity_details_typess'", TextView.class);
    target.activity_details_magazine = Utils.findRequiredViewAsType(source, R.id.activity_details_magazine, "field 'activity_details_magazine'", TextView.class);
    target.activity_details_magazines = Utils.findRequiredViewAsType(source, R.id.activity_details_magazines, "field 'activity_details_magazines'", TextView.class);
    target.activity_details_work_together = Utils.findRequiredViewAsType(source, R.id.activity_details_work_together, "field 'activity_details_work_together'", TextView.class);
    // After this line every field DetailsActivity reads in initView is non-null.
    target.activity_details_work_togethers = Utils.findRequiredViewAsType(source, R.id.activity_details_work_togethers, "field 'activity_details_work_togethers'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call hits the check above.
    this.target = null;

    // From here on the activity's view fields are null, so no activity code may use them after
    // unbind.
    target.activity_details_return = null;
    target.activity_details_title = null;
    target.activity_details_name = null;
    target.activity_details_names = null;
    target.activity_details_name_publication_name = null;
    target.activity_details_name_publication_names = null;
    target.activity_details_name_inclusion_search = null;
    target.activity_details_name_inclusion_searchs = null;
    target.activity_details_release_time = null;
    target.activity_details_release_times = null;
    target.activity_details_page_number = null;
    target.activity_details_page_numbers = null;
    target.activity_details_ranking = null;
    target.activity_details_rankings = null;
    target.activity_details_author = null;
    target.activity_details_authors = null;
    target.activity_details_tmpact_factor = null;
    target.activity_details_tmpact_factors = null;
    target.activity_details_issn = null;
    target.activity_details_issns = null;
    target.activity_details_cn = null;
    target.activity_details_cns = null;
    target.activity_details_reference = null;
    target.activity_details_references = null;
    target.activity_details_types = null;
    target.activity_details_typess = null;
    target.activity_details_magazine = null;
    target.activity_details_magazines = null;
    target.activity_details_work_together = null;
    target.activity_details_work_togethers = null;
  }
}
