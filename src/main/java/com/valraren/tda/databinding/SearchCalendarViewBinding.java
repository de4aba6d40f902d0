/*
 * Gives typed access to a calendar layout: a LinearLayout root holding a SearchCalendarView and a
 * week row with seven day labels. inflate builds the layout from search_calendar_view without
 * attaching it, optionally adds it to the parent, then passes the new root to bind. bind checks
 * the calendar, day_1 through day_7, and the week row in that order, and stops at the first absent
 * view by throwing a NullPointerException with that ID's resource name. Only the root, the
 * calendar and the week row are stored as fields.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarView;

public final class SearchCalendarViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SearchCalendarView calendarView;

  @NonNull
  public final ConstraintLayout weekRow;

  private SearchCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull SearchCalendarView calendarView, @NonNull TextView day1, @NonNull TextView day2,
      @NonNull TextView day3, @NonNull TextView day4, @NonNull TextView day5, @NonNull TextView day6,
      @NonNull TextView day7, @NonNull ConstraintLayout weekRow) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.weekRow = weekRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent is still passed so the root's layout params can be
    // built from it.
    View root = inflater.inflate(R.layout.search_calendar_view, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, since addView is called on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calendar_view;
      SearchCalendarView calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.day_1;
      TextView day1 = rootView.findViewById(id);
      if (day1 == null) {
        break missingId;
      }

      id = R.id.day_2;
      TextView day2 = rootView.findViewById(id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day_3;
      TextView day3 = rootView.findViewById(id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day_4;
      TextView day4 = rootView.findViewById(id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day_5;
      TextView day5 = rootView.findViewById(id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day_6;
      TextView day6 = rootView.findViewById(id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day_7;
      TextView day7 = rootView.findViewById(id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.week_row;
      ConstraintLayout weekRow = rootView.findViewById(id);
      if (weekRow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new SearchCalendarViewBinding((LinearLayout) rootView, calendarView, day1, day2, day3,
          day4, day5, day6, day7, weekRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
