/*
 * Holds the FrameLayout root of a search category title row and returns it from getRoot. Only the
 * root is stored as a field.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderSearchCategoryTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ViewholderSearchCategoryTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
