/*
 * Holds the RelativeLayout root of a progress row and returns it from getRoot. No child views are
 * exposed as fields.
 */
package com.valraren.tda.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderProgressBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private ViewholderProgressBarBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
