/*
 * Binds a layout whose root is an AppBarLayout holding a CollapsingToolbarLayout and a MapView.
 * bind treats the root itself as the app bar, then looks up the collapsing toolbar and the map
 * view by ID. It throws an exception naming the first of these that is not found. Only the root is
 * stored, and getRoot returns it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valraren.tda.R;

public final class LocationAndMapCollapsingMapToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  private LocationAndMapCollapsingMapToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MapView googleMapView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAndMapCollapsingMapToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is the app bar, so it is cast rather than looked up; a root of another type
      // throws ClassCastException before any lookup runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.google_map_view;
      MapView googleMapView = rootView.findViewById(id);
      if (googleMapView == null) {
        break missingId;
      }

      return new LocationAndMapCollapsingMapToolbarBinding((AppBarLayout) rootView, appBar,
          collapsingToolbar, googleMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
