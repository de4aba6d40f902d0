/*
 * Binds a header layout: a FrameLayout root holding a page indicator and a pager. bind looks up
 * the indicator first, then the pager, and returns a holder exposing both along with the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager;
import com.valraren.tda.compkit.ui.views.CircleIndicatorView;

public final class WeatherViewholderHeaderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final CircleIndicatorView indicator;

    @NonNull
    public final RecyclerViewPager pager;

    private WeatherViewholderHeaderBinding(@NonNull FrameLayout rootView, @NonNull CircleIndicatorView indicator, @NonNull RecyclerViewPager pager) {
        this.root = rootView;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WeatherViewholderHeaderBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        // A null from either lookup breaks out with id set to that view's ID, so the exception
        // names whichever child was absent. The indicator is checked first, so if both are
        // missing, only the indicator is reported.
        missingId: {
            id = R.id.weather_header_indicator;
            CircleIndicatorView indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.weather_header_list;
            RecyclerViewPager pager = rootView.findViewById(id);
            if (pager == null) {
                break missingId;
            }

            // The root must itself be a FrameLayout; otherwise this cast throws ClassCastException
            // even though both children were found.
            return new WeatherViewholderHeaderBinding((FrameLayout) rootView, indicator, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
