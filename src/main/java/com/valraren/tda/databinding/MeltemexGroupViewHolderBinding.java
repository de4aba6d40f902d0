/*
 * Holds typed references to the card, title and price-details views of a ticket group row under a
 * LinearLayout root. The static bind looks them up in a fixed order, card first. It builds the
 * binding only when all three are found, and otherwise throws with the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;

import com.valraren.tda.R;

/**
 * Binding for a ticket group row: its card (whose stroke marks the selected group), title and price details.
 */
public final class MeltemexGroupViewHolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as MaterialCardView, so callers can reach card-specific properties such as stroke and
   * elevation without casting.
   */
  @NonNull
  public final MaterialCardView meltemexGroupCardView;

  @NonNull
  public final TextView meltemexGroupTitle;

  @NonNull
  public final TextView meltemexGroupPriceDetails;

  private MeltemexGroupViewHolderBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView meltemexGroupCardView, @NonNull TextView meltemexGroupTitle, @NonNull TextView meltemexGroupPriceDetails) {
    this.rootView = rootView;
    this.meltemexGroupCardView = meltemexGroupCardView;
    this.meltemexGroupTitle = meltemexGroupTitle;
    this.meltemexGroupPriceDetails = meltemexGroupPriceDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeltemexGroupViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.meltemex_group_card_view;
      // The generic findViewById casts on assignment, so a view with this id that is not a
      // MaterialCardView throws ClassCastException rather than being reported as missing.
      MaterialCardView meltemexGroupCardView = rootView.findViewById(id);
      if (meltemexGroupCardView == null) {
        break missingId;
      }

      id = R.id.meltemex_group_title;
      TextView meltemexGroupTitle = rootView.findViewById(id);
      if (meltemexGroupTitle == null) {
        break missingId;
      }

      id = R.id.meltemex_group_price_details;
      TextView meltemexGroupPriceDetails = rootView.findViewById(id);
      if (meltemexGroupPriceDetails == null) {
        break missingId;
      }

      return new MeltemexGroupViewHolderBinding((LinearLayout) rootView, meltemexGroupCardView, meltemexGroupTitle, meltemexGroupPriceDetails);
    }
    // Example: if only meltemex_group_price_details is absent, the card and title are found, id
    // holds the price-details id at the break, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
