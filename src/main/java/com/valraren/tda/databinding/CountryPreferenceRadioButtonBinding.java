/*
 * Wraps a layout whose root is a single RadioButton, with no child views to look up; getRoot
 * returns that button.
 */
package com.valraren.tda.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CountryPreferenceRadioButtonBinding implements ViewBinding {
  @NonNull
  public final RadioButton rootView;

  private CountryPreferenceRadioButtonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }
}
