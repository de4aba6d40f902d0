/*
 * Binds an inflated daily-prediction row. bind looks up each required child of the given root by
 * resource ID, in a fixed order, and passes them to a private constructor. The constructor keeps
 * the date, weekday, highest and lowest temperature texts and the weather icon as public final
 * fields. The root LinearLayout is stored twice, as root and as rootLayout, so both fields and
 * getRoot refer to the same view. The first missing child stops binding with an exception naming
 * its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class WeatherViewholderDailyPredictionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView calendarDate;

    @NonNull
    public final TextView dayOfWeek;

    @NonNull
    public final TextView temperatureDayHighest;

    @NonNull
    public final TextView temperatureDayLowest;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView weatherIcon;

    private WeatherViewholderDailyPredictionBinding(@NonNull LinearLayout rootView, @NonNull TextView calendarDate, @NonNull LinearLayout dateContainer, @NonNull TextView dayOfWeek, @NonNull LinearLayout temperatureContainer, @NonNull TextView temperatureDayHighest, @NonNull TextView temperatureDayLowest, @NonNull LinearLayout rootLayout, @NonNull ImageView weatherIcon) {
        this.root = rootView;
        this.calendarDate = calendarDate;
        this.dayOfWeek = dayOfWeek;
        this.temperatureDayHighest = temperatureDayHighest;
        this.temperatureDayLowest = temperatureDayLowest;
        this.rootLayout = rootLayout;
        this.weatherIcon = weatherIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Expects the root of this row layout, which must be a LinearLayout. bind casts it, and any
     * other type ends in ClassCastException rather than the missing-view message.
     */
    @NonNull
    public static WeatherViewholderDailyPredictionBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Every null check breaks out of this labeled block, which skips the return and leaves id
        // at the failing lookup's value. For example, if day_of_week is absent, the two earlier
        // lookups have passed and the message names day_of_week.
        missingId: {
            id = R.id.calendar_date;
            TextView calendarDate = rootView.findViewById(id);
            if (calendarDate == null) {
                break missingId;
            }

            id = R.id.date_container;
            LinearLayout dateContainer = rootView.findViewById(id);
            if (dateContainer == null) {
                break missingId;
            }

            id = R.id.day_of_week;
            TextView dayOfWeek = rootView.findViewById(id);
            if (dayOfWeek == null) {
                break missingId;
            }

            id = R.id.temperature_container;
            LinearLayout temperatureContainer = rootView.findViewById(id);
            if (temperatureContainer == null) {
                break missingId;
            }

            id = R.id.temperature_day_highest;
            TextView temperatureDayHighest = rootView.findViewById(id);
            if (temperatureDayHighest == null) {
                break missingId;
            }

            id = R.id.temperature_day_lowest;
            TextView temperatureDayLowest = rootView.findViewById(id);
            if (temperatureDayLowest == null) {
                break missingId;
            }

            // The root itself serves as rootLayout, so this step records no id; a root of the
            // wrong type throws here, after six lookups have succeeded.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.weather_icon;
            ImageView weatherIcon = rootView.findViewById(id);
            if (weatherIcon == null) {
                break missingId;
            }

            return new WeatherViewholderDailyPredictionBinding((LinearLayout) rootView, calendarDate,
                    dateContainer, dayOfWeek, temperatureContainer, temperatureDayHighest,
                    temperatureDayLowest, rootLayout, weatherIcon);
        }
        // getResourceName turns the integer ID back into its resource name, so the message names a
        // layout entry rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
