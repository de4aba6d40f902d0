/*
 * Wraps a container of legal images whose root is a LinearLayoutCompat. No child is looked up: the
 * root is stored both as rootView and as legalImages, so both fields refer to one object.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class HolidayDetailsLegalImagesViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat legalImages;

  private HolidayDetailsLegalImagesViewholderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat imagesContainer) {
    this.rootView = rootView;
    this.legalImages = imagesContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayDetailsLegalImagesViewholderBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView. No id lookup exists
    // here to produce the missing-view message used elsewhere.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Images are added to this container by callers. The binding itself holds no children.
    LinearLayoutCompat imagesContainer = (LinearLayoutCompat) rootView;

    return new HolidayDetailsLegalImagesViewholderBinding((LinearLayoutCompat) rootView,
        imagesContainer);
  }
}
