package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.datepicker.DatePickerView;

/**
 * Holds a DatePickerView that is both the layout root and the date field, and keeps only that root
 * for getRoot.
 */
public final class AuthenticationViewholderAuthDateFieldBinding implements ViewBinding {
  @NonNull
  public final DatePickerView rootView;

  private AuthenticationViewholderAuthDateFieldBinding(@NonNull DatePickerView rootView,
      @NonNull DatePickerView authDatePicker) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public DatePickerView getRoot() {
    return rootView;
  }
}
