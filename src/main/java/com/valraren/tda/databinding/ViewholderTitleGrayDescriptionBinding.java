/*
 * Keeps only the LinearLayout root of a row and hands it back from getRoot; the constructor is
 * private, so only this class can create instances.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewholderTitleGrayDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private ViewholderTitleGrayDescriptionBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView description, @NonNull final TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
