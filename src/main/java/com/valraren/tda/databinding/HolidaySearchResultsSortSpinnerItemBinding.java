/*
 * Wraps a layout made of one TextView and returns that TextView from getRoot with its own type, so
 * adapter code can set text on it without a cast.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolidaySearchResultsSortSpinnerItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private HolidaySearchResultsSortSpinnerItemBinding(@NonNull TextView rootView,
      @NonNull TextView spinnerText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
