/*
 * Binds a RelativeLayout list entry made of a bullet image and a text. bind requires both children
 * by id, bullet first, and throws naming the first one missing. The binding exposes the text as
 * cardListingText.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderCardListingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cardListingText;

  private ViewholderCardListingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cardListingBullet, @NonNull TextView cardListingText) {
    this.rootView = rootView;
    this.cardListingText = cardListingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCardListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bullet must be present even though only the text is kept as a field. A layout without
      // card_listing_bullet makes bind throw.
      id = R.id.card_listing_bullet;
      ImageView cardListingBullet = (ImageView) rootView.findViewById(id);
      if (cardListingBullet == null) {
        break missingId;
      }

      id = R.id.card_listing_text;
      TextView cardListingText = (TextView) rootView.findViewById(id);
      if (cardListingText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ViewholderCardListingBinding((RelativeLayout) rootView, cardListingBullet,
          cardListingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
