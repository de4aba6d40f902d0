/*
 * Binds one item of a list layout: a CardView root holding a description text, an icon and a
 * title. bind looks up the description, the icon and the title in that order; the first absent one
 * stops the search, and its resource name goes into the NullPointerException that bind throws.
 * When all three exist, the root is cast to CardView and the four views are stored in final
 * fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

public final class SearchMoreFormItemViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final MaterialTextView moreItemDescription;

  @NonNull
  public final AppCompatImageView moreItemIcon;

  @NonNull
  public final MaterialTextView moreItemTitle;

  private SearchMoreFormItemViewHolderLayoutBinding(@NonNull CardView rootView,
      @NonNull MaterialTextView moreItemDescription, @NonNull AppCompatImageView moreItemIcon,
      @NonNull MaterialTextView moreItemTitle) {
    this.rootView = rootView;
    this.moreItemDescription = moreItemDescription;
    this.moreItemIcon = moreItemIcon;
    this.moreItemTitle = moreItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreFormItemViewHolderLayoutBinding bind(@NonNull View rootView) {
    // This is updated before each lookup, so after a break it holds the missing view's ID for the
    // error message.
    int id;
    missingId: {
      id = R.id.more_item_description;
      MaterialTextView moreItemDescription = rootView.findViewById(id);
      if (moreItemDescription == null) {
        break missingId;
      }

      id = R.id.more_item_icon;
      AppCompatImageView moreItemIcon = rootView.findViewById(id);
      if (moreItemIcon == null) {
        break missingId;
      }

      id = R.id.more_item_title;
      MaterialTextView moreItemTitle = rootView.findViewById(id);
      if (moreItemTitle == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException.
      return new SearchMoreFormItemViewHolderLayoutBinding((CardView) rootView, moreItemDescription,
          moreItemIcon, moreItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
