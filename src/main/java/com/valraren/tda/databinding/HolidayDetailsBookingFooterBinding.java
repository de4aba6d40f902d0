/*
 * Wraps a booking footer whose root is a ConstraintLayout. The constructor is private and the
 * class keeps only that root, which getRoot returns. Child views are reached from it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class HolidayDetailsBookingFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private HolidayDetailsBookingFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holidayDetailsBookingFooterContainer,
      @NonNull Guideline holidayDetailsBookingFooterGlTop,
      @NonNull ViewholderPrimaryButtonBinding holidayDetailsBookingFooterPrimaryButton,
      @NonNull TextView holidayDetailsFooterNoOfBoards,
      @NonNull TextView holidayDetailsFooterOccupancy, @Nullable View holidayDetailsFooterSeparator) {
    this.rootView = rootView;
  }

  /**
   * This returns the same ConstraintLayout given to the constructor, not a copy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
