/*
 * Binds a wind-and-rain section. bind requires a LinearLayout root containing a
 * weather_prediction_view container and a wind_condition prediction view, and returns a holder
 * exposing the root and the wind view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.weather.views.WeatherPredictionView;

public final class WeatherViewholderWindAndRainBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Must be a WeatherPredictionView in the layout; the assignment in bind casts findViewById's
     * result and fails for any other type.
     */
    @NonNull
    public final WeatherPredictionView windCondition;

    private WeatherViewholderWindAndRainBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout weatherPredictionView, @NonNull WeatherPredictionView windCondition) {
        this.root = rootView;
        this.windCondition = windCondition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeatherViewholderWindAndRainBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // Lookups run in order, so if both children are missing only weather_prediction_view is
        // named. A break leaves id at the failed lookup for the throw below.
        missingId: {
            id = R.id.weather_prediction_view;
            LinearLayout weatherPredictionView = rootView.findViewById(id);
            if (weatherPredictionView == null) {
                break missingId;
            }

            id = R.id.wind_condition;
            WeatherPredictionView windCondition = rootView.findViewById(id);
            if (windCondition == null) {
                break missingId;
            }

            // Both children were found here, but the root must still be a LinearLayout or this
            // cast throws ClassCastException.
            return new WeatherViewholderWindAndRainBinding((LinearLayout) rootView,
                    weatherPredictionView, windCondition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
