/*
 * Gives typed access to a primary button row layout. bind wraps the given view directly with no
 * child search, so the view passed in must be the button itself.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The layout is one MaterialButton, so rootView and primaryButton are the same instance.
 */
public final class ViewholderPrimaryButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton primaryButton;

  private ViewholderPrimaryButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton primaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderPrimaryButtonBinding bind(@NonNull View rootView) {
    // Fails fast on a null view, with the parameter name as the message, rather than failing at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MaterialButton throws ClassCastException here. The same reference is
    // then passed for both constructor arguments.
    MaterialButton primaryButton = (MaterialButton) rootView;

    return new ViewholderPrimaryButtonBinding((MaterialButton) rootView, primaryButton);
  }
}
