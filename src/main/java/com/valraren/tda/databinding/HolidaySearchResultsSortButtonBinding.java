/*
 * Holds an ImageView that is the whole layout and returns it from getRoot typed as ImageView, so
 * callers can set its image or click handling without a cast.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolidaySearchResultsSortButtonBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  private HolidaySearchResultsSortButtonBinding(@NonNull ImageView rootView,
      @NonNull ImageView root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
