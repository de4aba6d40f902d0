/*
 * Wraps the simple activity's FrameLayout root; the constructor also accepts the simpleContainer
 * view, but only the root is kept and returned by getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivitySimpleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ActivitySimpleBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout simpleContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
