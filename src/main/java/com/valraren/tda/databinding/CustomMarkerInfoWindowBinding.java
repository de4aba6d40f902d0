/*
 * Holds the ConstraintLayout root of an info window layout with a single title TextView, and
 * returns that root through getRoot as the ViewBinding interface requires.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CustomMarkerInfoWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private CustomMarkerInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoWindowTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
