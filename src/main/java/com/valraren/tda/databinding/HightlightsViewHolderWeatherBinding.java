/*
 * Binds a weather card made of an icon, a title, a subtitle and a temperature range inside a
 * content constraint layout. bind casts the root to CardView first and reuses it as card. It then
 * requires content, icon, subtitle, temperature_range and title in that order, throwing a
 * NullPointerException that names the first absent one. getRoot and card return the same CardView.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * A view binding for hightlights_view_holder_weather.xml
 */
public final class HightlightsViewHolderWeatherBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView temperatureRange;

  @NonNull
  public final TextView title;

  private HightlightsViewHolderWeatherBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull ConstraintLayout content, @NonNull ImageView icon, @NonNull TextView subtitle,
      @NonNull TextView temperatureRange, @NonNull TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.content = content;
    this.icon = icon;
    this.subtitle = subtitle;
    this.temperatureRange = temperatureRange;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HightlightsViewHolderWeatherBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      CardView card = (CardView) rootView;

      // findViewById searches the whole tree under the root, so these ids need not be direct
      // children of content or of the card; they only have to sit somewhere beneath the root.
      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.temperature_range;
      TextView temperatureRange = rootView.findViewById(id);
      if (temperatureRange == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new HightlightsViewHolderWeatherBinding((CardView) rootView, card, content, icon,
          subtitle, temperatureRange, title);
    }
    // id still holds the id whose lookup failed. For example, if content and icon are found but
    // subtitle is absent, id is R.id.subtitle and the message names subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
