/*
 * Binds the compact widget layout, a ConstraintLayout with an image, a title and a subtitle. bind
 * checks compact_image, compact_subtitle and compact_title in that order under the given root, and
 * throws naming the first one not found. When all three resolve, it builds the binding with the
 * root cast to ConstraintLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TripDashboardWidgetCompactViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  private TripDashboardWidgetCompactViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardWidgetCompactViewholderBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id under test, so after a break the code below it
    // reports exactly the lookup that returned null.
    missingId: {
      id = R.id.compact_image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.compact_subtitle;
      TextView subtitleText = (TextView) rootView.findViewById(id);
      if (subtitleText == null) {
        break missingId;
      }

      // The title is checked last, so a layout missing only its title passes the image and
      // subtitle checks before failing here.
      id = R.id.compact_title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      return new TripDashboardWidgetCompactViewholderBinding((ConstraintLayout) rootView, image,
          subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
