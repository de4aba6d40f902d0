/*
 * Gives typed access to a tertiary button row layout. bind wraps the passed view directly as the
 * button, without searching any children.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * The layout is one MaterialButton, so rootView and tertiaryButton are the same instance.
 */
public final class ViewholderTertiaryButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton tertiaryButton;

  private ViewholderTertiaryButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton tertiaryButton) {
    this.rootView = rootView;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTertiaryButtonBinding bind(@NonNull View rootView) {
    // A null view fails fast with the parameter name as the message, ahead of the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a MaterialButton throws ClassCastException here. The same reference
    // fills both constructor arguments.
    MaterialButton tertiaryButton = (MaterialButton) rootView;

    return new ViewholderTertiaryButtonBinding((MaterialButton) rootView, tertiaryButton);
  }
}
