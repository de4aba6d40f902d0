/*
 * Binds a card row for one tour guide language. bind finds the inner MaterialCardView, the
 * language image and the language name beneath the given root, in that order, and throws a
 * NullPointerException naming the first one absent. The root itself is cast to CardView only after
 * all three are found, and the binding exposes each view as a public final field.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;

public final class ExcursionsGuideLanguageViewHolderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * This card sits inside the root CardView and is reached by its own id; it is not the root.
   */
  @NonNull
  public final MaterialCardView itemCardView;

  @NonNull
  public final AppCompatImageView languageImage;

  @NonNull
  public final AppCompatTextView languageName;

  private ExcursionsGuideLanguageViewHolderBinding(@NonNull CardView rootView,
      @NonNull MaterialCardView itemCardView, @NonNull AppCompatImageView languageImage,
      @NonNull AppCompatTextView languageName) {
    this.rootView = rootView;
    this.itemCardView = itemCardView;
    this.languageImage = languageImage;
    this.languageName = languageName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionsGuideLanguageViewHolderBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.item_card_view;
      MaterialCardView itemCardView = (MaterialCardView) rootView.findViewById(id);
      if (itemCardView == null) {
        break missingId;
      }

      id = R.id.language_image;
      AppCompatImageView languageImage = (AppCompatImageView) rootView.findViewById(id);
      if (languageImage == null) {
        break missingId;
      }

      id = R.id.language_name;
      AppCompatTextView languageName = (AppCompatTextView) rootView.findViewById(id);
      if (languageName == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after all the lookups
      // have succeeded.
      return new ExcursionsGuideLanguageViewHolderBinding((CardView) rootView, itemCardView,
          languageImage, languageName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
