/*
 * Gives typed access to the views of the airport picker screen. bind looks up each required child
 * by id under a given root and wraps the app bar's subtree in its own nested binding. It then
 * hands the results to the private constructor, which keeps them in final fields. Callers obtain
 * the root, call bind once, then reach the views through the fields or getRoot. Lookup stops at
 * the first absent id and throws a NullPointerException naming it, so a partially filled binding
 * is never returned.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * Represents the holiday_search_fragment_airport_picker.xml.
 */
public final class HolidaySearchFragmentAirportPickerBinding implements ViewBinding {
    /**
     * The layout's root, the same object passed to bind after a cast to ConstraintLayout; getRoot
     * returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView airportPickerAlert;
    @NonNull
    public final TextView airportPickerFlightNoMatching;
    @NonNull
    public final TextView airportPickerFlightNoMatchingModify;
    @NonNull
    public final ContentLoadingProgressBar airportPickerHorizontalProgressBar;
    @NonNull
    public final RecyclerView airportPickerRecentSearchRecycleView;
    @NonNull
    public final RecyclerView airportPickerRecycleView;
    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references in the
     * layout, so those views can be shown or hidden together.
     */
    @NonNull
    public final Group airportRecentSelections;
    /**
     * A nested binding over the included app bar, built by that class's own bind from the view
     * found at R.id.app_bar rather than held as a plain view reference.
     */
    @NonNull
    public final AppBarLayoutWithActionButtonAndSearchViewBinding appBar;
    @NonNull
    public final ContentLoadingProgressBar contentLoadingProgressBar;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final Group noMatchingLayout;
    @NonNull
    public final TextView singleSelectionLabel;

