/*
 * Wraps a view whose root is a Google Maps MapView. The same MapView is kept as both rootView and
 * mapView, and no child lookup is made.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class HolidayDetailsMapViewholderBinding implements ViewBinding {
  @NonNull
  public final com.google.android.gms.maps.MapView rootView;

  @NonNull
  public final com.google.android.gms.maps.MapView mapView;

  private HolidayDetailsMapViewholderBinding(@NonNull com.google.android.gms.maps.MapView rootView,
      @NonNull com.google.android.gms.maps.MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public com.google.android.gms.maps.MapView getRoot() {
    return rootView;
  }

  /**
   * Callers forward the MapView lifecycle calls through mapView or getRoot(). Both return the same
   * object.
   */
  @NonNull
  public static HolidayDetailsMapViewholderBinding bind(@NonNull View rootView) {
    // A null argument throws NullPointerException with the message "rootView" before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be com.google.android.gms.maps.MapView or a subclass. Any
    // other view throws ClassCastException.
    MapView mapView = (MapView) rootView;

    return new HolidayDetailsMapViewholderBinding((MapView) rootView, mapView);
  }
}
