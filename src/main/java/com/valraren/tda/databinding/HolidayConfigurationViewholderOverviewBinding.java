/*
 * Holds the views of a holiday overview row: six TextViews and one ImageView under a LinearLayout
 * root. bind finds each child once, in a fixed order, stopping at the first one that is absent.
 * Callers then fill the public fields with trip data and use getRoot() as the row's view. No other
 * state is kept.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayConfigurationViewholderOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView accommodationName;

  @NonNull
  public final TextView adultsPassengers;

  @NonNull
  public final TextView childPassengers;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView holidayImage;

  @NonNull
  public final TextView location;

  private HolidayConfigurationViewholderOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accommodationName, @NonNull TextView adultsPassengers,
      @NonNull TextView childPassengers, @NonNull TextView date, @NonNull TextView duration,
      @NonNull ImageView holidayImage, @NonNull TextView location) {
    this.rootView = rootView;
    this.accommodationName = accommodationName;
    this.adultsPassengers = adultsPassengers;
    this.childPassengers = childPassengers;
    this.date = date;
    this.duration = duration;
    this.holidayImage = holidayImage;
    this.location = location;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Every lookup runs on rootView, so each child may sit at any depth under it. findViewById also
   * matches rootView itself if its own id is equal. The first match found in the depth-first
   * search wins when an id is repeated.
   */
  @NonNull
  public static HolidayConfigurationViewholderOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which view is named on failure. For example, if both date and
      // location are absent, the block breaks at the date step, so the message names date and
      // never reaches location.
      id = R.id.accommodation_name;
      TextView accommodationName = (TextView) rootView.findViewById(id);
      if (accommodationName == null) {
        break missingId;
      }

      id = R.id.adults_passengers;
      TextView adultsPassengers = (TextView) rootView.findViewById(id);
      if (adultsPassengers == null) {
        break missingId;
      }

      id = R.id.child_passengers;
      TextView childPassengers = (TextView) rootView.findViewById(id);
      if (childPassengers == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.holiday_image;
      // The image is the only non-text child. A view with this id that is not an ImageView throws
      // ClassCastException here instead of the null case below.
      ImageView holidayImage = (ImageView) rootView.findViewById(id);
      if (holidayImage == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = (TextView) rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups succeed. A non-LinearLayout root with every
      // child present throws ClassCastException at this point.
      return new HolidayConfigurationViewholderOverviewBinding((LinearLayout) rootView,
          accommodationName, adultsPassengers, childPassengers, date, duration, holidayImage,
          location);
    }
    // This is reached only through a break. getResourceName turns the stored id into its full
    // "package:type/entry" resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
