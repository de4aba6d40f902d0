/*
 * Wraps a LinearLayout root for a list item and exposes only that root through getRoot; this class
 * offers no bind or inflate method.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CommonSearchMultiselectionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only rootView is kept from these constructor arguments.
   */
  private CommonSearchMultiselectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstName, @NonNull TextView numOfItems, @NonNull ImageView imageView,
      @NonNull LinearLayout llPriceContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