    /**
     * Private, so instances come only from bind, which has already checked every argument for null
     * before construction.
     */
    private HolidaySearchFragmentAirportPickerBinding(
        @NonNull final ConstraintLayout rootView,
        @NonNull final TextView airportPickerAlert,
        @NonNull final TextView airportPickerFlightNoMatching,
        @NonNull final TextView airportPickerFlightNoMatchingModify,
        @NonNull final ContentLoadingProgressBar airportPickerHorizontalProgressBar,
        @NonNull final Barrier airportPickerRecentSearchBottomBarrier,
        @NonNull final RecyclerView airportPickerRecentSearchRecycleView,
        @NonNull final RecyclerView airportPickerRecycleView,
        @NonNull final Barrier airportPickerTopBarrierForRecyclerView,
        @NonNull final View airportRecentSelectionBottomLine,
        @NonNull final Group airportRecentSelections,
        @NonNull final AppBarLayoutWithActionButtonAndSearchViewBinding appBar,
        @NonNull final ContentLoadingProgressBar contentLoadingProgressBar,
        @NonNull final EmptyStateView emptyStateView,
        @NonNull final Group noMatchingLayout,
        @NonNull final TextView singleSelectionLabel) {
        this.rootView = rootView;
        this.airportPickerAlert = airportPickerAlert;
        this.airportPickerFlightNoMatching = airportPickerFlightNoMatching;
        this.airportPickerFlightNoMatchingModify = airportPickerFlightNoMatchingModify;
        this.airportPickerHorizontalProgressBar = airportPickerHorizontalProgressBar;
        this.airportPickerRecentSearchRecycleView = airportPickerRecentSearchRecycleView;
        this.airportPickerRecycleView = airportPickerRecycleView;
        this.airportRecentSelections = airportRecentSelections;
        this.appBar = appBar;
        this.contentLoadingProgressBar = contentLoadingProgressBar;
        this.emptyStateView = emptyStateView;
        this.noMatchingLayout = noMatchingLayout;
        this.singleSelectionLabel = singleSelectionLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a ConstraintLayout that contains every id looked up below; findViewById
     * searches the root and its descendants and returns null when no view carries the id.
     */
    @NonNull
    public static HolidaySearchFragmentAirportPickerBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // Labeled block: every break jumps past the return straight to the throw below, with id
        // still holding the id that failed. For example, if airport_picker_horizontal_progress_bar
        // is absent, the first three lookups succeed, id is set to that id, findViewById returns
        // null, and the break skips the remaining eleven lookups.
        missingId: {
            id = R.id.airport_picker_alert;
            TextView airportPickerAlert = rootView.findViewById(id);
            if (airportPickerAlert == null) {
                break missingId;
            }

            id = R.id.airport_picker_flight_no_matching;
            TextView airportPickerFlightNoMatching = rootView.findViewById(id);
            if (airportPickerFlightNoMatching == null) {
                break missingId;
            }

            id = R.id.airport_picker_flight_no_matching_modify;
            TextView airportPickerFlightNoMatchingModify = rootView.findViewById(id);
            if (airportPickerFlightNoMatchingModify == null) {
                break missingId;
            }

            id = R.id.airport_picker_horizontal_progress_bar;
            ContentLoadingProgressBar airportPickerHorizontalProgressBar = rootView.findViewById(id);
            if (airportPickerHorizontalProgressBar == null) {
                break missingId;
            }

            // Barrier lookups are checked like any other, so the layout must define them for bind
            // to succeed.
            id = R.id.airport_picker_recent_search_bottom_barrier;
            Barrier airportPickerRecentSearchBottomBarrier = rootView.findViewById(id);
            if (airportPickerRecentSearchBottomBarrier == null) {
                break missingId;
            }

            id = R.id.airport_picker_recent_search_recycle_view;
            RecyclerView airportPickerRecentSearchRecycleView = rootView.findViewById(id);
            if (airportPickerRecentSearchRecycleView == null) {
                break missingId;
            }

            id = R.id.airport_picker_recycle_view;
            RecyclerView airportPickerRecycleView = rootView.findViewById(id);
            if (airportPickerRecycleView == null) {
                break missingId;
            }

            id = R.id.airport_picker_top_barrier_for_recycler_view;
            Barrier airportPickerTopBarrierForRecyclerView = rootView.findViewById(id);
            if (airportPickerTopBarrierForRecyclerView == null) {
                break missingId;
            }

            id = R.id.airport_recent_selection_bottom_line;
            View airportRecentSelectionBottomLine = rootView.findViewById(id);
            if (airportRecentSelectionBottomLine == null) {
                break missingId;
            }

            id = R.id.airport_recent_selections;
            Group airportRecentSelections = rootView.findViewById(id);
            if (airportRecentSelections == null) {
                break missingId;
            }

            id = R.id.app_bar;
            // Fetched as a plain View because the nested binding's bind does its own lookups and
            // casts on this subtree.
            View appBarView = rootView.findViewById(id);
            if (appBarView == null) {
                break missingId;
            }
            // Runs only after the null check. Any exception from the nested bind propagates out of
            // this method before the remaining lookups run, and the id variable here is then never
            // reported.
            AppBarLayoutWithActionButtonAndSearchViewBinding appBar = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarView);

            id = R.id.content_loading_progress_bar;
            ContentLoadingProgressBar contentLoadingProgressBar = rootView.findViewById(id);
            if (contentLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.no_matching_layout;
            Group noMatchingLayout = rootView.findViewById(id);
            if (noMatchingLayout == null) {
                break missingId;
            }

            id = R.id.single_selection_label;
            TextView singleSelectionLabel = rootView.findViewById(id);
            if (singleSelectionLabel == null) {
                break missingId;
            }

            // The cast runs only after all fifteen lookups succeed, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than the missing-view
            // exception.
            return new HolidaySearchFragmentAirportPickerBinding(
                (ConstraintLayout) rootView,
                airportPickerAlert,
                airportPickerFlightNoMatching,
                airportPickerFlightNoMatchingModify,
                airportPickerHorizontalProgressBar,
                airportPickerRecentSearchBottomBarrier,
                airportPickerRecentSearchRecycleView,
                airportPickerRecycleView,
                airportPickerTopBarrierForRecyclerView,
                airportRecentSelectionBottomLine,
                airportRecentSelections,
                appBar,
                contentLoadingProgressBar,
                emptyStateView,
                noMatchingLayout,
                singleSelectionLabel
            );
        }
        // Reached only through a break. getResourceName turns the numeric id into a readable name
        // of the form package:type/entry, so the message names the absent view. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
