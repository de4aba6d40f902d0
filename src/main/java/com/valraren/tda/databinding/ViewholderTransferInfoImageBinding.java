/*
 * Binds a row whose whole layout is a single ImageView, so the root and the image field refer to
 * the same view object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderTransferInfoImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView image;

  private ViewholderTransferInfoImageBinding(@NonNull final ImageView rootView,
      @NonNull final ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferInfoImageBinding bind(@NonNull final View rootView) {
    // A null root fails here with the message rootView. A root that is not an ImageView fails on
    // the cast below with ClassCastException, and no child ID is looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final ImageView view = (ImageView) rootView;
    return new ViewholderTransferInfoImageBinding(view, view);
  }
}
