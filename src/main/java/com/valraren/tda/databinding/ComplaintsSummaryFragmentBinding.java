package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.complaints.views.ComplaintsSummaryIssuesContainerView;

/**
 * Binds the complaints summary screen. The add and submit buttons are exposed as nested bindings,
 * not raw views.
 */
public final class ComplaintsSummaryFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewholderSecondaryButtonBinding addButton;

    @NonNull
    public final ViewholderPrimaryButtonBinding submitButton;

    @NonNull
    public final ComplaintsSummaryIssuesContainerView issuesContainer;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView title;

    private ComplaintsSummaryFragmentBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ViewholderSecondaryButtonBinding addButton,
            @NonNull final ViewholderPrimaryButtonBinding submitButton,
            @NonNull final ComplaintsSummaryIssuesContainerView complaintsSummaryIssues,
            @NonNull final TextView note,
            @NonNull final TextView title,
            @NonNull final ScrollView scrollContainer,
            @NonNull final ToolbarWithTitleBinding toolbar
    ) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.submitButton = submitButton;
        this.issuesContainer = complaintsSummaryIssues;
        this.note = note;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks ids in this order: add button, submit button, issues container, note, title, scroll
     * container, toolbar. The first missing one is reported by resource name and nothing after it
     * is looked up. Nested bindings already built for earlier ids are discarded.
     */
    @NonNull
    public static ComplaintsSummaryFragmentBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            id = R.id.complaints_add_button;
            View viewaddButton = rootView.findViewById(id);
            if (viewaddButton == null) {
                break missingId;
            }
            ViewholderSecondaryButtonBinding binding_addButton = ViewholderSecondaryButtonBinding.bind(viewaddButton);
            id = R.id.complaints_submit_button;
            // Reuses the add button local for the submit button view; the add binding was already
            // created from it.
            viewaddButton = rootView.findViewById(id);
            if (viewaddButton == null) {
                break missingId;
            }
            ViewholderPrimaryButtonBinding binding_submitButton = ViewholderPrimaryButtonBinding.bind(viewaddButton);
            id = R.id.complaints_summary_issues_container;
            ComplaintsSummaryIssuesContainerView complaintsSummaryIssues = rootView.findViewById(id);
            if (complaintsSummaryIssues == null) {
                break missingId;
            }
            id = R.id.complaints_summary_note;
            TextView note = rootView.findViewById(id);
            if (note == null) {
                break missingId;
            }
            id = R.id.complaints_summary_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.scroll_container;
            ScrollView scrollContainer = rootView.findViewById(id);
            if (scrollContainer == null) {
                break missingId;
            }
            // Declared before the lookup but only assigned once the toolbar view is known
            // non-null.
            ToolbarWithTitleBinding binding_toolbar;
            id = R.id.toolbar;
            View viewscrollContainer = rootView.findViewById(id);
            if (viewscrollContainer == null) {
                break missingId;
            }
            binding_toolbar = ToolbarWithTitleBinding.bind(viewscrollContainer);

            return new ComplaintsSummaryFragmentBinding(
                    (ConstraintLayout) rootView,
                    binding_addButton,
                    binding_submitButton,
                    complaintsSummaryIssues,
                    note,
                    title,
                    scrollContainer,
                    binding_toolbar);
        }
        // id still holds the failed lookup here, since every exit from the block other than the
        // return is a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
