/*
 * Wraps an inflated FlexboxLayout as a ViewBinding whose root also serves as the categories
 * container, so both fields name the same view. bind looks up no children; it only null-checks the
 * given root and casts it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewholderCategoriesBinding implements ViewBinding {
  @NonNull
  public final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout categoriesLayout;

  private ViewholderCategoriesBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout container) {
    this.rootView = rootView;
    this.categoriesLayout = container;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCategoriesBinding bind(@NonNull View rootView) {
    // An explicit check fails with a NullPointerException whose message names rootView, before the
    // cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlexboxLayout container = (FlexboxLayout) rootView;

    return new ViewholderCategoriesBinding((FlexboxLayout) rootView, container);
  }
}
