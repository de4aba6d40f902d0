/*
 * Binds the authentication screen: a ConstraintLayout root with an alert banner, a loading
 * progress bar, a TuiRecyclerView list, a CoordinatorLayout with id snackbarPosition and a titled
 * toolbar. bind looks these up in that order and fails at the first one that is missing.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.AlertBannerView;

/**
 * AuthenticationFragmentBinding class.
 */
public final class AuthenticationFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    /**
     * progress is bound from base_progress and recyclerList from base_recycler_list; the field
     * names differ from the layout IDs, so search the layout by those IDs.
     */
    @NonNull
    public final ContentLoadingProgressBar progress;

    @NonNull
    public final TuiRecyclerView recyclerList;

    @NonNull
    public final CoordinatorLayout snackbarPosition;

    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private AuthenticationFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AlertBannerView alertBannerView, @NonNull ContentLoadingProgressBar contentLoadingProgressBar, @NonNull TuiRecyclerView tuiRecyclerView, @NonNull ConstraintLayout constraintLayout2, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootView = constraintLayout;
        this.alertBanner = alertBannerView;
        this.progress = contentLoadingProgressBar;
        this.recyclerList = tuiRecyclerView;
        this.snackbarPosition = coordinatorLayout;
        this.toolbar = toolbarWithTitleBinding;
    }

    @NonNull
    public static AuthenticationFragmentBinding bind(@NonNull View view) {
        int i = R.id.alert_banner_view;
        AlertBannerView alertBannerView = (AlertBannerView) view.findViewById(R.id.alert_banner_view);
        if (alertBannerView != null) {
            i = R.id.base_progress;
            ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) view.findViewById(R.id.base_progress);
            if (contentLoadingProgressBar != null) {
                i = R.id.base_recycler_list;
                TuiRecyclerView tuiRecyclerView = (TuiRecyclerView) view.findViewById(R.id.base_recycler_list);
                if (tuiRecyclerView != null) {
                    // The root cast sits after the first three lookups, so a root that is not a
                    // ConstraintLayout throws ClassCastException only once those children were
                    // found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                    i = R.id.snackbarPosition;
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.snackbarPosition);
                    if (coordinatorLayout != null) {
                        i = R.id.toolbar;
                        View findViewById = view.findViewById(R.id.toolbar);
                        if (findViewById != null) {
                            // The same root object is passed twice, once as the root and once in
                            // the second ConstraintLayout slot, and the toolbar child is bound
                            // here, last.
                            return new AuthenticationFragmentBinding(constraintLayout, alertBannerView, contentLoadingProgressBar, tuiRecyclerView, constraintLayout, coordinatorLayout, ToolbarWithTitleBinding.bind(findViewById));
                        }
                    }
                }
            }
        }
        // Example: with the banner and progress bar present but base_recycler_list absent, i
        // equals R.id.base_recycler_list and the message names it; snackbarPosition and toolbar
        // are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
