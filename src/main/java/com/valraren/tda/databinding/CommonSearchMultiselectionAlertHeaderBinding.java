/*
 * Wraps a RelativeLayout root for an alert header; getRoot is the only accessor, and this class
 * offers no bind method that looks children up.
 */
package com.valraren.tda.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonSearchMultiselectionAlertHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Constructor arguments beyond rootView are accepted but not exposed.
   */
  private CommonSearchMultiselectionAlertHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
