/*
 * Holds the RelativeLayout root of a group row layout and returns it from getRoot; the constructor
 * is private, so instances can only be created inside this class.
 */
package com.valraren.tda.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlightSearchFlightToFromGroupAirportModelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private FlightSearchFlightToFromGroupAirportModelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootView2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
