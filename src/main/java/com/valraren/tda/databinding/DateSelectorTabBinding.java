/*
 * Holds a date selector tab's root ConstraintLayout, which getRoot returns; the constructor is
 * private and takes the tab's child views alongside the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DateSelectorTabBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private DateSelectorTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout tabRoot, @NonNull View tabView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
