/*
 * Shows one month of the picker as a centred title above a CalendarGridView. The constructor
 * builds both children in code. The adapter reuses instances, so bind must fill the title and the
 * grid again for each month it is given.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valraren.tda.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * One month of a {@link CalendarPickerView}: its title ("MMMM yyyy") over a grid of its weeks.
 */
public class MonthView extends LinearLayout {

    private final TextView titleTextView;
    private final CalendarGridView gridView;

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleTextView = new TextView(context);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTextView.setTextColor(ContextCompat.getColor(context, R.color.black));
        // The 12 dp are turned into pixels for the current screen density, so the title has the
        // same physical spacing on every screen.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        titleTextView.setPadding(0, padding, 0, padding);
        addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The grid starts empty; its week rows only appear once bind passes it a month and the
        // picker.
        gridView = new CalendarGridView(context, null);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static MonthView create(ViewGroup parent, LayoutInflater inflater) {
        // The root of calendar_month must be a MonthView, or this cast throws a
        // ClassCastException.
        return (MonthView) inflater.inflate(R.layout.calendar_month, parent, false);
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public CalendarGridView getGridView() {
        return gridView;
    }

    void bind(Calendar month, CalendarPickerView picker) {
        // A new formatter on each bind uses the default locale at that moment for the month name.
        titleTextView.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        gridView.bind(month, picker);
    }
}
