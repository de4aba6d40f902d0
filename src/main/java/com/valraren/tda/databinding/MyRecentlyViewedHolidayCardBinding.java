/*
 * Binds a recently viewed holiday card with a CardView root. bind checks ten ids in order: text
 * fields, icons, an image, an inner ConstraintLayout, a separator and a shortlist checkbox. The
 * private constructor receives all ten views but keeps eight as fields; the passengers icon and
 * the separator are required yet not exposed. The first absent id triggers a NullPointerException
 * that carries its resource name.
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

public final class MyRecentlyViewedHolidayCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final ImageView datesIcon;

  @NonNull
  public final ImageView holidayImage;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final ConstraintLayout recentlyViewedRoot;

  @NonNull
  public final CheckBox shortlist;

  /**
   * passengersIcon and separator are accepted here but not assigned. Code that needs those views
   * has to find them through getRoot.
   */
  private MyRecentlyViewedHolidayCardBinding(@NonNull CardView rootView, @NonNull TextView dates,
      @NonNull ImageView datesIcon, @NonNull ImageView holidayImage,
      @NonNull TextView hotelName, @NonNull TextView location, @NonNull TextView passengers,
      @NonNull ImageView passengersIcon, @NonNull ConstraintLayout recentlyViewedRoot,
      @NonNull View separator, @NonNull CheckBox shortlist) {
    this.rootView = rootView;
    this.dates = dates;
    this.datesIcon = datesIcon;
    this.holidayImage = holidayImage;
    this.hotelName = hotelName;
    this.location = location;
    this.passengers = passengers;
    this.recentlyViewedRoot = recentlyViewedRoot;
    this.shortlist = shortlist;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRecentlyViewedHolidayCardBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its search, so breaking out of this block reports exactly
    // the view that was absent, in the order dates through shortlist.
    missingId: {
      id = R.id.dates;
      TextView dates = rootView.findViewById(id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.dates_icon;
      ImageView datesIcon = rootView.findViewById(id);
      if (datesIcon == null) {
        break missingId;
      }

      id = R.id.holiday_image;
      ImageView holidayImage = rootView.findViewById(id);
      if (holidayImage == null) {
        break missingId;
      }

      id = R.id.hotel_name;
      TextView hotelName = rootView.findViewById(id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.passengers;
      TextView passengers = rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      // This id name is passengers_icon, which is spelled differently from the passenger_icon id
      // the recent-search card looks up. A layout using either name has to match the spelling used
      // here.
      id = R.id.passengers_icon;
      ImageView passengersIcon = rootView.findViewById(id);
      if (passengersIcon == null) {
        break missingId;
      }

      id = R.id.recently_viewed_root;
      ConstraintLayout recentlyViewedRoot = rootView.findViewById(id);
      if (recentlyViewedRoot == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // shortlist is the last view checked, so a card missing only the checkbox still runs every
      // earlier lookup before it fails.
      id = R.id.shortlist;
      CheckBox shortlist = rootView.findViewById(id);
      if (shortlist == null) {
        break missingId;
      }

      // The root is cast to CardView; a root of another type throws ClassCastException after all
      // ten lookups have succeeded.
      return new MyRecentlyViewedHolidayCardBinding((CardView) rootView, dates, datesIcon,
          holidayImage, hotelName, location, passengers, passengersIcon, recentlyViewedRoot,
          separator, shortlist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
