/*
 * Binds today's weather card. bind casts the root to ConstraintLayout, then looks up nine children
 * by resource ID in order: the water icon and water temperature, then the share control, today's
 * icon, label, location and summary, then the maximum and minimum temperatures. All nine, plus the
 * root, become public final fields of the returned holder, with root and rootLayout holding the
 * same ConstraintLayout. The first missing child ends binding with a NullPointerException naming
 * its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class WeatherViewholderTodayWeatherBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Same object as root, because bind casts the one root view into both.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView waterIcon;

    @NonNull
    public final TextView waterTodayTemp;

    /**
     * The share control must be a TintedIconImageView in the layout. The assignment in bind casts
     * findViewById's result and throws ClassCastException for any other view type.
     */
    @NonNull
    public final TintedIconImageView weatherShare;

    @NonNull
    public final ImageView weatherTodayIcon;

    @NonNull
    public final TextView weatherTodayLabel;

    @NonNull
    public final TextView weatherTodayLocation;

    @NonNull
    public final TextView weatherTodaySummary;

    @NonNull
    public final TextView weatherTodayTempMax;

    @NonNull
    public final TextView weatherTodayTempMin;

    private WeatherViewholderTodayWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView waterIcon, @NonNull TextView waterTodayTemp, @NonNull TintedIconImageView weatherShare, @NonNull ImageView weatherTodayIcon, @NonNull TextView weatherTodayLabel, @NonNull TextView weatherTodayLocation, @NonNull TextView weatherTodaySummary, @NonNull TextView weatherTodayTempMax, @NonNull TextView weatherTodayTempMin) {
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.waterIcon = waterIcon;
        this.waterTodayTemp = waterTodayTemp;
        this.weatherShare = weatherShare;
        this.weatherTodayIcon = weatherTodayIcon;
        this.weatherTodayLabel = weatherTodayLabel;
        this.weatherTodayLocation = weatherTodayLocation;
        this.weatherTodaySummary = weatherTodaySummary;
        this.weatherTodayTempMax = weatherTodayTempMax;
        this.weatherTodayTempMin = weatherTodayTempMin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Expects the inflated root of this card, which must be a ConstraintLayout.
     */
    @NonNull
    public static WeatherViewholderTodayWeatherBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            // The root is cast before any lookup, so a wrong root type fails here with
            // ClassCastException before any child is searched.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // id is first assigned here, after the cast. Java's definite-assignment rule lets the
            // throw below read id only because every break follows an assignment, so a new break
            // placed before the first lookup would not compile.
            id = R.id.water_icon;
            ImageView waterIcon = rootView.findViewById(id);
            if (waterIcon == null) {
                break missingId;
            }

            id = R.id.water_today_temp;
            TextView waterTodayTemp = rootView.findViewById(id);
            if (waterTodayTemp == null) {
                break missingId;
            }

            id = R.id.weather_share;
            TintedIconImageView weatherShare = rootView.findViewById(id);
            if (weatherShare == null) {
                break missingId;
            }

            id = R.id.weather_today_icon;
            ImageView weatherTodayIcon = rootView.findViewById(id);
            if (weatherTodayIcon == null) {
                break missingId;
            }

            id = R.id.weather_today_label;
            TextView weatherTodayLabel = rootView.findViewById(id);
            if (weatherTodayLabel == null) {
                break missingId;
            }

            id = R.id.weather_today_location;
            TextView weatherTodayLocation = rootView.findViewById(id);
            if (weatherTodayLocation == null) {
                break missingId;
            }

            id = R.id.weather_today_summary;
            TextView weatherTodaySummary = rootView.findViewById(id);
            if (weatherTodaySummary == null) {
                break missingId;
            }

            // Maximum is checked before minimum, so if both are absent the message names
            // weather_today_temp_max.
            id = R.id.weather_today_temp_max;
            TextView weatherTodayTempMax = rootView.findViewById(id);
            if (weatherTodayTempMax == null) {
                break missingId;
            }

            id = R.id.weather_today_temp_min;
            TextView weatherTodayTempMin = rootView.findViewById(id);
            if (weatherTodayTempMin == null) {
                break missingId;
            }

            return new WeatherViewholderTodayWeatherBinding((ConstraintLayout) rootView,
                    rootLayout, waterIcon, waterTodayTemp, weatherShare, weatherTodayIcon,
                    weatherTodayLabel, weatherTodayLocation, weatherTodaySummary,
                    weatherTodayTempMax, weatherTodayTempMin);
        }
        // Reached only through a break; id holds the failing lookup, and getResourceName turns it
        // into the resource's name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
