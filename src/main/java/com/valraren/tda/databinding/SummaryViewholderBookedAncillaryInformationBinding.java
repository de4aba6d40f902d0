/*
 * Binds a layout whose FrameLayout root holds one required TextView. bind finds it by ID and wraps
 * it with the root, or throws a NullPointerException naming the ID when it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SummaryViewholderBookedAncillaryInformationBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView sectionText;

    private SummaryViewholderBookedAncillaryInformationBinding(
        @NonNull FrameLayout rootView,
        @NonNull TextView sectionText
    ) {
        this.rootView = rootView;
        this.sectionText = sectionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryViewholderBookedAncillaryInformationBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, id at the break can only be R.id.section_text, so that is always
        // the name reported.
        missingId:
        {
            id = R.id.section_text;
            TextView sectionText = rootView.findViewById(id);
            if (sectionText == null) {
                break missingId;
            }

            // The unchecked cast requires the passed root to be a FrameLayout.
            return new SummaryViewholderBookedAncillaryInformationBinding((FrameLayout) rootView,
                sectionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
