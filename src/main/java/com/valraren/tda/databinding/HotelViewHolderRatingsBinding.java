/*
 * Binds the ratings row of a hotel list item. It gives typed access to a title, a counter text,
 * and two rating images under a ConstraintLayout root. bind resolves all four children by ID in a
 * fixed order and throws a NullPointerException that names the first absent one. Otherwise it
 * builds the binding through the private constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HotelViewHolderRatingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView ratingTitle;

  @NonNull
  public final TextView tripAdvisorCounter;

  @NonNull
  public final ImageView tripAdvisorImage;

  @NonNull
  public final ImageView tuiRatingImage;

  private HotelViewHolderRatingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ratingTitle, @NonNull TextView tripAdvisorCounter,
      @NonNull ImageView tripAdvisorImage, @NonNull ImageView tuiRatingImage) {
    this.rootView = rootView;
    this.ratingTitle = ratingTitle;
    this.tripAdvisorCounter = tripAdvisorCounter;
    this.tripAdvisorImage = tripAdvisorImage;
    this.tuiRatingImage = tuiRatingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelViewHolderRatingsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check skips the return, so control falls through to the exception while id
    // still holds the missing view's ID. For example, if only trip_advisor_image is absent, the
    // message names it.
    missingId: {
      id = R.id.rating_title;
      TextView ratingTitle = rootView.findViewById(id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.trip_advisor_counter;
      TextView tripAdvisorCounter = rootView.findViewById(id);
      if (tripAdvisorCounter == null) {
        break missingId;
      }

      id = R.id.trip_advisor_image;
      ImageView tripAdvisorImage = rootView.findViewById(id);
      if (tripAdvisorImage == null) {
        break missingId;
      }

      id = R.id.tui_rating_image;
      ImageView tuiRatingImage = rootView.findViewById(id);
      if (tuiRatingImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HotelViewHolderRatingsBinding((ConstraintLayout) rootView, ratingTitle,
          tripAdvisorCounter, tripAdvisorImage, tuiRatingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
