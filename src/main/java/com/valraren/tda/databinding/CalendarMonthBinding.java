/*
 * Holds a calendar month layout whose root is a MonthView. The constructor takes a
 * CalendarGridView and a title TextView as well, and getRoot returns the MonthView root.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarGridView;
import com.valraren.tda.components.search.common.utils.datepicker.view.MonthView;

public final class CalendarMonthBinding implements ViewBinding {
  @NonNull
  public final MonthView root;

  private CalendarMonthBinding(@NonNull MonthView rootView, @NonNull CalendarGridView gridView,
      @NonNull TextView titleTextView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public MonthView getRoot() {
    return root;
  }

}
