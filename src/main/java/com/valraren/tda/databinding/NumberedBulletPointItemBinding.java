/*
 * Holds the ConstraintLayout root of a numbered bullet item; the number and text views passed to
 * the constructor are not kept as fields.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NumberedBulletPointItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is assigned, so callers reach the number and text views through getRoot.
   */
  private NumberedBulletPointItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView number, @NonNull TextView text) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
