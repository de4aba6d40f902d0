/*
 * Holds the LinearLayout root of an activity layout with a frame container and returns it from
 * getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InappbrowserActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private InappbrowserActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
