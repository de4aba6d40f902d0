/*
 * Binds one item of the launcher background: a RelativeLayout root containing a card, an icon, two
 * label views, a guideline and an overlay. bind requires all six children in that order, yet only
 * the root and the icon are kept as fields for callers.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * AuthenticationLauncherBgItemBinding class.
 */
public final class AuthenticationLauncherBgItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    private AuthenticationLauncherBgItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull View view, @NonNull View view2, @NonNull Guideline guideline, @NonNull View view3) {
        this.rootView = relativeLayout;
        this.icon = imageView;
    }

    @NonNull
    public static AuthenticationLauncherBgItemBinding bind(@NonNull View view) {
        // i tracks the current ID, so if card is present but fake_trip_dashboard_item_label_two is
        // missing, the exception names that label even though the icon and first label were found.
        int i = R.id.card;
        CardView cardView = (CardView) view.findViewById(R.id.card);
        if (cardView != null) {
            i = R.id.fake_trip_dashboard_item_icon;
            ImageView imageView = (ImageView) view.findViewById(R.id.fake_trip_dashboard_item_icon);
            if (imageView != null) {
                i = R.id.fake_trip_dashboard_item_label;
                // The labels and the overlay are fetched as plain Views, so any widget type with
                // these IDs passes; only card, icon and guideline are cast to a specific class,
                // throwing ClassCastException on a mismatch.
                View findViewById = view.findViewById(R.id.fake_trip_dashboard_item_label);
                if (findViewById != null) {
                    i = R.id.fake_trip_dashboard_item_label_two;
                    View findViewById2 = view.findViewById(R.id.fake_trip_dashboard_item_label_two);
                    if (findViewById2 != null) {
                        i = R.id.guideline3;
                        Guideline guideline = (Guideline) view.findViewById(R.id.guideline3);
                        if (guideline != null) {
                            i = R.id.overlay;
                            View findViewById3 = view.findViewById(R.id.overlay);
                            if (findViewById3 != null) {
                                // The root is cast to RelativeLayout only after every child was
                                // found.
                                return new AuthenticationLauncherBgItemBinding((RelativeLayout) view, cardView, imageView, findViewById, findViewById2, guideline, findViewById3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
