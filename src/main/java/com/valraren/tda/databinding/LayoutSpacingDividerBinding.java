/*
 * Wraps a layout whose root view is itself the divider, so bind does no lookups and stores the
 * same View in both rootView and divider.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutSpacingDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  private LayoutSpacingDividerBinding(@NonNull View rootView, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpacingDividerBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView instead of producing a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutSpacingDividerBinding(rootView, rootView);
  }
}
