/*
 * Holds one calendar month for display: its month and year numbers, a Date and a text label. Only
 * the label can change after construction, through setLabel. toString prints the label, month and
 * year but leaves out date.
 */
package app.calendar.model;

import java.util.Date;

/**
 * A month label together with its {@link #month}, {@link #year} and {@link #date}.
 */
public class MonthDescriptor {

    /**
     * Stored as passed in; the constructor does not check it against month or year.
     */
    public final Date date;
    public String label;
    public final int month;
    public final int year;

    public MonthDescriptor(final int month,
                           final int year,
                           final Date date,
                           final String label) {
        this.month = month;
        this.year = year;
        this.date = date;
        this.label = label;
    }

    public Date getDate() {
        return date;
    }

    public String getLabel() {
        return label;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return "MonthDescriptor{"
                + "label='" + label + '\''
                + ", month=" + month
                + ", year=" + year
                + '}';
    }

}
