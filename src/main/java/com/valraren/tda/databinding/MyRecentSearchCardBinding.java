/*
 * Binds a recent-search card: a CardView root containing text, icons, an inner ConstraintLayout
 * and a separator view. bind checks eight ids in order and then hands all eight views, plus the
 * cast root, to the private constructor. That constructor exposes every one of them as a final
 * field. The first missing id causes a NullPointerException carrying that id's resource name.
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

public final class MyRecentSearchCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView dates;

  @NonNull
  public final ImageView datesIcon;

  @NonNull
  public final TextView destination;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView passengerIcon;

  @NonNull
  public final TextView passengers;

  @NonNull
  public final ConstraintLayout recentSearchRoot;

  @NonNull
  public final View separator;

  /**
   * Every argument is stored as it is given, so each field refers to a live view inside the card
   * supplied to bind.
   */
  private MyRecentSearchCardBinding(@NonNull CardView rootView, @NonNull TextView dates,
      @NonNull ImageView datesIcon, @NonNull TextView destination, @NonNull TextView from,
      @NonNull ImageView passengerIcon, @NonNull TextView passengers,
      @NonNull ConstraintLayout recentSearchRoot, @NonNull View separator) {
    this.rootView = rootView;
    this.dates = dates;
    this.datesIcon = datesIcon;
    this.destination = destination;
    this.from = from;
    this.passengerIcon = passengerIcon;
    this.passengers = passengers;
    this.recentSearchRoot = recentSearchRoot;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRecentSearchCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the same order as the constructor parameters. Whichever id is reported on
    // failure is the earliest missing one in that order: dates, then dates_icon, and so on through
    // separator.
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

      // recent_search_root is a child of the card found by id; it is not the CardView root that
      // getRoot returns.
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

      // The root must be a CardView for this cast to succeed.
      return new MyRecentSearchCardBinding((CardView) rootView, dates, datesIcon, destination, from,
          passengerIcon, passengers, recentSearchRoot, separator);
    }
    // id still holds the failing lookup's id, so the message names that view rather than the card
    // as a whole.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
