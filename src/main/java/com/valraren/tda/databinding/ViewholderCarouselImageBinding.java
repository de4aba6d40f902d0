/*
 * Holds an ImageView as a ViewBinding root. The private constructor also takes a second ImageView,
 * and getRoot returns the stored root.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderCarouselImageBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  private ViewholderCarouselImageBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }
}
