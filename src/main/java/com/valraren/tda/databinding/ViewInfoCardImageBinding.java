/*
 * Binds an info card whose root is kept as a plain View. The card has a tinted background image,
 * an item icon, title and subtitle texts, and a favourite icon. bind looks up the five children by
 * id in a fixed order and returns a binding only when all are found. Otherwise it throws, naming
 * the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;
import com.valraren.tda.compkit.ui.views.TintedImageView;

public final class ViewInfoCardImageBinding implements ViewBinding {
  /**
   * Typed as View, so bind needs no cast and accepts a root of any view type.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TintedImageView infoCardBackground;

  @NonNull
  public final TintedIconImageView infoItemIcon;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TintedIconImageView viewIconFav;

  private ViewInfoCardImageBinding(@NonNull View rootView,
      @NonNull TintedImageView infoCardBackground, @NonNull TintedIconImageView infoItemIcon,
      @NonNull TextView subTitle, @NonNull TextView title,
      @NonNull TintedIconImageView viewIconFav) {
    this.rootView = rootView;
    this.infoCardBackground = infoCardBackground;
    this.infoItemIcon = infoItemIcon;
    this.subTitle = subTitle;
    this.title = title;
    this.viewIconFav = viewIconFav;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInfoCardImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the five lookups. Breaking out leaves it holding the id
    // whose lookup returned null.
    missingId: {
      id = R.id.info_card_background;
      TintedImageView infoCardBackground = (TintedImageView) rootView.findViewById(id);
      if (infoCardBackground == null) {
        break missingId;
      }

      id = R.id.info_item_icon;
      TintedIconImageView infoItemIcon = (TintedIconImageView) rootView.findViewById(id);
      if (infoItemIcon == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // Example: if sub_title and title are both absent, the block breaks at sub_title, so the
      // message never mentions title.
      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_icon_fav;
      TintedIconImageView viewIconFav = (TintedIconImageView) rootView.findViewById(id);
      if (viewIconFav == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, which matches the field order.
      return new ViewInfoCardImageBinding(rootView, infoCardBackground, infoItemIcon, subTitle,
          title, viewIconFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
