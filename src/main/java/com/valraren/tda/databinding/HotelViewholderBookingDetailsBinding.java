/*
 * Binds a booking details row made of a title and an info text under a ConstraintLayout root. bind
 * finds both by ID and throws, naming the first missing one, if either is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HotelViewholderBookingDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookingDetailsInfo;

  @NonNull
  public final TextView bookingDetailsTitle;

  private HotelViewholderBookingDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookingDetailsInfo, @NonNull TextView bookingDetailsTitle) {
    this.rootView = rootView;
    this.bookingDetailsInfo = bookingDetailsInfo;
    this.bookingDetailsTitle = bookingDetailsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelViewholderBookingDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The info view is checked before the title. When both are missing, the error therefore names
    // tv_booking_details_info.
    missingId: {
      id = R.id.tv_booking_details_info;
      TextView bookingDetailsInfo = rootView.findViewById(id);
      if (bookingDetailsInfo == null) {
        break missingId;
      }

      id = R.id.tv_booking_details_title;
      TextView bookingDetailsTitle = rootView.findViewById(id);
      if (bookingDetailsTitle == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout.
      return new HotelViewholderBookingDetailsBinding((ConstraintLayout) rootView,
          bookingDetailsInfo, bookingDetailsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
