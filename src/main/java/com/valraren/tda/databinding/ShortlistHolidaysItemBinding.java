/*
 * Holds typed references to the views of a shortlisted-holiday list item whose root is a
 * ConstraintLayout. The static bind method looks up each required child by id under a given root
 * view, in a fixed order, and passes them to the private constructor. The first id that cannot be
 * found ends the lookup and is reported by name in a NullPointerException. Callers read the public
 * final fields to fill in hotel, date, price, board, review and status details, and getRoot
 * returns the layout root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Shortlist item layout.
 */
public final class ShortlistHolidaysItemBinding implements ViewBinding {
    /**
     * Same view that bind received, cast to ConstraintLayout, and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView holidayDate;

    @NonNull
    public final TextView holidayPrice;

    @NonNull
    public final TextView holidayStatus;

    @NonNull
    public final TextView holidayUpdateTime;

    @NonNull
    public final TextView hotelBoard;

    @NonNull
    public final ImageView hotelBoardIcon;

    @NonNull
    public final ImageView hotelDateIcon;

    @NonNull
    public final TextView hotelDestination;

    @NonNull
    public final ImageView hotelImg;

    @NonNull
    public final TextView hotelName;

    @NonNull
    public final ImageView hotelReviewIcon;

    @NonNull
    public final TextView hotelReviewText;

    @NonNull
    public final TextView hotelReviewValue;

    /**
     * Typed as plain View, so bind accepts a view of any class under this id, and callers get only
     * View methods without casting.
     */
    @NonNull
    public final View shortlistItemSelectionBg;

    @NonNull
    public final ImageView shortlistMoreCta;

    @NonNull
    public final ImageView shortlistTick;

