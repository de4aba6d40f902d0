/*
 * Holds a FrameLayout root and returns it from getRoot; no child views are exposed, and the
 * constructor is private.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderHotelContactDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ViewholderHotelContactDetailsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
