/*
 * Holds the ConstraintLayout root of a search-nearby "not found" row and returns it from getRoot.
 * Only that root is stored as a field.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewholderSearchNearbyNotFoundBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ViewholderSearchNearbyNotFoundBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewholderSearchNearbyIcon,
      @NonNull TextView viewholderSearchNearbyText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
