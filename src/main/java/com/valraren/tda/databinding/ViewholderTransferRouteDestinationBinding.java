/*
 * Binds a destination row that is just one TextView. rootView and destinationText point to that
 * same view, so changing text through either field changes what getRoot shows.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderTransferRouteDestinationBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView destinationText;

  private ViewholderTransferRouteDestinationBinding(@NonNull final TextView rootView,
      @NonNull final TextView destinationText) {
    this.rootView = rootView;
    this.destinationText = destinationText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferRouteDestinationBinding bind(@NonNull final View rootView) {
    // A null view throws NullPointerException with the message rootView; otherwise the view is
    // cast to TextView, which fails with ClassCastException for other types.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final TextView view = (TextView) rootView;
    return new ViewholderTransferRouteDestinationBinding(view, view);
  }
}
