/*
 * Binds the widget carousel layout, a ConstraintLayout with a title and a nested RecyclerView.
 * bind finds the recycler by nested_recycler_view and then the title by title, throwing for the
 * first one that is absent. Only after both are found does it cast the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TripDashboardWidgetCarouselViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView nestedRecyclerView;

  @NonNull
  public final TextView titleText;

  private TripDashboardWidgetCarouselViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nestedRecyclerView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.nestedRecyclerView = nestedRecyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardWidgetCarouselViewholderBinding bind(@NonNull View rootView) {
    int id;
    // If both ids are absent, the exception names nested_recycler_view, because that lookup runs
    // first and breaks out before title is tried.
    missingId: {
      id = R.id.nested_recycler_view;
      RecyclerView nestedRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (nestedRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      // findViewById searches only this root's subtree, so the title id resolves to this layout's
      // own text view even if other layouts use the same id.
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new TripDashboardWidgetCarouselViewholderBinding((ConstraintLayout) rootView,
          nestedRecyclerView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
