/*
 * Wraps a countdown widget layout's root FrameLayout for ViewBinding callers. The constructor
 * receives the root followed by the countdown, day, destination and sailing views, and stores only
 * the root.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetCountdownBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    private WidgetCountdownBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout countdownContainer, @NonNull ImageView cruiseIcon, @NonNull RelativeLayout daysNumeralDescription, @NonNull TextView daysNumeralDescriptionTv, @NonNull TextView daysNumeralTv, @NonNull RelativeLayout daysTextDescription, @NonNull RelativeLayout dayTextRoundedCorner, @NonNull TextView daysTextDescriptionTv, @NonNull TextView daysTextTv, @NonNull LinearLayout destinationContainer, @NonNull TextView destinationExcursion, @NonNull ImageView destinationIcon, @NonNull TextView destinationLabelFrom, @NonNull TextView destinationName, @NonNull RelativeLayout sailingIconContainer, @NonNull ImageView sailingIconImage, @NonNull TextView sailingLabel, @NonNull TextView sailingName) {
        this.root = rootView;
    }

    /**
     * Returns the FrameLayout handed to the constructor, typed narrowly so callers need no cast to
     * use FrameLayout methods.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
