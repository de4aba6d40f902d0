/*
 * Keeps only the LinearLayout root of a weather condition view and returns it from getRoot. The
 * private constructor is the only place that sets that field, so instances come only from inside
 * this class.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class WeatherViewConditionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private WeatherViewConditionBinding(@NonNull final LinearLayout rootView,
      @NonNull final TintedIconImageView iconImageView, @NonNull final TextView outfitText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
