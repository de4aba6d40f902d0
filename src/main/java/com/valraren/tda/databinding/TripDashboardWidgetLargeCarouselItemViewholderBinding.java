/*
 * Binds the large carousel item layout, a ConstraintLayout holding a card view, an image and a
 * title. bind requires all three ids, checked in that order, and throws naming the first one
 * missing. The card view must be present for bind to succeed, but it has no public field.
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

public final class TripDashboardWidgetLargeCarouselItemViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView titleText;

  private TripDashboardWidgetLargeCarouselItemViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ImageView image, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardWidgetLargeCarouselItemViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing card_view stops the lookups at once, so image and title are never searched.
      id = R.id.card_view;
      CardView cardView = (CardView) rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all three children were found, so a root that is not a
      // ConstraintLayout throws ClassCastException only at this point.
      return new TripDashboardWidgetLargeCarouselItemViewholderBinding(
          (ConstraintLayout) rootView, cardView, image, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
