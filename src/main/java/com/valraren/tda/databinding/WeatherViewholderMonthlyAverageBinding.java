/*
 * Binds a monthly climate average card laid out in a RelativeLayout. bind looks up eight children
 * by resource ID, one after another. It returns a holder whose public fields expose the highest,
 * lowest and water temperature views, the climate header, the month title and the no-rain average
 * view. The root RelativeLayout backs both root and rootLayout. Any missing child stops binding
 * with a NullPointerException naming that child's ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.weather.views.WeatherConditionView;
import com.valraren.tda.components.weather.views.WeatherPredictionView;

public final class WeatherViewholderMonthlyAverageBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    /**
     * The child with this ID in the layout must be a WeatherConditionView. bind casts
     * findViewById's result on assignment, so any other type throws ClassCastException there.
     */
    @NonNull
    public final WeatherConditionView averageHighestTemperature;

    @NonNull
    public final TextView averageLowestTemperature;

    @NonNull
    public final WeatherConditionView averageWaterTemperature;

    @NonNull
    public final TextView climateHeader;

    @NonNull
    public final TextView monthTitle;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final WeatherPredictionView noRainAverage;

    private WeatherViewholderMonthlyAverageBinding(@NonNull RelativeLayout rootView, @NonNull WeatherConditionView averageHighestTemperature, @NonNull TextView averageLowestTemperature, @NonNull WeatherConditionView averageWaterTemperature, @NonNull TextView climateHeader, @NonNull LinearLayout dailyLighWatterTemperatureContainer, @NonNull TextView monthTitle, @NonNull RelativeLayout rootLayout, @NonNull WeatherPredictionView noRainAverage, @NonNull RelativeLayout temperatureContainer) {
        this.root = rootView;
        this.averageHighestTemperature = averageHighestTemperature;
        this.averageLowestTemperature = averageLowestTemperature;
        this.averageWaterTemperature = averageWaterTemperature;
        this.climateHeader = climateHeader;
        this.monthTitle = monthTitle;
        this.rootLayout = rootLayout;
        this.noRainAverage = noRainAverage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Expects the inflated root of this card; it must be a RelativeLayout, since bind casts it
     * twice.
     */
    @NonNull
    public static WeatherViewholderMonthlyAverageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A failed null check breaks to the throw below with id still set to that lookup. For
        // example, if month_title is missing, five lookups have passed and the message names
        // month_title.
        missingId: {
            id = R.id.average_highest_temperature;
            WeatherConditionView averageHighestTemperature = rootView.findViewById(id);
            if (averageHighestTemperature == null) {
                break missingId;
            }

            id = R.id.average_lowest_temperature;
            TextView averageLowestTemperature = rootView.findViewById(id);
            if (averageLowestTemperature == null) {
                break missingId;
            }

            id = R.id.average_water_temperature;
            WeatherConditionView averageWaterTemperature = rootView.findViewById(id);
            if (averageWaterTemperature == null) {
                break missingId;
            }

            id = R.id.climate_header;
            TextView climateHeader = rootView.findViewById(id);
            if (climateHeader == null) {
                break missingId;
            }

            // This container is required like every other lookup here, so a layout without it
            // makes bind throw.
            id = R.id.daily_light_watter_temperature_container;
            LinearLayout dailyLighWatterTemperatureContainer = rootView.findViewById(id);
            if (dailyLighWatterTemperatureContainer == null) {
                break missingId;
            }

            id = R.id.month_title;
            TextView monthTitle = rootView.findViewById(id);
            if (monthTitle == null) {
                break missingId;
            }

            // Casting the root does not touch id; if the root is not a RelativeLayout,
            // ClassCastException is thrown here after six lookups have succeeded.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.no_rain_average;
            WeatherPredictionView noRainAverage = rootView.findViewById(id);
            if (noRainAverage == null) {
                break missingId;
            }

            // temperature_container is checked last, so its absence is reported only after all
            // seven earlier children were found.
            id = R.id.temperature_container;
            RelativeLayout temperatureContainer = rootView.findViewById(id);
            if (temperatureContainer == null) {
                break missingId;
            }

            return new WeatherViewholderMonthlyAverageBinding((RelativeLayout) rootView,
                    averageHighestTemperature, averageLowestTemperature, averageWaterTemperature,
                    climateHeader, dailyLighWatterTemperatureContainer, monthTitle, rootLayout,
                    noRainAverage, temperatureContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
