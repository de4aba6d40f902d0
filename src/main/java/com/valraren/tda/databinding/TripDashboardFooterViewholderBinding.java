/*
 * Binds a trip dashboard footer banner: a ConstraintLayout root with a MaterialButton
 * call-to-action and subtitle and title text views. bind requires footer_banner_cta,
 * footer_banner_subtitle and footer_banner_title in that order, and returns a binding that exposes
 * all three plus the root. The first missing child is named in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class TripDashboardFooterViewholderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton footerBannerCta;

    @NonNull
    public final TextView footerBannerSubtitle;

    @NonNull
    public final TextView footerBannerTitle;

    private TripDashboardFooterViewholderBinding(@NonNull ConstraintLayout rootLayout,
                                                 @NonNull MaterialButton footerBannerCta,
                                                 @NonNull TextView footerBannerSubtitle,
                                                 @NonNull TextView footerBannerTitle) {
        this.rootLayout = rootLayout;
        this.footerBannerCta = footerBannerCta;
        this.footerBannerSubtitle = footerBannerSubtitle;
        this.footerBannerTitle = footerBannerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TripDashboardFooterViewholderBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.footer_banner_cta;
        // The result is assigned to MaterialButton, so a plain Button with this ID throws
        // ClassCastException here instead of being treated as missing.
        final MaterialButton footerBannerCta = rootView.findViewById(R.id.footer_banner_cta);
        if (footerBannerCta != null) {
            id = R.id.footer_banner_subtitle;
            final TextView footerBannerSubtitle = rootView.findViewById(R.id.footer_banner_subtitle);
            if (footerBannerSubtitle != null) {
                id = R.id.footer_banner_title;
                final TextView footerBannerTitle = rootView.findViewById(R.id.footer_banner_title);
                if (footerBannerTitle != null) {

                    // Reached only when all three lookups returned views. The root is cast last,
                    // so a wrong root type shows up only for layouts that are otherwise complete.
                    return new TripDashboardFooterViewholderBinding((ConstraintLayout) rootView,
                            footerBannerCta,
                            footerBannerSubtitle,
                            footerBannerTitle);
                }
            }
        }

        // id is the last value assigned before the failed lookup. For example, it is
        // R.id.footer_banner_subtitle when the cta was found but the subtitle was not.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
