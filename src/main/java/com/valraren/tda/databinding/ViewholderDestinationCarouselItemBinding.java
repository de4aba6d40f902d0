/*
 * Binds one carousel item: a ConstraintLayout root containing a CardView, an ImageView and two
 * TextViews. bind verifies the card, image, subtitle and title in that order, stopping with a
 * NullPointerException that names the first missing id. The root itself serves as both rootView
 * and container.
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

public final class ViewholderDestinationCarouselItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewholderDestinationCarouselItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView carouselCard, @NonNull ConstraintLayout container,
      @NonNull ImageView image, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderDestinationCarouselItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      // The card must be present for binding to succeed, and its absence is reported before any
      // other view is checked.
      CardView carouselCard = rootView.findViewById(R.id.carousel_card);
      if (carouselCard == null) {
        id = R.id.carousel_card;
        break missingId;
      }

      // The container is the root view itself, cast rather than looked up, so container and
      // rootView refer to the same ConstraintLayout; a root of another type throws
      // ClassCastException here, before the image lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      ImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      TextView subtitle = rootView.findViewById(R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      return new ViewholderDestinationCarouselItemBinding((ConstraintLayout) rootView, carouselCard,
          container, image, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
