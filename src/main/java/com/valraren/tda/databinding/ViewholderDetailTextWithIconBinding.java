/*
 * Binds a ConstraintLayout row pairing a TintedIconImageView with a TextView, both required and
 * found by id below the root. bind returns a binding with the root and both children, or throws a
 * NullPointerException naming the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class ViewholderDetailTextWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TintedIconImageView detailIcon;

  @NonNull
  public final TextView detailText;

  private ViewholderDetailTextWithIconBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewholderDetailTextWithIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      // The icon must be a TintedIconImageView, not just any ImageView; another view type with
      // this id fails with ClassCastException.
      TintedIconImageView detailIcon = rootView.findViewById(R.id.detail_icon);
      if (detailIcon == null) {
        id = R.id.detail_icon;
        break missingId;
      }
      // Looked up only after the icon succeeds, so a layout missing both views reports
      // detail_icon.
      TextView detailText = rootView.findViewById(R.id.detail_text);
      if (detailText == null) {
        id = R.id.detail_text;
        break missingId;
      }

      return new ViewholderDetailTextWithIconBinding((ConstraintLayout) rootView, detailIcon,
          detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
