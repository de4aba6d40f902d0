package com.valraren.tda.components.search.common.utils.datepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valraren.tda.R;

import java.util.Calendar;
import java.util.Date;

/**
 * One week of a month: seven equal day cells. A day of the month shows its number and, when it
 * can be picked, reports taps to the picker; selected days, the days inside a range, highlighted
 * days and days that can't be picked each get their own colours. Days of the neighbouring months
 * stay blank.
 */
public class CalendarRowView extends LinearLayout {

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void addDay(Date date, boolean inMonth, CalendarPickerView picker) {
        Context context = getContext();
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        cell.setPadding(0, padding, 0, padding);
        addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (!inMonth) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        cell.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        boolean selectable = picker.isDateSelectable(date);
        int textColor = selectable ? R.color.black : R.color.tui_grey_50;
        int background = R.color.transparent;
        if (picker.isDateSelected(date)) {
            textColor = R.color.white;
            background = R.color.tui_blue;
        } else if (picker.isDateInRange(date)) {
            background = R.color.tui_blue_25;
        } else if (picker.isDateHighlighted(date)) {
            background = R.color.tui_yellow_25;
        }
        cell.setTextColor(ContextCompat.getColor(context, textColor));
        cell.setBackgroundColor(ContextCompat.getColor(context, background));
        cell.setEnabled(selectable);
        cell.setOnClickListener(selectable ? view -> picker.onDayClicked(date, view) : null);
    }
}
