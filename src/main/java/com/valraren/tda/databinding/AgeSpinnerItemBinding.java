/*
 * Wraps a spinner item whose root is itself a TextView; the tvSpinner argument is accepted, but
 * only the root is stored and returned.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AgeSpinnerItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private AgeSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView tvSpinner) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
