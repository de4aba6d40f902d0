/*
 * Lays out the weeks of one month for the date picker. bind drops the old rows and steps back from
 * the month's first day to the start of its week. It then adds rows of seven days, each set to
 * midnight and marked as inside or outside the month, until a row ends past the month.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valraren.tda.R;

import java.util.Calendar;
import java.util.Date;

/**
 * The weeks of one month, one {@link CalendarRowView} each, starting on the locale's first day of
 * the week (as the day headers above the calendar do).
 */
public class CalendarGridView extends LinearLayout {

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    void bind(Calendar month, CalendarPickerView picker) {
        removeAllViews();
        // The clone keeps the month Calendar held by the picker from being shifted by the adds
        // below.
        Calendar day = (Calendar) month.clone();
        // Days back to the week's first day; e.g. the 1st on a Wednesday (4) with Monday first (2)
        // gives (4 - 2 + 7) % 7 = 2.
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        do {
            CalendarRowView row = (CalendarRowView) inflater.inflate(R.layout.calendar_week, this, false);
            for (int i = 0; i < 7; i++) {
                Date date = CalendarPickerView.startOfDay(day.getTime());
                row.addDay(date, day.get(Calendar.MONTH) == month.get(Calendar.MONTH), picker);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            addView(row);
        } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
    }
}
