/*
 * Binds one card tile of the map results carousel. bind looks up seven required children under a
 * CardView root and passes them, with the root, to the private constructor, which keeps them in
 * final fields. Callers reach the image, text lines and shortlist checkbox through those fields.
 * The first absent id stops the lookups and is reported by name in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Represents the holiday_search_map_results_carousel_tile_viewholder.xml.
 */
public final class HolidaySearchMapResultsCarouselTileViewholderBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView hotelImage;
    /**
     * Found by id info_line_tv; the field drops the _tv suffix, as priceInfoLine and
     * resultHotelName also do.
     */
    @NonNull
    public final TextView infoLine;
    @NonNull
    public final TextView priceInfoLine;
    @NonNull
    public final ConstraintLayout resultCardContainer;
    @NonNull
    public final TextView resultHotelName;
    @NonNull
    public final ImageView resultHotelRatingImage;
    /**
     * A CheckBox, so its checked state can be read or set directly, and changes can be observed
     * with a checked-change listener.
     */
    @NonNull
    public final CheckBox shortlist;

    /**
     * Receives the root twice, as rootView and root; bind passes the same CardView for both.
     */
    private HolidaySearchMapResultsCarouselTileViewholderBinding(
            @NonNull final CardView rootView,
            @NonNull final ImageView hotelImage,
            @NonNull final TextView infoLine,
            @NonNull final TextView priceInfoLine,
            @NonNull final ConstraintLayout resultCardContainer,
            @NonNull final CardView root,
            @NonNull final TextView resultHotelName,
            @NonNull final ImageView resultHotelRatingImage,
            @NonNull final CheckBox shortlist) {
        this.rootView = rootView;
        this.hotelImage = hotelImage;
        this.infoLine = infoLine;
        this.priceInfoLine = priceInfoLine;
        this.resultCardContainer = resultCardContainer;
        this.resultHotelName = resultHotelName;
        this.resultHotelRatingImage = resultHotelRatingImage;
        this.shortlist = shortlist;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HolidaySearchMapResultsCarouselTileViewholderBinding bind(@NonNull final View rootView) {
        // Each lookup records its id first, so a missing view can be named in the exception.
        int id;
        // A break exits with id set to the lookup that failed. For example, if
        // result_hotel_name_tv is missing, four lookups and the root cast succeed, then id holds
        // that id and the last two lookups are skipped.
        missingId: {
            id = R.id.hotel_image;
            ImageView hotelImage = rootView.findViewById(id);
            if (hotelImage == null) {
                break missingId;
            }

            id = R.id.info_line_tv;
            TextView infoLine = rootView.findViewById(id);
            if (infoLine == null) {
                break missingId;
            }

            id = R.id.price_info_line_tv;
            TextView priceInfoLine = rootView.findViewById(id);
            if (priceInfoLine == null) {
                break missingId;
            }

            id = R.id.result_card_container;
            ConstraintLayout resultCardContainer = rootView.findViewById(id);
            if (resultCardContainer == null) {
                break missingId;
            }

            // This cast sits between lookups, so a non-CardView root fails with ClassCastException
            // only after the first four children are found. If one of those four is missing, the
            // missing-view exception is thrown instead.
            CardView root = (CardView) rootView;

            id = R.id.result_hotel_name_tv;
            TextView resultHotelName = rootView.findViewById(id);
            if (resultHotelName == null) {
                break missingId;
            }

            id = R.id.result_hotel_rating_image;
            ImageView resultHotelRatingImage = rootView.findViewById(id);
            if (resultHotelRatingImage == null) {
                break missingId;
            }

            id = R.id.shortlist;
            CheckBox shortlist = rootView.findViewById(id);
            if (shortlist == null) {
                break missingId;
            }

            // Passes the same root for both CardView arguments, first cast here and then the
            // already cast local.
            return new HolidaySearchMapResultsCarouselTileViewholderBinding(
                (CardView) rootView,
                hotelImage,
                infoLine,
                priceInfoLine,
                resultCardContainer,
                root,
                resultHotelName,
                resultHotelRatingImage,
                shortlist
            );
        }
        // Names the failing id, through its resource name, in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
