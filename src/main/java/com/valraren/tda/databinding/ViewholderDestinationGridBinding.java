/*
 * Exposes a ConstraintLayout as a ViewBinding for a grid section. Instances come only from the
 * private constructor, and getRoot returns the root it was given; the binding holds no other view.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewholderDestinationGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ViewholderDestinationGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView nestedRecyclerView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
