/*
 * Wraps a layout whose root is itself the LinearLayoutCompat holding the images, so root and
 * images refer to the same view.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * The root of this class is a <code>LinearLayoutCompat</code>.
 */
public final class HolidayDetailsPriceBreakdownImagesBinding implements ViewBinding {

  
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final LinearLayoutCompat images;

  private HolidayDetailsPriceBreakdownImagesBinding(@NonNull LinearLayoutCompat root,
      @NonNull LinearLayoutCompat container) {
    this.root = root;
    this.images = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  
  @NonNull
  public static HolidayDetailsPriceBreakdownImagesBinding bind(@NonNull View rootView) {
    // No child is looked up here, so this check is the only guard. A null rootView gives a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the images container; a root of any other type throws ClassCastException
    // here.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    return new HolidayDetailsPriceBreakdownImagesBinding((LinearLayoutCompat) rootView, container);
  }

}
