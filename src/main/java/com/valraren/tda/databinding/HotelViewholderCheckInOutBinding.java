/*
 * Binds a check-in and check-out row, exposing the label, date and weekday text for each side
 * under a ConstraintLayout root. bind looks up ten children by ID: the six text views plus a
 * barrier, a guideline and two images. It stops at the first absent one and throws an exception
 * naming it. Only after all ten are found does it call the private constructor and return the
 * binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HotelViewholderCheckInOutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView checkIn;

  @NonNull
  public final TextView checkInDate;

  @NonNull
  public final TextView checkInWeekDay;

  @NonNull
  public final TextView checkOut;

  @NonNull
  public final TextView checkOutDate;

  @NonNull
  public final TextView checkOutWeekDay;

  /**
   * Only bind calls this, after confirming that every argument is non-null.
   */
  private HotelViewholderCheckInOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkIn, @NonNull TextView checkInDate, @NonNull Barrier checkInOutBarrier,
      @NonNull ImageView checkInOutBubble, @NonNull Guideline checkInOutMiddleGuideline,
      @NonNull ImageView checkInOutPath, @NonNull TextView checkInWeekDay,
      @NonNull TextView checkOut, @NonNull TextView checkOutDate,
      @NonNull TextView checkOutWeekDay) {
    this.rootView = rootView;
    this.checkIn = checkIn;
    this.checkInDate = checkInDate;
    this.checkInWeekDay = checkInWeekDay;
    this.checkOut = checkOut;
    this.checkOutDate = checkOutDate;
    this.checkOutWeekDay = checkOutWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelViewholderCheckInOutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup, so after a failed check it identifies exactly which view
    // was not found.
    int id;
    missingId: {
      id = R.id.hotel_check_in;
      TextView checkIn = rootView.findViewById(id);
      if (checkIn == null) {
        break missingId;
      }

      id = R.id.hotel_check_in_date;
      TextView checkInDate = rootView.findViewById(id);
      if (checkInDate == null) {
        break missingId;
      }

      // The barrier, bubble, guideline and path are checked like the text views. A layout without
      // any of them makes bind throw, even if all six text views exist.
      id = R.id.hotel_check_in_out_barrier;
      Barrier checkInOutBarrier = rootView.findViewById(id);
      if (checkInOutBarrier == null) {
        break missingId;
      }

      id = R.id.hotel_check_in_out_bubble;
      ImageView checkInOutBubble = rootView.findViewById(id);
      if (checkInOutBubble == null) {
        break missingId;
      }

      id = R.id.hotel_check_in_out_middle_guideline;
      Guideline checkInOutMiddleGuideline = rootView.findViewById(id);
      if (checkInOutMiddleGuideline == null) {
        break missingId;
      }

      id = R.id.hotel_check_in_out_path;
      ImageView checkInOutPath = rootView.findViewById(id);
      if (checkInOutPath == null) {
        break missingId;
      }

      id = R.id.hotel_check_in_week_day;
      TextView checkInWeekDay = rootView.findViewById(id);
      if (checkInWeekDay == null) {
        break missingId;
      }

      id = R.id.hotel_check_out;
      TextView checkOut = rootView.findViewById(id);
      if (checkOut == null) {
        break missingId;
      }

      id = R.id.hotel_check_out_date;
      TextView checkOutDate = rootView.findViewById(id);
      if (checkOutDate == null) {
        break missingId;
      }

      id = R.id.hotel_check_out_week_day;
      TextView checkOutWeekDay = rootView.findViewById(id);
      if (checkOutWeekDay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new HotelViewholderCheckInOutBinding((ConstraintLayout) rootView, checkIn, checkInDate,
          checkInOutBarrier, checkInOutBubble, checkInOutMiddleGuideline, checkInOutPath,
          checkInWeekDay, checkOut, checkOutDate, checkOutWeekDay);
    }
    // Reached only through a break. getResourceName converts the remembered numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
