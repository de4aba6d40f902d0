/*
 * Binds a response-time row whose root is a ConstraintLayout, exposing responseTime and
 * sentIndicator as public fields. bind requires three children, found in the order
 * opening_times_divider, response_time, sent_indicator, using findViewById on the root and its
 * descendants. The first missing one ends the walk and raises a NullPointerException that names
 * it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TdaChatResponseTimeViewholderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView responseTime;

    @NonNull
    public final TextView sentIndicator;

    private TdaChatResponseTimeViewholderBinding(@NonNull ConstraintLayout rootLayout,
                                                 @NonNull View openingTimesDivider,
                                                 @NonNull TextView responseTime,
                                                 @NonNull TextView sentIndicator) {
        this.rootLayout = rootLayout;
        this.responseTime = responseTime;
        this.sentIndicator = sentIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TdaChatResponseTimeViewholderBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.opening_times_divider;
        // The divider is required, so a layout without it fails bind even though only the two text
        // views are exposed as fields.
        final View openingTimesDivider = rootView.findViewById(R.id.opening_times_divider);
        if (openingTimesDivider != null) {
            id = R.id.response_time;
            final TextView responseTime = rootView.findViewById(R.id.response_time);
            if (responseTime != null) {
                id = R.id.sent_indicator;
                final TextView sentIndicator = rootView.findViewById(R.id.sent_indicator);
                if (sentIndicator != null) {

                    // Every lookup succeeded here; the ConstraintLayout cast is the last step that
                    // can fail, with ClassCastException.
                    return new TdaChatResponseTimeViewholderBinding((ConstraintLayout) rootView,
                            openingTimesDivider,
                            responseTime,
                            sentIndicator);
                }
            }
        }

        // Reached only when a lookup returned null, so id names that view. For example, it is
        // R.id.sent_indicator when the first two lookups succeeded.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
