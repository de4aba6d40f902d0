/*
 * Binds a promotion card that holds a title and a subtitle text view. bind casts the root to
 * CardView up front and stores it twice, as rootView and as card, then requires subtitle and title
 * beneath it. Lookup stops at the first gap, so if subtitle is absent the exception names subtitle
 * even when title is absent too.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * A view binding for hightlights_view_holder_promotion.xml
 */
public final class HightlightsViewHolderPromotionBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private HightlightsViewHolderPromotionBinding(@NonNull CardView rootView,
      @NonNull CardView card, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HightlightsViewHolderPromotionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before either child is
      // searched for.
      CardView card = (CardView) rootView;

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both fields hold the one object passed to bind.
      return new HightlightsViewHolderPromotionBinding((CardView) rootView, card, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
