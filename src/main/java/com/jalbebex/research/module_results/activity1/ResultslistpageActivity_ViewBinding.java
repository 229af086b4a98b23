/*
 * Butter Knife binding for ResultslistpageActivity. It looks up fifteen views by id, including the
 * return button, the time filter, an XRecyclerView list and its empty-state layout, and a search
 * box. Each view is assigned to the matching activity field, and the lookup fails if a view is
 * missing or of the wrong type. The one-argument constructor uses the activity window's decor view
 * as the root, and unbind nulls every field once.
 */
package com.jalbebex.research.module_results.activity1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalbebex.research.R;

public class ResultslistpageActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity's fields; it becomes null after unbinding.
   */
  private ResultslistpageActivity target;

  @UiThread
  public ResultslistpageActivity_ViewBinding(ResultslistpageActivity target) {
    // Binding from the decor view requires the activity's layout to be set on its window before
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultslistpageActivity_ViewBinding(ResultslistpageActivity target, View source) {
    this.target = target;

    target.resultslistpagereturn = Utils.findRequiredViewAsType(source, R.id.resultslistpage_return, "field 'resultslistpagereturn'", TextView.class);
    target.resultslistpagetimelayout = Utils.findRequiredViewAsType(source, R.id.resultslistpage_timelayout, "field 'resultslistpagetimelayout'", LinearLayout.class);
    target.resultslistpagetimeimg = Utils.findRequiredViewAsType(source, R.id.resultslistpage_timeimg, "field 'resultslistpagetimeimg'", ImageView.class);
    // The id resultslistpage_relati is bound to the field resultslistpage_relative; the field
    // names and ids in this class do not always match in spelling.
    target.resultslistpage_relative = Utils.findRequiredViewAsType(source, R.id.resultslistpage_relati, "field 'resultslistpage_relative'", RelativeLayout.class);
    // The list is bound as XRecyclerView, so the layout element with this id must be of that type
    // or a subclass.
    target.resultslistpagerecycler = Utils.findRequiredViewAsType(source, R.id.resultslistpage_recycler, "field 'resultslistpagerecycler'", XRecyclerView.class);
    target.resultslistpagerecyclertext = Utils.findRequiredViewAsType(source, R.id.resultslistpage_recycler_text, "field 'resultslistpagerecyclertext'", TextView.class);
    // The ids here use the resultslist_page_ prefix, unlike the others, which start with
    // resultslistpage_; both name and names follow that pattern.
    target.resultslistpagename = Utils.findRequiredViewAsType(source, R.id.resultslist_page_name, "field 'resultslistpagename'", TextView.class);
    target.resultslistpageshu = Utils.findRequiredViewAsType(source, R.id.resultslistpage_shu, "field 'resultslistpageshu'", TextView.class);
    target.resultslistpage_upload = Utils.findRequiredViewAsType(source, R.id.resultslistpage_upload, "field 'resultslistpage_upload'", TextView.class);
    target.resultslistpageqingkong = Utils.findRequiredViewAsType(source, R.id.resultslistpage_qingkong, "field 'resultslistpageqingkong'", TextView.class);
    target.resultslistpage_null = Utils.findRequiredViewAsType(source, R.id.resultslistpage_null, "field 'resultslistpage_null'", LinearLayout.class);
    target.resultslistpageadd = Utils.findRequiredViewAsType(source, R.id.resultslistpage_add, "field 'resultslistpageadd'", TextView.class);
    target.resultslistpage_search = Utils.findRequiredViewAsType(source, R.id.resultslistpage_search, "field 'resultslistpage_search'", EditText.class);
    target.resultslistpagedraftrelative = Utils.findRequiredViewAsType(source, R.id.resultslistpage_draft_relative, "field 'resultslistpagedraftrelative'", RelativeLayout.class);
    target.resultslistpagenames = Utils.findRequiredViewAsType(source, R.id.resultslist_page_names, "field 'resultslistpagenames'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultslistpageActivity target = this.target;
    // unbind works only once; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fifteen view fields are nulled so that the activity no longer keeps the views after
    // unbinding.
    target.resultslistpagereturn = null;
    target.resultslistpagetimelayout = null;
    target.resultslistpagetimeimg = null;
    target.resultslistpage_relative = null;
    target.resultslistpagerecycler = null;
    target.resultslistpagerecyclertext = null;
    target.resultslistpagename = null;
    target.resultslistpageshu = null;
    target.resultslistpage_upload = null;
    target.resultslistpageqingkong = null;
    target.resultslistpage_null = null;
    target.resultslistpageadd = null;
    target.resultslistpage_search = null;
    target.resultslistpagedraftrelative = null;
    target.resultslistpagenames = null;
  }
}
