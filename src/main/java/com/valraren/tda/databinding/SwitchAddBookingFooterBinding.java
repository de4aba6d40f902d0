/*
 * Binds a footer banner layout: a ConstraintLayout root with a MaterialButton call-to-action and
 * subtitle and title TextViews. bind looks them up in the order button, subtitle, title, and
 * returns an instance only when all three exist. The first one missing ends the search and is
 * named in a thrown NullPointerException. Callers then reach each view through the public final
 * fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class SwitchAddBookingFooterBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton footerBannerCta;

    @NonNull
    public final TextView footerBannerSubtitle;

    @NonNull
    public final TextView footerBannerTitle;

    private SwitchAddBookingFooterBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull MaterialButton footerBannerCta,
        @NonNull TextView footerBannerSubtitle,
        @NonNull TextView footerBannerTitle
    ) {
        this.rootView = rootView;
        this.footerBannerCta = footerBannerCta;
        this.footerBannerSubtitle = footerBannerSubtitle;
        this.footerBannerTitle = footerBannerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchAddBookingFooterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.footer_banner_cta;
            // findViewById is generic, so the result is assigned as a MaterialButton without a
            // written cast. A view of another type under this ID throws ClassCastException at this
            // assignment instead of the missing-view error.
            MaterialButton footerBannerCta = rootView.findViewById(id);
            if (footerBannerCta == null) {
                break missingId;
            }

            id = R.id.footer_banner_subtitle;
            TextView footerBannerSubtitle = rootView.findViewById(id);
            if (footerBannerSubtitle == null) {
                break missingId;
            }

            id = R.id.footer_banner_title;
            TextView footerBannerTitle = rootView.findViewById(id);
            if (footerBannerTitle == null) {
                break missingId;
            }

            return new SwitchAddBookingFooterBinding((ConstraintLayout) rootView, footerBannerCta,
                footerBannerSubtitle, footerBannerTitle);
        }
        // id holds the ID of whichever lookup failed. For example, it is
        // R.id.footer_banner_subtitle when the button was found but the subtitle was not.
        String missingId =
            rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }

}
