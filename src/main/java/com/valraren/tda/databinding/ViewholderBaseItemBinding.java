/*
 * Binds a ConstraintLayout list item with an icon and title, subtitle and action texts. bind finds
 * the four children by id and returns a binding holding all of them. Otherwise it throws a
 * NullPointerException naming the first id whose lookup returned null.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class ViewholderBaseItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TintedIconImageView guidesItemIcon;

  @NonNull
  public final TextView itemSubtitle;

  @NonNull
  public final TextView itemTitle;

  private ViewholderBaseItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView action,
      @NonNull TintedIconImageView guidesItemIcon, @NonNull TextView itemSubtitle,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.action = action;
    this.guidesItemIcon = guidesItemIcon;
    this.itemSubtitle = itemSubtitle;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderBaseItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order action, guides_item_icon, item_subtitle, item_title. id holds the
    // current one, so a break reports it.
    missingId: {
      id = R.id.action;
      TextView action = (TextView) rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.guides_item_icon;
      TintedIconImageView guidesItemIcon = (TintedIconImageView) rootView.findViewById(id);
      if (guidesItemIcon == null) {
        break missingId;
      }

      // Example: if only item_subtitle is missing, the first two lookups succeed, the break
      // happens here, and the message names item_subtitle.
      id = R.id.item_subtitle;
      TextView itemSubtitle = (TextView) rootView.findViewById(id);
      if (itemSubtitle == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only now. A wrong root type surfaces as
      // ClassCastException after all ids are confirmed.
      return new ViewholderBaseItemBinding((ConstraintLayout) rootView, action, guidesItemIcon,
          itemSubtitle, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
