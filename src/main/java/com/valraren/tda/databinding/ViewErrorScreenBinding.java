/*
 * Wraps an EmptyStateView used as a ViewBinding root. bind casts the given view to EmptyStateView
 * and stores that one object both as rootView and as stateView, so the two final fields always
 * refer to the same view.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ViewErrorScreenBinding implements ViewBinding {
  @NonNull
  public final EmptyStateView rootView;

  @NonNull
  public final EmptyStateView stateView;

  private ViewErrorScreenBinding(@NonNull EmptyStateView rootView,
      @NonNull EmptyStateView stateView) {
    this.rootView = rootView;
    this.stateView = stateView;
  }

  @Override
  @NonNull
  public EmptyStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorScreenBinding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message names rootView, before
    // the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not an EmptyStateView fails here with ClassCastException.
    EmptyStateView stateView = (EmptyStateView) rootView;

    return new ViewErrorScreenBinding((EmptyStateView) rootView, stateView);
  }
}
