/*
 * Holds the ConstraintLayout root of a nearby-airports search row and returns it from getRoot.
 * Only the root is stored as a field, so callers reach any child views through that root.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewholderSearchNearbyAirportsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ViewholderSearchNearbyAirportsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentLocationTitle, @NonNull TextView currentLocationTitleSubtitle,
      @NonNull ImageView locationAirportPin, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
