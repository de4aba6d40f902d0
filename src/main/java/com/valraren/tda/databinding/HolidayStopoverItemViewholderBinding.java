/*
 * Holds the LinearLayout at the root of a row and returns it from getRoot typed as LinearLayout,
 * so callers need no cast to use it.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolidayStopoverItemViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private HolidayStopoverItemViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView airportFrom, @NonNull TextView airportTo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
