/*
 * Wraps a menu item layout made of one TextView, exposed as root and returned by getRoot; the
 * private constructor is the only way to build it.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root of this class is a <code>TextView</code>.
 */
public final class HolidaySearchDropdownMenuItemBinding implements ViewBinding {

  
  @NonNull
  public final TextView root;

  private HolidaySearchDropdownMenuItemBinding(@NonNull TextView root) {
    this.root = root;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

}
