/*
 * Holds the views of an excursion card whose root is a CardView. bind checks three children in
 * turn: a ConstraintLayout container, a description TextView and an image. Only the description
 * and image are kept as fields, together with the root. An absent child or a root of the wrong
 * type stops the bind with an exception.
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

public final class HolidayDetailsExcursionCardViewholderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView excursionCardDescription;

  @NonNull
  public final ImageView excursionCardImage;

  private HolidayDetailsExcursionCardViewholderBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout excursionCardContainer,
      @NonNull TextView excursionCardDescription, @NonNull ImageView excursionCardImage,
      @NonNull CardView holidayDetailsExcursionCardViewholder) {
    this.rootView = rootView;
    this.excursionCardDescription = excursionCardDescription;
    this.excursionCardImage = excursionCardImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The container is looked up and must be present even though no field holds it afterwards.
   * Removing it from the layout makes every bind fail with its id in the message.
   */
  @NonNull
  public static HolidayDetailsExcursionCardViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.excursion_card_container;
      ConstraintLayout excursionCardContainer = (ConstraintLayout) rootView.findViewById(id);
      if (excursionCardContainer == null) {
        break missingId;
      }

      id = R.id.excursion_card_description;
      TextView excursionCardDescription = (TextView) rootView.findViewById(id);
      if (excursionCardDescription == null) {
        break missingId;
      }

      id = R.id.excursion_card_image;
      ImageView excursionCardImage = (ImageView) rootView.findViewById(id);
      if (excursionCardImage == null) {
        break missingId;
      }

      // The root is cast to CardView only after the three lookups succeed. The same root is then
      // passed both as rootView and as the card argument.
      CardView holidayDetailsExcursionCardViewholder = (CardView) rootView;

      return new HolidayDetailsExcursionCardViewholderBinding((CardView) rootView,
          excursionCardContainer, excursionCardDescription, excursionCardImage,
          holidayDetailsExcursionCardViewholder);
    }
    // id holds whichever of the three identifiers was assigned last before the break. For example,
    // when only the image is absent, that is excursion_card_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
