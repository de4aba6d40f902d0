/*
 * Holds the LinearLayout at the root of an item row and returns it from getRoot with its concrete
 * type, so callers can use LinearLayout methods on it without casting.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolidaySearchWhereToSearchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private HolidaySearchWhereToSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root, @NonNull ImageView destinationIcon,
      @NonNull TextView destinationTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
