/*
 * Wraps a ConstraintLayout that holds an icon view and a text view, and gives typed access to
 * both. The static bind method looks up each child by id in a fixed order. It calls the private
 * constructor only when every lookup succeeds, and otherwise throws with the name of the first
 * absent id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

/**
 * Instances come only from bind, so every field of a returned binding is non-null.
 */
public final class ExcursionBookedDetailTextWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TintedIconImageView detailIcon;

  @NonNull
  public final TextView detailText;

  private ExcursionBookedDetailTextWithIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintedIconImageView detailIcon, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.detailIcon = detailIcon;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionBookedDetailTextWithIconBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // detail_icon is checked before detail_text, so when both are absent the message names
    // detail_icon.
    missingId: {
      id = R.id.detail_icon;
      TintedIconImageView detailIcon = rootView.findViewById(id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = rootView.findViewById(id);
      if (detailText == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a ConstraintLayout; any other root type
      // throws ClassCastException here instead of the missing-view exception.
      return new ExcursionBookedDetailTextWithIconBinding((ConstraintLayout) rootView, detailIcon,
          detailText);
    }
    // id still holds the value assigned just before the break, and getResourceName turns that
    // integer into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
