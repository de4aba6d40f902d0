/*
 * Holds a single TextView that is the entire layout and returns it from getRoot typed as TextView,
 * so callers can set its text directly.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HolidaySearchResultsSortOptionBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  private HolidaySearchResultsSortOptionBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
