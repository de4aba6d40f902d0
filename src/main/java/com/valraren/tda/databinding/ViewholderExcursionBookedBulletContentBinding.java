/*
 * Wraps an inflated LinearLayout as a ViewBinding whose root also serves as the container field,
 * so both name the same view. bind looks up no children; it rejects a null root with a
 * NullPointerException and casts it, throwing ClassCastException for any other view type.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderExcursionBookedBulletContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ViewholderExcursionBookedBulletContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionBookedBulletContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout container = (LinearLayout) rootView;

    return new ViewholderExcursionBookedBulletContentBinding((LinearLayout) rootView, container);
  }
}
