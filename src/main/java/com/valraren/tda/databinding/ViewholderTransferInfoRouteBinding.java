/*
 * Binds a row made of a single RecyclerView, exposed both as the root and as routeList, which are
 * the same object.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewholderTransferInfoRouteBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView routeList;

  private ViewholderTransferInfoRouteBinding(@NonNull final RecyclerView rootView,
      @NonNull final RecyclerView routeList) {
    this.rootView = rootView;
    this.routeList = routeList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferInfoRouteBinding bind(@NonNull final View rootView) {
    // Null input throws before the cast. The cast itself rejects any view that is not a
    // RecyclerView or a subclass, and the layout's ID is never checked.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final RecyclerView view = (RecyclerView) rootView;
    return new ViewholderTransferInfoRouteBinding(view, view);
  }
}
