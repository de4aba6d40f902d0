/*
 * Binds a travel companion screen whose ConstraintLayout root holds an empty state view, a primary
 * button footer, a TuiRecyclerView, a CoordinatorLayout named snackbarPosition and an included
 * toolbar. bind walks these in a fixed order and binds the two included subtrees, the footer and
 * the toolbar, with their own binding classes at the point each is found. Only rootLayout,
 * primaryButtonFooter and recyclerTravelCompanion are stored as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class TravelCompanionFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final PrimaryButtonFooterBinding primaryButtonFooter;

    @NonNull
    public final TuiRecyclerView recyclerTravelCompanion;

    private TravelCompanionFragmentBinding(@NonNull ConstraintLayout rootLayout,
                                           @NonNull EmptyStateView emptyStateView,
                                           @NonNull PrimaryButtonFooterBinding primaryButtonFooter,
                                           @NonNull TuiRecyclerView recyclerTravelCompanion,
                                           @NonNull CoordinatorLayout snackbarPosition,
                                           @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.primaryButtonFooter = primaryButtonFooter;
        this.recyclerTravelCompanion = recyclerTravelCompanion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TravelCompanionFragmentBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.empty_state_view;
        final EmptyStateView emptyStateView = rootView.findViewById(R.id.empty_state_view);
        if (emptyStateView != null) {
            id = R.id.primary_button_footer;
            final View primaryButtonFooter = rootView.findViewById(R.id.primary_button_footer);
            if (primaryButtonFooter != null) {

                // The footer is bound as soon as it is found, before the recycler, snackbar and
                // toolbar lookups. So a failure inside PrimaryButtonFooterBinding.bind surfaces
                // before any later missing view can be reported.
                PrimaryButtonFooterBinding primaryButtonFooterBinding = PrimaryButtonFooterBinding.bind(primaryButtonFooter);
                // id moves on after the nested bind so that a later null lookup reports its own ID
                // rather than the footer's.
                id = R.id.recycler_travel_companion;
                final TuiRecyclerView recyclerTravelCompanion = rootView.findViewById(R.id.recycler_travel_companion);
                if (recyclerTravelCompanion != null) {
                    id = R.id.snackbarPosition;
                    // This CoordinatorLayout is required for bind to succeed, although it is not
                    // kept as a field.
                    final CoordinatorLayout snackbarPosition = rootView.findViewById(R.id.snackbarPosition);
                    if (snackbarPosition != null) {
                        id = R.id.toolbar;
                        final View toolbar = rootView.findViewById(R.id.toolbar);
                        if (toolbar != null) {

                            // The toolbar is bound last, after every lookup passed, so its errors
                            // appear only when all other required views exist.
                            ToolbarWithTitleBinding toolbarWithTitleBinding = ToolbarWithTitleBinding.bind(toolbar);

                            return new TravelCompanionFragmentBinding((ConstraintLayout) rootView,
                                    emptyStateView,
                                    primaryButtonFooterBinding,
                                    recyclerTravelCompanion,
                                    snackbarPosition,
                                    toolbarWithTitleBinding);
                        }
                    }
                }
            }
        }

        // For example, a layout lacking recycler_travel_companion fails here with that name, after
        // the footer has already been bound.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
