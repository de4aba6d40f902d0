/*
 * Holds the views of a map and location screen whose root is a CoordinatorLayout. bind requires an
 * app bar view, which it hands on to LocationAndMapCollapsingMapToolbarBinding.bind, an
 * EmptyStateView and a TuiRecyclerView list. Of these, only the list is kept as a field beside the
 * root. Callers fill the screen through locationAndMapList.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayDetailsMapAndLocationFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TuiRecyclerView locationAndMapList;

  private HolidayDetailsMapAndLocationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LocationAndMapCollapsingMapToolbarBinding appBarLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView locationAndMapList,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.locationAndMapList = locationAndMapList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The app bar is bound first, then the empty state view and the list. The first null stops the
   * method with that id's name in the message.
   */
  @NonNull
  public static HolidayDetailsMapAndLocationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The found app bar view is passed to the nested binding's bind at once. Any exception from
      // that call propagates before the empty state lookup runs.
      LocationAndMapCollapsingMapToolbarBinding appBarLayoutBinding = LocationAndMapCollapsingMapToolbarBinding.bind(appBarLayout);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.location_and_map_list;
      TuiRecyclerView locationAndMapList = (TuiRecyclerView) rootView.findViewById(id);
      if (locationAndMapList == null) {
        break missingId;
      }

      // Here the snackbar container is the root itself, cast after all lookups. On the details
      // screen, by contrast, it is a child found by id.
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

      // The root is cast to CoordinatorLayout twice, once above and once here. The first cast
      // decides whether a wrong root type fails.
      return new HolidayDetailsMapAndLocationFragmentBinding((CoordinatorLayout) rootView,
          appBarLayoutBinding, emptyStateView, locationAndMapList, snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
