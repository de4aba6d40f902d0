/*
 * Wraps a layout's root view so code written against the ViewBinding interface can reach it; the
 * constructor keeps only the root view, and getRoot returns it unchanged.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class WeatherViewPredictionBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    private WeatherViewPredictionBinding(@NonNull View rootView, @NonNull TintedIconImageView icon, @NonNull TextView firstText, @NonNull TextView secondText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
