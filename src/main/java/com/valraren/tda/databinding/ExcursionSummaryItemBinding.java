/*
 * Holds the root LinearLayout of a summary item and returns it from getRoot, as ViewBinding
 * requires; the private constructor keeps creation inside the class.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExcursionSummaryItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ExcursionSummaryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
