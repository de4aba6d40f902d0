/*
 * Gives typed access to a listing row whose root is a RelativeLayout holding a tinted icon, a
 * title and a subtitle. bind looks up the three children once, in a fixed order (icon, subtitle,
 * title). It then returns an instance with every field set, or throws naming the first child it
 * could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class ViewholderListingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TintedIconImageView listingIcon;

  @NonNull
  public final TextView listingSubtitle;

  @NonNull
  public final TextView listingTitle;

  private ViewholderListingBinding(@NonNull RelativeLayout rootView,
      @NonNull TintedIconImageView listingIcon, @NonNull TextView listingSubtitle,
      @NonNull TextView listingTitle) {
    this.rootView = rootView;
    this.listingIcon = listingIcon;
    this.listingSubtitle = listingSubtitle;
    this.listingTitle = listingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderListingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just
    // searched, so the code after the block reports exactly that view. For example, a missing
    // listing_subtitle gives a message ending in a name of the form package:id/listing_subtitle.
    missingId: {
      id = R.id.listing_icon;
      TintedIconImageView listingIcon = rootView.findViewById(id);
      if (listingIcon == null) {
        break missingId;
      }

      id = R.id.listing_subtitle;
      TextView listingSubtitle = rootView.findViewById(id);
      if (listingSubtitle == null) {
        break missingId;
      }

      id = R.id.listing_title;
      TextView listingTitle = rootView.findViewById(id);
      if (listingTitle == null) {
        break missingId;
      }

      // Runs only when all three lookups succeeded. The root must itself be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ViewholderListingBinding((RelativeLayout) rootView, listingIcon, listingSubtitle,
          listingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
