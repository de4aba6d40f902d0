/*
 * Binds an inflated legal-info layout. bind looks up three required child views by ID under the
 * given root, and builds an instance holding them plus the root only when every one is found. A
 * missing view aborts with a NullPointerException naming that view's resource. The fields are
 * final and set once by the private constructor, so callers reach the views directly after bind
 * returns.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SummaryLegalInfoViewholderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayoutCompat imagesContainer;

    @NonNull
    public final TextView termsAndConditions;

    private SummaryLegalInfoViewholderBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView description,
        @NonNull LinearLayoutCompat imagesContainer,
        @NonNull TextView termsAndConditions
    ) {
        this.rootView = rootView;
        this.description = description;
        this.imagesContainer = imagesContainer;
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryLegalInfoViewholderBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the ID just
        // searched. For example, if images_container is absent, id is R.id.images_container and
        // the lookups stop there, so only the first missing view is reported.
        missingId:
        {
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.images_container;
            LinearLayoutCompat imagesContainer = rootView.findViewById(id);
            if (imagesContainer == null) {
                break missingId;
            }

            id = R.id.terms_and_conditions;
            TextView termsAndConditions = rootView.findViewById(id);
            if (termsAndConditions == null) {
                break missingId;
            }

            // The root is cast without a check, so bind needs a ConstraintLayout root; any other
            // View type throws ClassCastException.
            return new SummaryLegalInfoViewholderBinding((ConstraintLayout) rootView, description,
                imagesContainer, termsAndConditions);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
