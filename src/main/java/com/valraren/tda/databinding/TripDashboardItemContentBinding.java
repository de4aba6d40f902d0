/*
 * Binds the trip dashboard item content layout, whose root is a CardView holding a new-message
 * badge, a tinted icon and a label. inflate creates the layout and hands its root to bind. bind
 * checks the three children by id in order and throws for the first one missing. The root itself
 * fills the card slot, so that slot needs no lookup.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class TripDashboardItemContentBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView newMessageBadge;

  @NonNull
  public final TintedIconImageView icon;

  @NonNull
  public final TextView label;

  private TripDashboardItemContentBinding(@NonNull CardView rootView,
      @NonNull CardView the, @NonNull ImageView newMessageBadge,
      @NonNull TintedIconImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.newMessageBadge = newMessageBadge;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false lets parent supply layout params without adding the view yet. The
    // view is added below only on request, so a null parent with attachToParent true fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.trip_dashboard_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDashboardItemContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast to CardView before any lookup, so a root that is not a card throws
      // ClassCastException even when every child is present.
      CardView the = (CardView) rootView;

      id = R.id.new_message_badge;
      ImageView newMessageBadge = (ImageView) rootView.findViewById(id);
      if (newMessageBadge == null) {
        break missingId;
      }

      id = R.id.trip_dashboard_item_icon;
      TintedIconImageView icon = (TintedIconImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.trip_dashboard_item_label;
      TextView label = (TextView) rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      return new TripDashboardItemContentBinding((CardView) rootView, the, newMessageBadge, icon,
          label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
