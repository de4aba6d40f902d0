/*
 * Wraps a ConstraintLayout root and returns it from getRoot. The private constructor is the only
 * way to create an instance, and root is the only field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidayDetailsWeatherTempBarBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  private HolidayDetailsWeatherTempBarBinding(@NonNull ConstraintLayout root,
      @NonNull TextView temperatureCelsiumView, @NonNull View temperatureIndicator,
      @NonNull TextView temperatureFahrenheitView) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
