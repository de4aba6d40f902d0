/*
 * Wraps the drop-down row of the age spinner, which is a lone TextView root; the constructor
 * accepts tvSpinnerDropdown, but only the root is kept.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AgeSpinnerItemDropDownBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private AgeSpinnerItemDropDownBinding(@NonNull TextView rootView,
      @NonNull TextView tvSpinnerDropdown) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
