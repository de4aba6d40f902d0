/*
 * Wraps an inflated flight-details layout whose root is a ConstraintLayout and exposes its two
 * TuiRecyclerView lists and its MapView as final fields. The static bind method is the only way to
 * build an instance. It looks up each child under the given root and either passes all three to
 * the private constructor or throws, naming the first id it could not find. getRoot returns the
 * same root view that was passed to bind.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

public final class FlightDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView bottomRecycler;

  @NonNull
  public final MapView mapFlightPath;

  @NonNull
  public final TuiRecyclerView topRecycler;

  private FlightDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView bottomRecycler, @NonNull MapView mapFlightPath,
      @NonNull TuiRecyclerView topRecycler) {
    this.rootView = rootView;
    this.bottomRecycler = bottomRecycler;
    this.mapFlightPath = mapFlightPath;
    this.topRecycler = topRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of the labeled block it
    // still names the view that was missing.
    int id;
    missingId: {
      id = R.id.bottom_recycler;
      TuiRecyclerView bottomRecycler = rootView.findViewById(id);
      if (bottomRecycler == null) {
        break missingId;
      }

      id = R.id.map_flight_path;
      MapView mapFlightPath = rootView.findViewById(id);
      if (mapFlightPath == null) {
        break missingId;
      }

      id = R.id.top_recycler;
      TuiRecyclerView topRecycler = rootView.findViewById(id);
      if (topRecycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all three children were found.
      return new FlightDetailsFragmentBinding((ConstraintLayout) rootView, bottomRecycler,
          mapFlightPath, topRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
