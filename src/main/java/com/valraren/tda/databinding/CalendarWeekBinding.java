/*
 * Wraps a single calendar week row whose root is a CalendarRowView. The private constructor stores
 * that view, getRoot returns it, and there are no child lookups.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarRowView;

public final class CalendarWeekBinding implements ViewBinding {
  @NonNull
  public final CalendarRowView root;

  private CalendarWeekBinding(@NonNull CalendarRowView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public CalendarRowView getRoot() {
    return root;
  }

}
