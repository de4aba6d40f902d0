/*
 * Holds a CoordinatorLayout as the root of a binding. getRoot returns that same view, and no child
 * views are exposed as fields.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

public final class ProductDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  private ProductDetailFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
