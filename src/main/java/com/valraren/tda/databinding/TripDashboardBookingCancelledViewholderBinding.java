/*
 * Binds a trip dashboard row for a cancelled booking: a ConstraintLayout root holding four text
 * views for the call-to-action, header, body text and title. bind finds each one with findViewById
 * on the root and its descendants, in the order cta, header, text, title, and constructs the
 * binding only if all are present. A missing view ends the search and raises a
 * NullPointerException naming it. A root that is not a ConstraintLayout raises ClassCastException
 * after the lookups.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TripDashboardBookingCancelledViewholderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView bookingCancelledCta;

    @NonNull
    public final TextView bookingCancelledHeader;

    @NonNull
    public final TextView bookingCancelledText;

    @NonNull
    public final TextView bookingCancelledTitle;

    private TripDashboardBookingCancelledViewholderBinding(@NonNull ConstraintLayout rootLayout,
                                                           @NonNull TextView bookingCancelledCta,
                                                           @NonNull TextView bookingCancelledHeader,
                                                           @NonNull TextView bookingCancelledText,
                                                           @NonNull TextView bookingCancelledTitle) {
        this.rootLayout = rootLayout;
        this.bookingCancelledCta = bookingCancelledCta;
        this.bookingCancelledHeader = bookingCancelledHeader;
        this.bookingCancelledText = bookingCancelledText;
        this.bookingCancelledTitle = bookingCancelledTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TripDashboardBookingCancelledViewholderBinding bind(@NonNull View rootView) {

        // id tracks the lookup in progress so that the error path after the nested ifs can name
        // the view that was null. For example, it is R.id.booking_cancelled_text when the cta and
        // header were found.
        int id;
        id = R.id.booking_cancelled_cta;
        // findViewById's generic result is cast to TextView on assignment, so a view with this ID
        // that is not a TextView throws ClassCastException here rather than reaching the null
        // check.
        final TextView bookingCancelledCta = rootView.findViewById(R.id.booking_cancelled_cta);
        if (bookingCancelledCta != null) {
            id = R.id.booking_cancelled_header;
            final TextView bookingCancelledHeader = rootView.findViewById(R.id.booking_cancelled_header);
            if (bookingCancelledHeader != null) {
                id = R.id.booking_cancelled_text;
                final TextView bookingCancelledText = rootView.findViewById(R.id.booking_cancelled_text);
                if (bookingCancelledText != null) {
                    id = R.id.booking_cancelled_title;
                    final TextView bookingCancelledTitle = rootView.findViewById(R.id.booking_cancelled_title);
                    if (bookingCancelledTitle != null) {

                        // All four children are non-null here, so the root cast is the only
                        // remaining way bind can fail.
                        return new TripDashboardBookingCancelledViewholderBinding((ConstraintLayout) rootView,
                                bookingCancelledCta,
                                bookingCancelledHeader,
                                bookingCancelledText,
                                bookingCancelledTitle);
                    }
                }
            }
        }

        // Reached from whichever if failed first. getResourceName turns the numeric id into a
        // readable name for the message.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
