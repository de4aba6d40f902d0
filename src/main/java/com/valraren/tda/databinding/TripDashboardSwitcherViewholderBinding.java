/*
 * Binds the trip switcher row layout, a ConstraintLayout holding an arrow image and a CardView
 * switcher with its text. bind looks up the three ids in order and stops at the first one not
 * found under the root, throwing with that id's resource name. When all three are present it casts
 * the root and builds the binding.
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

public final class TripDashboardSwitcherViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final CardView switcher;

  @NonNull
  public final TextView switcherText;

  private TripDashboardSwitcherViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIcon, @NonNull CardView switcher,
      @NonNull TextView switcherText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.switcher = switcher;
    this.switcherText = switcherText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardSwitcherViewholderBinding bind(@NonNull View rootView) {
    int id;
    // If trip_dashboard_trip_switcher is missing, the break skips the trip_switcher_text lookup
    // entirely and the exception reports the switcher id.
    missingId: {
      id = R.id.arrow;
      ImageView arrowIcon = (ImageView) rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.trip_dashboard_trip_switcher;
      // The switcher id must belong to a CardView; any other view type with that id throws
      // ClassCastException.
      CardView switcher = (CardView) rootView.findViewById(id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.trip_switcher_text;
      TextView switcherText = (TextView) rootView.findViewById(id);
      if (switcherText == null) {
        break missingId;
      }

      return new TripDashboardSwitcherViewholderBinding((ConstraintLayout) rootView, arrowIcon,
          switcher, switcherText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
