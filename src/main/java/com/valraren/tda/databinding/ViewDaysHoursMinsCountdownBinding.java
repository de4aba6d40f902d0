/*
 * Holds a LinearLayout as a ViewBinding root. The private constructor takes it along with six text
 * views, and getRoot returns the stored root.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewDaysHoursMinsCountdownBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ViewDaysHoursMinsCountdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView daysValue, @NonNull TextView daysValueBg, @NonNull TextView hoursValue,
      @NonNull TextView hoursValueBg, @NonNull TextView minutesValue,
      @NonNull TextView minutesValueBg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
