/*
 * Holds the root View of a separator layout and returns it from getRoot for ViewBinding; the
 * private constructor also takes a separator View.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ExcursionWhatsIncludedSeparatorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private ExcursionWhatsIncludedSeparatorBinding(@NonNull View rootView,
      @NonNull View separator) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
