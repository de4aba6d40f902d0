/*
 * Holds a single TextView as the root of a pickup tab layout and returns it from getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExcursionPickupTabBinding implements ViewBinding {

  @NonNull
  public final TextView rootView;

  /**
   * Private, so instances can be created only by code inside this class.
   */
  private ExcursionPickupTabBinding(@NonNull TextView rootView, @NonNull TextView root) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
