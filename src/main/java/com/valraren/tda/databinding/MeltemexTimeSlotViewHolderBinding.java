/*
 * Wraps a time-slot card whose root must be a CardView, finding the inner MaterialCardView and its
 * text view by id. bind fails with a NullPointerException that names the first id it cannot find.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;

public final class MeltemexTimeSlotViewHolderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialCardView meltemexTimeSlotCardView;

  @NonNull
  public final AppCompatTextView meltemexTimeSlotText;

  private MeltemexTimeSlotViewHolderBinding(@NonNull CardView rootView,
      @NonNull MaterialCardView meltemexTimeSlotCardView,
      @NonNull AppCompatTextView meltemexTimeSlotText) {
    this.rootView = rootView;
    this.meltemexTimeSlotCardView = meltemexTimeSlotCardView;
    this.meltemexTimeSlotText = meltemexTimeSlotText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeltemexTimeSlotViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early means id still holds the id that failed. The card view is checked
    // first, so it is the one reported when both views are absent.
    missingId: {
      id = R.id.meltemex_time_slot_card_view;
      MaterialCardView meltemexTimeSlotCardView = rootView.findViewById(id);
      if (meltemexTimeSlotCardView == null) {
        break missingId;
      }

      id = R.id.meltemex_time_slot_text;
      AppCompatTextView meltemexTimeSlotText = rootView.findViewById(id);
      if (meltemexTimeSlotText == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of any other type throws ClassCastException even
      // when both children are found.
      return new MeltemexTimeSlotViewHolderBinding((CardView) rootView, meltemexTimeSlotCardView,
          meltemexTimeSlotText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
