package com.valraren.tda.components.search.common.utils.datepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Scrolling list of months between a first selectable date (inclusive) and a last date (exclusive),
 * whose days are picked one at a time (SINGLE), as a set (MULTIPLE) or as a start and an end
 * (RANGE). Days are compared at local midnight; a {@link DateSelectableFilter} narrows which days
 * may be picked, and every pick made by a tap is reported to the {@link OnDateSelectedListener}.
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE,
        MULTIPLE,
        RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View view);

        void onDateUnselected(Date date);
    }

    public interface DateSelectableFilter {
        boolean isDateSelectable(Date date);
    }

    private final MonthAdapter monthAdapter = new MonthAdapter();
    private final List<Calendar> months = new ArrayList<>();
    private final List<Date> selectedDates = new ArrayList<>();
    private final Set<Date> highlightedDates = new HashSet<>();
    private Date minDate;
    private Date maxDate;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private DateSelectableFilter dateSelectableFilter;
    private OnDateSelectedListener onDateSelectedListener;
    private boolean rotateInternally;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setAdapter(monthAdapter);
    }

    /**
     * Shows the months from minDate up to maxDate (exclusive) with nothing selected. A missing
     * minDate starts today; a missing maxDate ends a year after minDate.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        this.minDate = startOfDay(minDate != null ? minDate : new Date());
        Calendar end = Calendar.getInstance();
        if (maxDate != null) {
            end.setTime(maxDate);
        } else {
            end.setTime(this.minDate);
            end.add(Calendar.YEAR, 1);
        }
        this.maxDate = end.getTime().after(this.minDate) ? end.getTime() : dayAfter(this.minDate);
        selectedDates.clear();
        highlightedDates.clear();
        selectionMode = SelectionMode.SINGLE;
        rotateInternally = false;

        months.clear();
        Calendar month = monthOf(this.minDate);
        Calendar lastMonth = monthOf(new Date(this.maxDate.getTime() - 1));
        while (!month.after(lastMonth)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        monthAdapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public void setDateSelectableFilter(DateSelectableFilter filter) {
        dateSelectableFilter = filter;
        monthAdapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    /** Selects the day without reporting it and scrolls to its month; false if it can't be picked. */
    public boolean selectDate(Date date, boolean smoothScroll) {
        if (date == null || !isDateSelectable(startOfDay(date))) {
            return false;
        }
        applySelection(startOfDay(date));
        monthAdapter.notifyDataSetChanged();
        scrollToMonthOf(date, smoothScroll);
        return true;
    }

    public boolean selectDate(Date date) {
        return selectDate(date, false);
    }

    public void scrollToDate(Date date) {
        scrollToMonthOf(date, false);
    }

    public void clearSelectedDates() {
        List<Date> cleared = new ArrayList<>(selectedDates);
        selectedDates.clear();
        monthAdapter.notifyDataSetChanged();
        if (onDateSelectedListener != null) {
            for (Date date : cleared) {
                onDateSelectedListener.onDateUnselected(date);
            }
        }
    }

    public List<Date> getSelectedDates() {
        List<Date> dates = new ArrayList<>(selectedDates);
        Collections.sort(dates);
        return dates;
    }

    public Date getSelectedDate() {
        return selectedDates.isEmpty() ? null : getSelectedDates().get(0);
    }

    public SelectionMode getSelectionMode() {
        return selectionMode;
    }

    /** A day can be picked when it lies in the shown range and the filter (if any) accepts it. */
    public boolean isDateSelectable(Date day) {
        return minDate != null
                && !day.before(minDate)
                && day.before(maxDate)
                && (dateSelectableFilter == null || dateSelectableFilter.isDateSelectable(day));
    }

    boolean isDateSelected(Date day) {
        return selectedDates.contains(day);
    }

    /** True for the days strictly between the two ends of a complete range. */
    boolean isDateInRange(Date day) {
        if (selectionMode != SelectionMode.RANGE || selectedDates.size() != 2) {
            return false;
        }
        List<Date> range = getSelectedDates();
        return day.after(range.get(0)) && day.before(range.get(1));
    }

    boolean isDateHighlighted(Date day) {
        return highlightedDates.contains(day);
    }

    /** A tap on a day cell. */
    void onDayClicked(Date day, View cell) {
        if (!isDateSelectable(day)) {
            return;
        }
        if (selectionMode == SelectionMode.MULTIPLE && selectedDates.contains(day)) {
            selectedDates.remove(day);
            monthAdapter.notifyDataSetChanged();
            if (onDateSelectedListener != null) {
                onDateSelectedListener.onDateUnselected(day);
            }
            return;
        }
        // With rotation, a complete range stays as it is; the listener decides what the tap means.
        boolean keepRange = rotateInternally && selectionMode == SelectionMode.RANGE && selectedDates.size() == 2;
        if (!keepRange) {
            applySelection(day);
            monthAdapter.notifyDataSetChanged();
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(day, cell);
        }
    }

    private void applySelection(Date day) {
        switch (selectionMode) {
            case SINGLE:
                selectedDates.clear();
                selectedDates.add(day);
                break;
            case MULTIPLE:
                if (!selectedDates.contains(day)) {
                    selectedDates.add(day);
                }
                break;
            case RANGE:
                // A second day before the first one starts the range again from that day.
                if (selectedDates.size() == 1 && day.after(selectedDates.get(0))) {
                    selectedDates.add(day);
                } else {
                    selectedDates.clear();
                    selectedDates.add(day);
                }
                break;
        }
    }

    private void scrollToMonthOf(Date date, boolean smoothScroll) {
        if (date == null) {
            return;
        }
        Calendar target = monthOf(date);
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).equals(target)) {
                if (smoothScroll) {
                    smoothScrollToPosition(i);
                } else {
                    setSelection(i);
                }
                return;
            }
        }
    }

    static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date dayAfter(Date day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(day);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    private static Calendar monthOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfDay(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** Chained settings made right after {@link #init(Date, Date)}. */
    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode != null ? mode : SelectionMode.SINGLE;
            monthAdapter.notifyDataSetChanged();
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            return selectDates(Collections.singletonList(date));
        }

        /** Selects the days in order (for a range: its start, then its end) and shows the first. */
        public FluentInitializer selectDates(Collection<Date> dates) {
            Date first = null;
            if (dates != null) {
                for (Date date : dates) {
                    if (date != null && isDateSelectable(startOfDay(date))) {
                        applySelection(startOfDay(date));
                        if (first == null) {
                            first = date;
                        }
                    }
                }
            }
            monthAdapter.notifyDataSetChanged();
            scrollToMonthOf(first, false);
            return this;
        }

        public FluentInitializer withHighlightedDates(Collection<Date> dates) {
            if (dates != null) {
                for (Date date : dates) {
                    if (date != null) {
                        highlightedDates.add(startOfDay(date));
                    }
                }
            }
            monthAdapter.notifyDataSetChanged();
            return this;
        }

        /** A tap on a complete range no longer restarts it: the range stays and the tap is only reported. */
        public FluentInitializer catchSelectionAndRotateInternally() {
            rotateInternally = true;
            return this;
        }
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView monthView = convertView instanceof MonthView
                    ? (MonthView) convertView
                    : MonthView.create(parent, LayoutInflater.from(getContext()));
            monthView.bind(months.get(position), CalendarPickerView.this);
            return monthView;
        }
    }
}
