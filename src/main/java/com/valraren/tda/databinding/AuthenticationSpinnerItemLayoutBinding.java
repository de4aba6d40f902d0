/*
 * Holds the LinearLayout root of a spinner item layout and returns it from getRoot. The
 * constructor accepts a text view and an icon but keeps only the root.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AuthenticationSpinnerItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private AuthenticationSpinnerItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authText, @NonNull ImageView authTextIcon) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
