/*
 * Binds a LinearLayout-rooted title layout to its description and title TextViews. bind searches
 * in a fixed order, description first, and builds the instance only after both are found.
 * Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SummaryViewholderBookedAncillaryTitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private SummaryViewholderBookedAncillaryTitleBinding(
        @NonNull LinearLayout rootView,
        @NonNull TextView description,
        @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryViewholderBookedAncillaryTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The field names drop the ancillary_ prefix of the resource IDs:
            // ancillary_description goes into description and ancillary_title into title.
            id = R.id.ancillary_description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.ancillary_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Passing a root that is not a LinearLayout throws ClassCastException here, after both
            // lookups have succeeded.
            return new SummaryViewholderBookedAncillaryTitleBinding((LinearLayout) rootView,
                description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
