/*
 * Binds a layout whose root is itself a TextView, so bind does no id lookup and both fields refer
 * to the same view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class TripDashboardTileHeaderViewholderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  private TripDashboardTileHeaderViewholderBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardTileHeaderViewholderBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message "rootView", before
    // any cast.
    Objects.requireNonNull(rootView, "rootView");

    TextView textView = (TextView) rootView;

    return new TripDashboardTileHeaderViewholderBinding((TextView) rootView, textView);
  }
}
