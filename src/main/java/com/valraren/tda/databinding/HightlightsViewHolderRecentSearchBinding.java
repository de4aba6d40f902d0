/*
 * Binds a recent-search card, exposing the dates, destination, from and passengers text views plus
 * the inner recent_search_root constraint layout. bind checks eight ids, including dates_icon,
 * passenger_icon and separator, and every one of them is required. If any id is absent, bind
 * throws a NullPointerException naming the first one missing in lookup order. The root is cast to
 * CardView only after all the lookups succeed.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * A view binding for hightlights_view_holder_recent_search.xml
 */
public final class HightlightsViewHolderRecentSearchBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final ConstraintLayout recentSearchRoot;

  private HightlightsViewHolderRecentSearchBinding(@NonNull CardView rootView,
      @NonNull TextView dates, @NonNull ImageView datesIcon, @NonNull TextView destination,
      @NonNull TextView from, @NonNull ImageView passengerIcon, @NonNull TextView passengers,
      @NonNull ConstraintLayout recentSearchRoot, @NonNull View separator) {
    this.rootView = rootView;
    this.dates = dates;
    this.destination = destination;
    this.from = from;
    this.passengers = passengers;
    this.recentSearchRoot = recentSearchRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Every lookup, the icons and the separator included, is required, so removing any of the eight
   * ids from the layout makes each call to bind throw.
   */
  @NonNull
  public static HightlightsViewHolderRecentSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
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

      id = R.id.destination;
      TextView destination = rootView.findViewById(id);
      if (destination == null) {
        break missingId;
      }

      // Lookups run in alphabetical id order here (dates, dates_icon, destination, from, and so
      // on), and this order only affects which id the exception names.
      id = R.id.from;
      TextView from = rootView.findViewById(id);
      if (from == null) {
        break missingId;
      }

      id = R.id.passenger_icon;
      ImageView passengerIcon = rootView.findViewById(id);
      if (passengerIcon == null) {
        break missingId;
      }

      id = R.id.passengers;
      TextView passengers = rootView.findViewById(id);
      if (passengers == null) {
        break missingId;
      }

      id = R.id.recent_search_root;
      ConstraintLayout recentSearchRoot = rootView.findViewById(id);
      if (recentSearchRoot == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast to CardView only here, so a wrong root type surfaces as
      // ClassCastException once all eight children have been found.
      return new HightlightsViewHolderRecentSearchBinding((CardView) rootView, dates, datesIcon,
          destination, from, passengerIcon, passengers, recentSearchRoot, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
