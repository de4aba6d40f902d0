/*
 * Holds the RelativeLayout at the root of a temperature display and returns it from getRoot typed
 * as RelativeLayout. The private constructor takes the day and night text views, an icon, a badge
 * image and a separator alongside the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class HotelAverageTemperatureViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private HotelAverageTemperatureViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView averageTemperatureDay, @NonNull TextView averageTemperatureNight,
      @NonNull TintedIconImageView averageTempIcon, @NonNull ImageView prevAverageTemperatureBadge,
      @NonNull View separator) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
