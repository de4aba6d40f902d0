/*
 * Binds a stopover row built from one TextView, held both as rootView and as stopoverText.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderTransferRouteStopoverBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView stopoverText;

  private ViewholderTransferRouteStopoverBinding(@NonNull final TextView rootView,
      @NonNull final TextView stopoverText) {
    this.rootView = rootView;
    this.stopoverText = stopoverText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferRouteStopoverBinding bind(@NonNull final View rootView) {
    // Unlike the multi-view bindings, nothing is searched by ID here: the given view is checked
    // for null, then cast directly to TextView and passed in twice.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final TextView view = (TextView) rootView;
    return new ViewholderTransferRouteStopoverBinding(view, view);
  }
}
