/*
 * Binds the trip dashboard header layout, a ConstraintLayout holding a clock icon, a date text, a
 * day text, a destination name and a day count. bind searches the root's subtree for six ids in
 * order, including a constraint Barrier, and throws on the first one that is absent. When all six
 * are present it passes them to the private constructor. The barrier is required by bind but has
 * no public field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TripDashboardHeaderViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final TextView datesText;

  @NonNull
  public final TextView daysText;

  @NonNull
  public final TextView destinationName;

  @NonNull
  public final TextView numOfDays;

  private TripDashboardHeaderViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clockIcon, @NonNull TextView datesText, @NonNull Barrier datesBarrier,
      @NonNull TextView daysText, @NonNull TextView destinationName,
      @NonNull TextView numOfDays) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.datesText = datesText;
    this.daysText = daysText;
    this.destinationName = destinationName;
    this.numOfDays = numOfDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardHeaderViewholderBinding bind(@NonNull View rootView) {
    int id;
    // The first failing lookup decides the message. For example, if both dates and days_text are
    // missing, the exception names dates, because dates is checked first and the break skips the
    // rest.
    missingId: {
      id = R.id.clock;
      ImageView clockIcon = (ImageView) rootView.findViewById(id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.dates;
      TextView datesText = (TextView) rootView.findViewById(id);
      if (datesText == null) {
        break missingId;
      }

      // A view with this id that is not a Barrier throws ClassCastException rather than the
      // missing-view error.
      id = R.id.dates_barrier;
      Barrier datesBarrier = (Barrier) rootView.findViewById(id);
      if (datesBarrier == null) {
        break missingId;
      }

      id = R.id.days_text;
      TextView daysText = (TextView) rootView.findViewById(id);
      if (daysText == null) {
        break missingId;
      }

      id = R.id.destination_name;
      TextView destinationName = (TextView) rootView.findViewById(id);
      if (destinationName == null) {
        break missingId;
      }

      id = R.id.num_of_days;
      TextView numOfDays = (TextView) rootView.findViewById(id);
      if (numOfDays == null) {
        break missingId;
      }

      return new TripDashboardHeaderViewholderBinding((ConstraintLayout) rootView, clockIcon,
          datesText, datesBarrier, daysText, destinationName, numOfDays);
    }
    // getResourceName returns the full package:type/entry form, which is what the exception
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
