/*
 * Wraps a layout whose root is a single ImageView, exposed both as rootView and as imageView,
 * which are the same object. The static bind rejects a null root with a NullPointerException and
 * casts it, throwing ClassCastException for a root that is not an ImageView.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderGenericImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ViewholderGenericImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGenericImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageView = (ImageView) rootView;

    return new ViewholderGenericImageBinding((ImageView) rootView, imageView);
  }
}
