/*
 * Holds the view tree of a booking summary card with a RelativeLayout root. The constructor takes
 * a barrier, the reference, lead and holiday label/value pairs, two image views and the
 * last-checked texts, and getRoot returns the root.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

public final class BookingCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  private BookingCardBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView reference, @NonNull TextView referenceValue,@NonNull TextView lead,
      @NonNull TextView leadValue, @NonNull TextView holiday,
      @NonNull TextView holidayValue, @NonNull ImageView creditProviderLogo,
      @NonNull ImageView recentlyView, @NonNull TextView lastCheckedDate,
      @NonNull TextView lastCheckedText) {
    this.root = rootView;
  }

  /**
   * Returns the RelativeLayout passed as rootView to the private constructor.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
