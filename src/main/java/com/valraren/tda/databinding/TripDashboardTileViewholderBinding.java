/*
 * Holds the TripDashboardItemView at the root of the tile layout; getRoot returns it narrowed from
 * View, so callers need no cast.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.tripdashboard.views.TripDashboardItemView;

public final class TripDashboardTileViewholderBinding implements ViewBinding {
  @NonNull
  public final TripDashboardItemView rootView;

  private TripDashboardTileViewholderBinding(@NonNull TripDashboardItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TripDashboardItemView getRoot() {
    return rootView;
  }
}
