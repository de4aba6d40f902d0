/*
 * Binds a tabbed flight-details layout rooted at a ConstraintLayout and keeps its progress bar and
 * ViewPager2 in final fields. bind checks three children in a fixed order, base_progress,
 * empty_state_view and then flight_view_pager, and stops at the first one that findViewById does
 * not return.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class FlightDetailsTabsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ViewPager2 flightViewPager;

  private FlightDetailsTabsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull EmptyStateView emptyStateView,
      @NonNull ViewPager2 flightViewPager) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.flightViewPager = flightViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsTabsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and a null result breaks to the code after the block,
    // where getResources().getResourceName(id) turns the failing id into a readable name. For
    // example, if base_progress is found but empty_state_view is not, the exception message ends
    // with id/empty_state_view.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.flight_view_pager;
      ViewPager2 flightViewPager = rootView.findViewById(id);
      if (flightViewPager == null) {
        break missingId;
      }

      return new FlightDetailsTabsFragmentBinding((ConstraintLayout) rootView, progressBar,
          emptyStateView, flightViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
