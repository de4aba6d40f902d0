/*
 * Keeps the RelativeLayout root of a sub-group row and returns it unchanged from getRoot; because
 * the constructor is private, only code inside this class can create an instance.
 */
package com.valraren.tda.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlightSearchFlightToFromSubGroupAirportModelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private FlightSearchFlightToFromSubGroupAirportModelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootView2, @NonNull TextView titleTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
