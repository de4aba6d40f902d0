/*
 * Wraps a layout whose root is itself the retry MaterialButton, so bind does no child lookup and
 * only casts the given view.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class RetryButtonBinding implements ViewBinding {
  @NonNull
  public final MaterialButton rootView;

  @NonNull
  public final MaterialButton retryButton;

  private RetryButtonBinding(@NonNull MaterialButton rootView, @NonNull MaterialButton retryButton) {
    this.rootView = rootView;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RetryButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and retryButton are the same object, and the cast throws ClassCastException if the view
    // is not a MaterialButton.
    MaterialButton retryButton = (MaterialButton) rootView;

    return new RetryButtonBinding((MaterialButton) rootView, retryButton);
  }
}
