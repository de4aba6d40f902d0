/*
 * Gives typed access to a secondary button row layout. bind treats the passed view as the button
 * itself and wraps it without looking at any children.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The layout is one MaterialButton, so rootView and outlinedButton are the same instance.
 */
public final class ViewholderSecondaryButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton outlinedButton;

  private ViewholderSecondaryButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton outlinedButton) {
    this.rootView = rootView;
    this.outlinedButton = outlinedButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSecondaryButtonBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the parameter name as the message, before the cast can
    // run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MaterialButton throws ClassCastException. The same reference then
    // fills both constructor arguments.
    MaterialButton outlinedButton = (MaterialButton) rootView;

    return new ViewholderSecondaryButtonBinding((MaterialButton) rootView, outlinedButton);
  }
}
