/*
 * Wraps a secondary title row: a RelativeLayout root with a tinted icon and a text child. bind
 * looks up the icon first and then the text. It returns a binding only if both are found,
 * otherwise it throws with the resource name of the first missing one.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class ViewholderSecondaryTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TintedIconImageView secondaryTitleIcon;

  @NonNull
  public final TextView secondaryTitleText;

  private ViewholderSecondaryTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TintedIconImageView secondaryTitleIcon, @NonNull TextView secondaryTitleText) {
    this.rootView = rootView;
    this.secondaryTitleIcon = secondaryTitleIcon;
    this.secondaryTitleText = secondaryTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSecondaryTitleBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out with id still set means the error below names the exact lookup that failed. A
    // missing secondary_title_icon is reported even when the text view exists, because the icon is
    // checked first.
    missingId: {
      id = R.id.secondary_title_icon;
      TintedIconImageView secondaryTitleIcon = rootView.findViewById(id);
      if (secondaryTitleIcon == null) {
        break missingId;
      }

      id = R.id.secondary_title_text;
      TextView secondaryTitleText = rootView.findViewById(id);
      if (secondaryTitleText == null) {
        break missingId;
      }

      // Both children exist at this point. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ViewholderSecondaryTitleBinding((RelativeLayout) rootView, secondaryTitleIcon,
          secondaryTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
