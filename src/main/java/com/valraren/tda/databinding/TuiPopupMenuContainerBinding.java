/*
 * Holds the LinearLayout at the root of the popup menu container layout and returns it from
 * getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TuiPopupMenuContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private TuiPopupMenuContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
