/*
 * Holds the ConstraintLayout root of a screen and returns it from getRoot. Its private constructor
 * also takes an empty state view, a status include binding and a toolbar include binding.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HotelCheckInSubmitFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private HotelCheckInSubmitFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull SubmitFormStatusLayoutBinding submitFormStatus,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
