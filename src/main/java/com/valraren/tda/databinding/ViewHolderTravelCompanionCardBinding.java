/*
 * Binds a CardView showing a travel companion's name and date of birth. bind casts the root to
 * CardView first, then finds the two text views by id. The root is kept under both rootView and
 * cardView.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewHolderTravelCompanionCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final TextView name;

  private ViewHolderTravelCompanionCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView dateOfBirth, @NonNull TextView name) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.dateOfBirth = dateOfBirth;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTravelCompanionCardBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a CardView fails with
    // ClassCastException even when both ids are present.
    CardView cardView = (CardView) rootView;

    int id;
    missingId: {
      // Date of birth is checked before name. When both are missing, the message names
      // travel_companion_dob.
      id = R.id.travel_companion_dob;
      TextView dateOfBirth = (TextView) rootView.findViewById(id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.travel_companion_name;
      TextView name = (TextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      return new ViewHolderTravelCompanionCardBinding((CardView) rootView, cardView, dateOfBirth,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
