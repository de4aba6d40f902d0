/*
 * Holds the FrameLayout root of a separator card row and returns it from getRoot. Only that root
 * is stored as a field.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderSeparatorCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ViewholderSeparatorCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
