/*
 * Binds a row made of a single MapView, storing that one view as both rootView and map.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

public final class ViewholderTransferInfoMapBinding implements ViewBinding {
  @NonNull
  public final MapView rootView;

  @NonNull
  public final MapView map;

  private ViewholderTransferInfoMapBinding(@NonNull final MapView rootView,
      @NonNull final MapView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferInfoMapBinding bind(@NonNull final View rootView) {
    // No findViewById runs: the given view itself is cast to MapView. Null yields a
    // NullPointerException with the message rootView, and any other view type yields a
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final MapView view = (MapView) rootView;
    return new ViewholderTransferInfoMapBinding(view, view);
  }
}
