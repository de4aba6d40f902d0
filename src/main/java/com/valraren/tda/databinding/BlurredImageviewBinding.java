/*
 * Holds the FrameLayout root of a blurred image layout. The constructor accepts a preview image
 * and an original image but keeps only the root for getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class BlurredImageviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private BlurredImageviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blurPreview, @NonNull ImageView originImage) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
