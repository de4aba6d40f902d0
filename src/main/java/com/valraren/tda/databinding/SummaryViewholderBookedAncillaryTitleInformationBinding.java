/*
 * Binds a LinearLayout-rooted layout that uses the same two IDs, ancillary_description and
 * ancillary_title, as the title binding, and exposes them as description and title. bind fails
 * fast with a NullPointerException naming the first ID it cannot find, checking description before
 * title.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SummaryViewholderBookedAncillaryTitleInformationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    private SummaryViewholderBookedAncillaryTitleInformationBinding(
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
    public static SummaryViewholderBookedAncillaryTitleInformationBinding bind(
        @NonNull View rootView
    ) {
        int id;
        // If both views are absent, only ancillary_description is reported, because the first
        // break leaves the block before title is looked up.
        missingId:
        {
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

            // The cast is unchecked; a root of another type throws ClassCastException rather than
            // the missing-view error.
            return new SummaryViewholderBookedAncillaryTitleInformationBinding((LinearLayout) rootView,
                description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
