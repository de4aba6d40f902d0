/*
 * Binds a profile emergency-contact screen's loading overlay, empty-state view, list and included
 * toolbar under one root. bind checks these four children in that order and stops at the first
 * absent one with a NullPointerException naming it. Otherwise it passes them to the private
 * constructor, with the root cast to ConstraintLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class FragmentProfileEmergencyContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;
    @NonNull
    public final EmptyStateView emptyStateView;
    /**
     * The cast in bind throws ClassCastException if the view under profile_list is not a
     * TuiRecyclerView.
     */
    @NonNull
    public final TuiRecyclerView profileList;

    /**
     * Only bind calls this, after each lookup has returned non-null.
     */
    private FragmentProfileEmergencyContactBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
            @NonNull EmptyStateView emptyStateView,
            @NonNull TuiRecyclerView profileList,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.contentLoadingProgress = contentLoadingProgress;
        this.emptyStateView = emptyStateView;
        this.profileList = profileList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentProfileEmergencyContactBinding bind(@NonNull View view) {
        int id;
        View childView;
        id = R.id.content_loading_progress;
        ContentLoadingProgressWithOverlay contentLoadingProgress = (ContentLoadingProgressWithOverlay) view.findViewById(id);
        if (contentLoadingProgress != null) {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = (EmptyStateView) view.findViewById(id);
            if (emptyStateView != null) {
                id = R.id.profile_list;
                TuiRecyclerView profileList = (TuiRecyclerView) view.findViewById(id);
                // The short-circuit keeps id at profile_list when the list is missing. The toolbar
                // id is assigned only once the list has been found.
                if (profileList != null && (childView = view.findViewById((id = R.id.toolbar))) != null) {
                    ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(childView);
                    return new FragmentProfileEmergencyContactBinding((ConstraintLayout) view, contentLoadingProgress, emptyStateView, profileList, toolbar);
                }
            }
        }
        // Reached with id naming the first absent child, for example content_loading_progress if
        // the overlay is missing, since that check comes first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
