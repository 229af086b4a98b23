/*
 * Binds ResearchInformationActivity's toolbar, list and pull-to-refresh views into its fields, and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root and passes it to the two-argument constructor, which does the lookups. unbind may
 * run only once; after that the binding is spent.
 */
package com.jalbebex.research.module_home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

public class ResearchInformationActivity_ViewBinding implements Unbinder {
	private ResearchInformationActivity target;

	@UiThread
	public ResearchInformationActivity_ViewBinding(ResearchInformationActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ResearchInformationActivity_ViewBinding(ResearchInformationActivity target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing from the layout or the view has a different
		// type, and the quoted field name appears in that error.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.research_info_act_rv, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout  = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ResearchInformationActivity target = this.target;
		// target is cleared before the fields, so a second unbind finds null and throws instead of
		// touching the activity again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.recyclerView = null;
		target.refreshLayout = null;
	}
}
