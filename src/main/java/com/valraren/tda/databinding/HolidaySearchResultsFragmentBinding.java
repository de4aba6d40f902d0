/*
 * Binds a results screen: a ConstraintLayout root with a results list, a row of bubbles, a
 * map-results chip, a toolbar include and several layout helpers. bind resolves eight ids in a
 * fixed order and wraps the background and toolbar includes in their own bindings. It passes the
 * root layout twice, once as the binding root and once as refreshToolbar. Fields are exposed for
 * the results list, the bubbles list, the chip and the toolbar binding. Binding throws with the
 * first missing id's resource name before any field is set.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.Chip;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidaySearchResultsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  @NonNull
  public final RecyclerView bubblesRecycleView;

  @NonNull
  public final Chip holidaySearchMapResultsChip;

  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  private HolidaySearchResultsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull Barrier bubblesBarrier,
      @NonNull RecyclerView bubblesRecycleView, @NonNull EmptyStateView emptyStateView,
      @NonNull Chip holidaySearchMapResultsChip, @NonNull LayoutBackgroundViewBinding layoutBackgroundView,
      @NonNull ConstraintLayout refreshToolbar, @NonNull CoordinatorLayout snackbarPosition,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.root = rootView;
    this.baseRecyclerList = baseRecyclerList;
    this.bubblesRecycleView = bubblesRecycleView;
    this.holidaySearchMapResultsChip = holidaySearchMapResultsChip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The cast of rootView to ConstraintLayout happens midway, after the background include is
   * bound. A root of another type therefore throws ClassCastException there rather than at the
   * end, once the earlier lookups have already run.
   */
  @NonNull
  public static HolidaySearchResultsFragmentBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.base_recycler_list;
      TuiRecyclerView baseRecyclerList = rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.bubbles_barrier;
      Barrier bubblesBarrier = rootView.findViewById(id);
      if (bubblesBarrier == null) {
        break missingId;
      }

      id = R.id.bubbles_recycle_view;
      RecyclerView bubblesRecycleView = rootView.findViewById(id);
      if (bubblesRecycleView == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.holiday_search_map_results_chip;
      Chip holidaySearchMapResultsChip = rootView.findViewById(id);
      if (holidaySearchMapResultsChip == null) {
        break missingId;
      }

      id = R.id.layoutBackgroundView;
      View layoutBackgroundView = rootView.findViewById(id);
      if (layoutBackgroundView == null) {
        break missingId;
      }
      LayoutBackgroundViewBinding binding_layoutBackgroundView = LayoutBackgroundViewBinding.bind(layoutBackgroundView);

      // The root layout itself fills this slot.
      ConstraintLayout refreshToolbar = (ConstraintLayout) rootView;

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The same rootView object fills both the root slot and the refreshToolbar slot of the
      // constructor.
      return new HolidaySearchResultsFragmentBinding(refreshToolbar, baseRecyclerList,
          bubblesBarrier, bubblesRecycleView, emptyStateView, holidaySearchMapResultsChip,
          binding_layoutBackgroundView, refreshToolbar, snackbarPosition, binding_toolbar);
    }
    // id holds the last value assigned before the break, for example R.id.snackbarPosition when
    // the CoordinatorLayout is absent; taking refreshToolbar from the root needs no lookup and
    // leaves id unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
