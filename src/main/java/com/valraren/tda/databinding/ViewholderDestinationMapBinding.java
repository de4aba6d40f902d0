/*
 * Wraps an inflated MapView as a ViewBinding, exposing the same view as both rootView and mapView.
 * bind looks up no children; it null-checks the root and casts it, so any root that is not a
 * MapView throws ClassCastException.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class ViewholderDestinationMapBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView mapView;

  private ViewholderDestinationMapBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderDestinationMapBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MapView mapView = (MapView) rootView;

    return new ViewholderDestinationMapBinding((MapView) rootView, mapView);
  }
}
