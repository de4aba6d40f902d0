/*
 * Holds an AspectRatioRelativeLayout root and returns it from getRoot with its own type, so
 * callers need no cast; no child views are exposed and the constructor is private.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.containers.AspectRatioRelativeLayout;

public final class ViewholderInfoCardImageBinding implements ViewBinding {
  @NonNull
  public final AspectRatioRelativeLayout rootView;

  private ViewholderInfoCardImageBinding(@NonNull AspectRatioRelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AspectRatioRelativeLayout getRoot() {
    return rootView;
  }
}
