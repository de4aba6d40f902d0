/*
 * Holds the ConstraintLayout at the root of the small carousel item layout; getRoot returns it
 * narrowed from View.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TripDashboardWidgetSmallCarouselItemViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private TripDashboardWidgetSmallCarouselItemViewholderBinding(
      @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