    private ShortlistHolidaysItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final LinearLayout containerBoard,
            @NonNull final LinearLayout containerDate,
            @NonNull final LinearLayout containerPrice,
            @NonNull final LinearLayout containerReview,
            @NonNull final TextView holidayDate,
            @NonNull final TextView holidayPrice,
            @NonNull final TextView holidayStatus,
            @NonNull final TextView holidayUpdateTime,
            @NonNull final TextView hotelBoard,
            @NonNull final ImageView hotelBoardIcon,
            @NonNull final ImageView hotelDateIcon,
            @NonNull final TextView hotelDestination,
            @NonNull final ImageView hotelImg,
            @NonNull final TextView hotelName,
            @NonNull final ImageView hotelReviewIcon,
            @NonNull final TextView hotelReviewText,
            @NonNull final TextView hotelReviewValue,
            @NonNull final View shortlistItemSelectionBg,
            @NonNull final ImageView shortlistMoreCta,
            @NonNull final ImageView shortlistTick) {
        this.rootView = rootView;
        this.holidayDate = holidayDate;
        this.holidayPrice = holidayPrice;
        this.holidayStatus = holidayStatus;
        this.holidayUpdateTime = holidayUpdateTime;
        this.hotelBoard = hotelBoard;
        this.hotelBoardIcon = hotelBoardIcon;
        this.hotelDateIcon = hotelDateIcon;
        this.hotelDestination = hotelDestination;
        this.hotelImg = hotelImg;
        this.hotelName = hotelName;
        this.hotelReviewIcon = hotelReviewIcon;
        this.hotelReviewText = hotelReviewText;
        this.hotelReviewValue = hotelReviewValue;
        this.shortlistItemSelectionBg = shortlistItemSelectionBg;
        this.shortlistMoreCta = shortlistMoreCta;
        this.shortlistTick = shortlistTick;
    }

    /**
     * Returns the same ConstraintLayout instance passed to bind, as the ViewBinding contract
     * requires.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves every required child of rootView with findViewById, which also matches rootView
     * itself, and then builds the binding. Lookups run in declaration order, so with two missing
     * ids only the earlier one is reported, for example container_board before hotel_name. A view
     * found under an id but of a different class than the local variable fails with
     * ClassCastException at that assignment, because findViewById returns a generic type.
     */
    @NonNull
    public static ShortlistHolidaysItemBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup in progress. After a break it still names the view that was
        // missing, which the error message below relies on.
        int id;
        // Labeled block: any failed lookup breaks out to the code after the block, skipping the
        // return. The label shares its name with the String local declared later, which Java
        // allows because labels live in a separate namespace.
        missingId: {
            id = R.id.container_board;
            LinearLayout containerBoard = rootView.findViewById(id);
            if (containerBoard == null) {
                break missingId;
            }

            id = R.id.container_date;
            LinearLayout containerDate = rootView.findViewById(id);
            if (containerDate == null) {
                break missingId;
            }

            id = R.id.container_price;
            LinearLayout containerPrice = rootView.findViewById(id);
            if (containerPrice == null) {
                break missingId;
            }

            id = R.id.container_review;
            LinearLayout containerReview = rootView.findViewById(id);
            if (containerReview == null) {
                break missingId;
            }

            id = R.id.holiday_date;
            TextView holidayDate = rootView.findViewById(id);
            if (holidayDate == null) {
                break missingId;
            }

            id = R.id.holiday_price;
            TextView holidayPrice = rootView.findViewById(id);
            if (holidayPrice == null) {
                break missingId;
            }

            id = R.id.holiday_status;
            TextView holidayStatus = rootView.findViewById(id);
            if (holidayStatus == null) {
                break missingId;
            }

            id = R.id.holiday_update_time;
            TextView holidayUpdateTime = rootView.findViewById(id);
            if (holidayUpdateTime == null) {
                break missingId;
            }

            id = R.id.hotel_board;
            TextView hotelBoard = rootView.findViewById(id);
            if (hotelBoard == null) {
                break missingId;
            }

            id = R.id.hotel_board_icon;
            ImageView hotelBoardIcon = rootView.findViewById(id);
            if (hotelBoardIcon == null) {
                break missingId;
            }

            id = R.id.hotel_date_icon;
            ImageView hotelDateIcon = rootView.findViewById(id);
            if (hotelDateIcon == null) {
                break missingId;
            }

            id = R.id.hotel_destination;
            TextView hotelDestination = rootView.findViewById(id);
            if (hotelDestination == null) {
                break missingId;
            }

            id = R.id.hotel_img;
            ImageView hotelImg = rootView.findViewById(id);
            if (hotelImg == null) {
                break missingId;
            }

            id = R.id.hotel_name;
            TextView hotelName = rootView.findViewById(id);
            if (hotelName == null) {
                break missingId;
            }

            id = R.id.hotel_review_icon;
            ImageView hotelReviewIcon = rootView.findViewById(id);
            if (hotelReviewIcon == null) {
                break missingId;
            }

            id = R.id.hotel_review_text;
            TextView hotelReviewText = rootView.findViewById(id);
            if (hotelReviewText == null) {
                break missingId;
            }

            id = R.id.hotel_review_value;
            TextView hotelReviewValue = rootView.findViewById(id);
            if (hotelReviewValue == null) {
                break missingId;
            }

            id = R.id.shortlist_item_selection_bg;
            View shortlistItemSelectionBg = rootView.findViewById(id);
            if (shortlistItemSelectionBg == null) {
                break missingId;
            }

            id = R.id.shortlist_more_cta;
            ImageView shortlistMoreCta = rootView.findViewById(id);
            if (shortlistMoreCta == null) {
                break missingId;
            }

            id = R.id.shortlist_tick;
            ImageView shortlistTick = rootView.findViewById(id);
            if (shortlistTick == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The cast requires rootView to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ShortlistHolidaysItemBinding((ConstraintLayout) rootView, containerBoard,
                    containerDate, containerPrice, containerReview, holidayDate, holidayPrice,
                    holidayStatus, holidayUpdateTime, hotelBoard, hotelBoardIcon, hotelDateIcon,
                    hotelDestination, hotelImg, hotelName, hotelReviewIcon, hotelReviewText,
                    hotelReviewValue, shortlistItemSelectionBg, shortlistMoreCta, shortlistTick);
        }
        // Converts the failing id to its full resource name, of the form package:type/entry. For
        // example, a missing hotel_review_value yields a name ending in id/hotel_review_value.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the failure as a NullPointerException that names the absent layout id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
