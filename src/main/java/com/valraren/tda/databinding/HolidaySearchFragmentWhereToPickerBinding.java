/*
 * Binds the where-to picker layout the same way. bind looks up each required child by id under a
 * RelativeLayout root, wraps the app bar in its nested binding, and passes everything to the
 * private constructor for storage in final fields. The first absent id ends the search and is
 * reported by name in a NullPointerException; otherwise one fully populated binding is returned.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * Represents the holiday_search_fragment_where_to_picker.xml.
 */
public final class HolidaySearchFragmentWhereToPickerBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Nested binding created from the view at R.id.app_bar; the app bar's own views are reached
     * through this field rather than through this class's fields.
     */
    @NonNull
    public final AppBarLayoutWithActionButtonAndSearchViewBinding appBar;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final ContentLoadingProgressBar horizontalProgressBar;
    @NonNull
    public final TextView noMatching;
    /**
     * A RelativeLayout container here, while the airport picker's field of the same name is a
     * Group, so code shared between the two screens cannot treat these fields as one type.
     */
    @NonNull
    public final RelativeLayout noMatchingLayout;
    @NonNull
    public final TextView noMatchingModify;
    @NonNull
    public final TextView pickerAlert;
    @NonNull
    public final RecyclerView recentSearchRecycleView;
    /**
     * Also a RelativeLayout container rather than a Group, unlike airportRecentSelections in the
     * airport picker binding.
     */
    @NonNull
    public final RelativeLayout recentSelections;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final TextView singleSelectionLabel;

    /**
     * Private: only bind creates instances, after checking each argument for null.
     */
    private HolidaySearchFragmentWhereToPickerBinding(
        @NonNull final RelativeLayout rootView,
        @NonNull final AppBarLayoutWithActionButtonAndSearchViewBinding appBar,
        @NonNull final EmptyStateView emptyStateView,
        @NonNull final ContentLoadingProgressBar horizontalProgressBar,
        @NonNull final TextView noMatching,
        @NonNull final RelativeLayout noMatchingLayout,
        @NonNull final TextView noMatchingModify,
        @NonNull final TextView pickerAlert,
        @NonNull final RecyclerView recentSearchRecycleView,
        @NonNull final RelativeLayout recentSelections,
        @NonNull final RecyclerView recycleView,
        @NonNull final TextView singleSelectionLabel) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.emptyStateView = emptyStateView;
        this.horizontalProgressBar = horizontalProgressBar;
        this.noMatching = noMatching;
        this.noMatchingLayout = noMatchingLayout;
        this.noMatchingModify = noMatchingModify;
        this.pickerAlert = pickerAlert;
        this.recentSearchRecycleView = recentSearchRecycleView;
        this.recentSelections = recentSelections;
        this.recycleView = recycleView;
        this.singleSelectionLabel = singleSelectionLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidaySearchFragmentWhereToPickerBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Any break leaves this block with id set to the lookup that returned null, skipping the
        // return. The app bar is checked first, so a layout missing both app_bar and picker_alert
        // reports app_bar.
        missingId: {
            id = R.id.app_bar;
            View appBarView = rootView.findViewById(id);
            if (appBarView == null) {
                break missingId;
            }
            // Exceptions from the nested bind propagate unchanged and stop the remaining ten
            // lookups.
            AppBarLayoutWithActionButtonAndSearchViewBinding appBar = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarView);

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.horizontal_progress_bar;
            ContentLoadingProgressBar horizontalProgressBar = rootView.findViewById(id);
            if (horizontalProgressBar == null) {
                break missingId;
            }

            id = R.id.no_matching;
            TextView noMatching = rootView.findViewById(id);
            if (noMatching == null) {
                break missingId;
            }

            id = R.id.no_matching_layout;
            RelativeLayout noMatchingLayout = rootView.findViewById(id);
            if (noMatchingLayout == null) {
                break missingId;
            }

            id = R.id.no_matching_modify;
            TextView noMatchingModify = rootView.findViewById(id);
            if (noMatchingModify == null) {
                break missingId;
            }

            id = R.id.picker_alert;
            TextView pickerAlert = rootView.findViewById(id);
            if (pickerAlert == null) {
                break missingId;
            }

            id = R.id.recent_search_recycle_view;
            RecyclerView recentSearchRecycleView = rootView.findViewById(id);
            if (recentSearchRecycleView == null) {
                break missingId;
            }

            id = R.id.recent_selections;
            RelativeLayout recentSelections = rootView.findViewById(id);
            if (recentSelections == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.single_selection_label;
            TextView singleSelectionLabel = rootView.findViewById(id);
            if (singleSelectionLabel == null) {
                break missingId;
            }

            // The cast happens only after all eleven lookups pass; a root of another type raises
            // ClassCastException here instead of the missing-view exception.
            return new HolidaySearchFragmentWhereToPickerBinding(
                (RelativeLayout) rootView,
                appBar,
                emptyStateView,
                horizontalProgressBar,
                noMatching,
                noMatchingLayout,
                noMatchingModify,
                pickerAlert,
                recentSearchRecycleView,
                recentSelections,
                recycleView,
                singleSelectionLabel
            );
        }
        // Reached only via break; resolves the failing id to its resource name so the message
        // identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
