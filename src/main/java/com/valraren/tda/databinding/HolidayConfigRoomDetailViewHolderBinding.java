/*
 * Binds a room detail list item laid out in a LinearLayout, exposing its featured container, its
 * title and its short and long description text views. bind checks the featured container, long
 * description, short description and title in that order and builds an instance only when all are
 * present. The first missing ID ends the search with a NullPointerException that names it.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayConfigRoomDetailViewHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayoutCompat featuredRoot;

    @NonNull
    public final TextView longDescription;

    @NonNull
    public final TextView shortDescription;

    @NonNull
    public final TextView title;

    /**
     * The root arrives twice, as linearLayout and linearLayout2, because bind passes the same
     * LinearLayout for both; only the first is stored.
     */
    private HolidayConfigRoomDetailViewHolderBinding(@NonNull LinearLayout linearLayout,
        @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull TextView textView,
        @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = linearLayout;
        this.featuredRoot = linearLayoutCompat;
        this.longDescription = textView;
        this.shortDescription = textView2;
        this.title = textView3;
    }

    @NonNull
    public static HolidayConfigRoomDetailViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.featured_root;
            LinearLayoutCompat featuredRoot = (LinearLayoutCompat) rootView.findViewById(id);
            if (featuredRoot != null) {
                id = R.id.long_description;
                TextView longDescription = (TextView) rootView.findViewById(id);
                if (longDescription != null) {
                    // The root is cast only after the first two lookups succeed, so a
                    // non-LinearLayout root with a missing featured container still reports the
                    // missing view rather than a ClassCastException.
                    LinearLayout linearLayout = (LinearLayout) rootView;
                    id = R.id.short_description;
                    TextView shortDescription = (TextView) rootView.findViewById(id);
                    if (shortDescription != null) {
                        id = R.id.title;
                        TextView title = (TextView) rootView.findViewById(id);
                        if (title != null) {
                            return new HolidayConfigRoomDetailViewHolderBinding(linearLayout,
                                featuredRoot, longDescription, linearLayout, shortDescription, title);
                        }
                    }
                }
            }
            break missingId;
        }
        // If, for instance, the short description is missing, id equals R.id.short_description and
        // the title lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
