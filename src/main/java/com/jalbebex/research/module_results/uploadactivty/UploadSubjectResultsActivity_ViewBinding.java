/*
 * Binds the upload-results activity's fields to views in a layout and routes nine of those views'
 * clicks to the activity's single click handler. The constructor looks up each required view by id
 * in the source tree, casts it to the field's type and stores it on the activity. For clickable
 * views it also keeps its own reference and installs a debouncing listener that forwards to
 * target.click. unbind reverses this by clearing every activity field and detaching every
 * listener, and it may run only once per binding.
 */
package com.jalbebex.research.module_results.uploadactivty;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalbebex.research.R;
import com.jalbebex.research.widget.SimpleToolbar;

/**
 * Holds the activity and the clickable views between construction and unbind, because unbind needs
 * them to clear fields and remove listeners.
 */
public class UploadSubjectResultsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled at the start of unbind, so a null value here means the
     * bindings were already cleared.
     */
    private UploadSubjectResultsActivity target;

    /**
     * Each of these nine fields keeps a clickable view solely so that unbind can call
     * setOnClickListener(null) on it; they are not exposed to the activity.
     */
    private View rankingView;
    private View authorView;
    private View typeView;
    private View levelView;
    private View startView;
    private View endView;
    private View stateView;
    private View draftView;
    private View uploadView;

    /**
     * Binds against the whole window, so every id must be findable under the activity's decor
     * view, which requires the content view to be set already.
     */
    @UiThread
    public UploadSubjectResultsActivity_ViewBinding(UploadSubjectResultsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view before returning, so a missing or wrongly typed id fails here rather
     * than later when the field is used.
     */
    @UiThread
    public UploadSubjectResultsActivity_ViewBinding(final UploadSubjectResultsActivity target, View source) {
        this.target = target;

        // Reused scratch variable for views that need both a field and a click listener, which is
        // why they go through findRequiredView plus castView instead of findRequiredViewAsType.
        View view;
        // The quoted description is only used in the error message raised when the id is absent or
        // the view is not of the expected class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.simple_toolbar, "field 'toolbar'", SimpleToolbar.class);
        target.inputedSubjectName = Utils.findRequiredViewAsType(source, R.id.subject_input_name_et, "field 'inputedSubjectName'", EditText.class);
        target.inputedSubjectNature = Utils.findRequiredViewAsType(source, R.id.subject_input_nature_rg, "field 'inputedSubjectNature'", RadioGroup.class);
        target.inputedTypeBtnVertical = Utils.findRequiredViewAsType(source, R.id.subject_input_type_vertical, "field 'inputedTypeBtnVertical'", RadioButton.class);
        target.inputedTypeBtnHorizontal = Utils.findRequiredViewAsType(source, R.id.subject_input_type_horizontal, "field 'inputedTypeBtnHorizontal'", RadioButton.class);
        // Looked up as a plain View first so the same object can be cast for the field, stored for
        // unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.subject_input_ranking_tv, "field 'inputedSubjectRanking' and method 'click'");
        target.inputedSubjectRanking = Utils.castView(view, R.id.subject_input_ranking_tv, "field 'inputedSubjectRanking'", TextView.class);
        rankingView = view;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a fast double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each of the nine listeners calls the same click(View), so the activity has to
                // tell the sources apart by the view passed in, for example by its id.
                target.click(v);
            }
        });
        // Plain field bindings like this one get no listener and no stored reference, so unbind
        // only nulls the activity field for them.
        target.subjectinputtypetvs = Utils.findRequiredViewAsType(source, R.id.subject_input_type_tvs, "field 'subjectinputtypetvs'", EditText.class);
        target.add_image_container = Utils.findRequiredViewAsType(source, R.id.add_image_container, "field 'add_image_container'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.subject_input_author_tv, "field 'inputedSubjectAuthor' and method 'click'");
        target.inputedSubjectAuthor = Utils.castView(view, R.id.subject_input_author_tv, "field 'inputedSubjectAuthor'", TextView.class);
        authorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.inputedSubjectFund = Utils.findRequiredViewAsType(source, R.id.subject_input_fund_et, "field 'inputedSubjectFund'", EditText.class);
        view = Utils.findRequiredView(source, R.id.subject_input_type_tv, "field 'inputedSubjectType' and method 'click'");
        target.inputedSubjectType = Utils.castView(view, R.id.subject_input_type_tv, "field 'inputedSubjectType'", TextView.class);
        typeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.inputedSubjectNumber = Utils.findRequiredViewAsType(source, R.id.subject_input_numbering_et, "field 'inputedSubjectNumber'", EditText.class);
        target.inputedSubjectFinging = Utils.findRequiredViewAsType(source, R.id.subject_input_funding_et, "field 'inputedSubjectFinging'", EditText.class);
        view = Utils.findRequiredView(source, R.id.subject_input_level_tv, "field 'inputedSubjectLevel' and method 'click'");
        target.inputedSubjectLevel = Utils.castView(view, R.id.subject_input_level_tv, "field 'inputedSubjectLevel'", TextView.class);
        levelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subject_input_start_tv, "field 'inputedSubjectStart' and method 'click'");
        target.inputedSubjectStart = Utils.castView(view, R.id.subject_input_start_tv, "field 'inputedSubjectStart'", TextView.class);
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.subject_input_end_tv, "field 'inputedSubjectEnd' and method 'click'");
        target.inputedSubjectEnd = Utils.castView(view, R.id.subject_input_end_tv, "field 'inputedSubjectEnd'", TextView.class);
        endView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.inputedSubjectState = Utils.findRequiredViewAsType(source, R.id.subject_input_state_rg, "field 'inputedSubjectState'", RadioGroup.class);
        // This TextView gets a click handler, while the state radio group on the previous line and
        // its two buttons below are bound without listeners.
        view = Utils.findRequiredView(source, R.id.subject_input_state, "field 'subjectinputstate' and method 'click'");
        target.subjectinputstate = Utils.castView(view, R.id.subject_input_state, "field 'subjectinputstate'", TextView.class);
        stateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.inputedStateBtnVertical = Utils.findRequiredViewAsType(source, R.id.subject_input_state_vertical, "field 'inputedStateBtnVertical'", RadioButton.class);
        target.inputedStateBtnHorizontal = Utils.findRequiredViewAsType(source, R.id.subject_input_state_horizontal, "field 'inputedStateBtnHorizontal'", RadioButton.class);
        target.inputedSubjectComment = Utils.findRequiredViewAsType(source, R.id.subject_input_comment_et, "field 'inputedSubjectComment'", EditText.class);
        // The save-as-draft and upload views below feed the same click handler as the form fields,
        // so the activity's click must also dispatch these two ids.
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
        // These two RelativeLayouts are bound without listeners and are only available to the
        // activity as plain fields.
        target.subject_fund_tv_relative = Utils.findRequiredViewAsType(source, R.id.subject_fund_tv_relative, "field 'subject_fund_tv_relative'", RelativeLayout.class);
        target.subject_level_tv_relative = Utils.findRequiredViewAsType(source, R.id.subject_level_tv_relative, "field 'subject_level_tv_relative'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadSubjectResultsActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means that even if a later step throws, a repeat call is
        // still rejected.
        this.target = null;

        // Nulling the activity's view fields stops it from reaching views of a layout that has
        // been torn down.
        target.toolbar = null;
        target.inputedSubjectName = null;
        target.inputedSubjectNature = null;
        target.inputedTypeBtnVertical = null;
        target.inputedTypeBtnHorizontal = null;
        target.inputedSubjectRanking = null;
        target.subjectinputtypetvs = null;
        target.add_image_container = null;
        target.inputedSubjectAuthor = null;
        target.inputedSubjectFund = null;
        target.inputedSubjectType = null;
        target.inputedSubjectNumber = null;
        target.inputedSubjectFinging = null;
        target.inputedSubjectLevel = null;
        target.inputedSubjectStart = null;
        target.inputedSubjectEnd = null;
        target.inputedSubjectState = null;
        target.subjectinputstate = null;
        target.inputedStateBtnVertical = null;
        target.inputedStateBtnHorizontal = null;
        target.inputedSubjectComment = null;
        target.inputedDraft = null;
        target.inputedUpload = null;
        target.subject_fund_tv_relative = null;
        target.subject_level_tv_relative = null;

        // Removing each listener drops the anonymous listener objects, which hold the activity as
        // target, from the views; each stored reference is then nulled.
        rankingView.setOnClickListener(null);
        rankingView = null;
        authorView.setOnClickListener(null);
        authorView = null;
        typeView.setOnClickListener(null);
        typeView = null;
        levelView.setOnClickListener(null);
        levelView = null;
        startView.setOnClickListener(null);
        startView = null;
        endView.setOnClickListener(null);
        endView = null;
        stateView.setOnClickListener(null);
        stateView = null;
        draftView.setOnClickListener(null);
        draftView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
