/*
 * Binds a single-tab flights fragment layout that holds an empty state view and a TuiRecyclerView,
 * and exposes the recycler view to callers. bind requires empty_state_view and then recycler_view,
 * throws a NullPointerException naming the first absent id and casts the root to ConstraintLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * A view binding for holiday_config_flights_for_single_tab_fragment.xml
 */
public final class HolidayConfigFlightsForSingleTabFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  private HolidayConfigFlightsForSingleTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass a root view that already exists; bind only searches it and does no inflation
   * itself.
   */
  @NonNull
  public static HolidayConfigFlightsForSingleTabFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // If both ids are absent, only empty_state_view is reported, because its lookup comes first
      // and breaks out of the block.
      id = R.id.recycler_view;
      TuiRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after both
      // lookups have succeeded.
      return new HolidayConfigFlightsForSingleTabFragmentBinding((ConstraintLayout) rootView,
          emptyStateView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
