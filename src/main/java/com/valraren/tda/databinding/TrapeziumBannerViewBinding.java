/*
 * Binds a banner card whose CardView root holds a title, a description, an image and a trapezium
 * image. bind looks up banner_description, banner_image, banner_title and banner_trapezium in that
 * order and builds the binding only if all four exist. The first missing one stops the search and
 * is reported in a NullPointerException. The cast of the root to CardView happens last, after
 * every child was found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TrapeziumBannerViewBinding implements ViewBinding {

    @NonNull
    public final CardView bannerCard;

    @NonNull
    public final TextView bannerDescription;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final ImageView bannerTrapezium;

    private TrapeziumBannerViewBinding(@NonNull CardView bannerCard,
                                       @NonNull TextView bannerDescription,
                                       @NonNull ImageView bannerImage,
                                       @NonNull TextView bannerTitle,
                                       @NonNull ImageView bannerTrapezium) {
        this.bannerCard = bannerCard;
        this.bannerDescription = bannerDescription;
        this.bannerImage = bannerImage;
        this.bannerTitle = bannerTitle;
        this.bannerTrapezium = bannerTrapezium;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return bannerCard;
    }

    @NonNull
    public static TrapeziumBannerViewBinding bind(@NonNull View rootView) {

        int id;
        // Lookup order decides which ID is reported when several are missing. For example, with
        // both banner_image and banner_trapezium absent, the error names banner_image.
        id = R.id.banner_description;
        final TextView bannerDescription = rootView.findViewById(R.id.banner_description);
        if (bannerDescription != null) {
            id = R.id.banner_image;
            final ImageView bannerImage = rootView.findViewById(R.id.banner_image);
            if (bannerImage != null) {
                id = R.id.banner_title;
                final TextView bannerTitle = rootView.findViewById(R.id.banner_title);
                if (bannerTitle != null) {
                    id = R.id.banner_trapezium;
                    // This is the last required child. Reaching the constructor call below needs
                    // this lookup and the three earlier ones to be non-null.
                    final ImageView bannerTrapezium = rootView.findViewById(R.id.banner_trapezium);
                    if (bannerTrapezium != null) {

                        return new TrapeziumBannerViewBinding((CardView) rootView,
                                bannerDescription,
                                bannerImage,
                                bannerTitle,
                                bannerTrapezium);
                    }
                }
            }
        }

        // The name is built from id, which only the failed lookup left set, so the message points
        // at a single view even when more are missing.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
