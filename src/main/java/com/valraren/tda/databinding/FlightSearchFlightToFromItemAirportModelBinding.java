/*
 * Keeps the LinearLayout root of an item row and returns it unchanged from getRoot; the
 * constructor is private, so no code outside this class can create an instance.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlightSearchFlightToFromItemAirportModelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private FlightSearchFlightToFromItemAirportModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeTv, @NonNull TextView textTv, @NonNull LinearLayout rootView2) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
