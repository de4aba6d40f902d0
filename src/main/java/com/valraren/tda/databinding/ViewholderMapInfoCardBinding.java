/*
 * Gives typed access to a map info card whose ConstraintLayout root holds a MapView, a section
 * title and an address text. bind finds these three in a fixed order and either returns a binding
 * with all of them set or throws. When it throws, the message names the first id that was absent.
 * A caller holding this binding reaches the map and both texts directly, without further lookups.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;
import com.valraren.tda.R;

public final class ViewholderMapInfoCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView viewholderMapAddressText;

  private ViewholderMapInfoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView mapView, @NonNull TextView sectionTitle,
      @NonNull TextView viewholderMapAddressText) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.sectionTitle = sectionTitle;
    this.viewholderMapAddressText = viewholderMapAddressText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderMapInfoCardBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still set to the view that was not found. For example, if
    // map_view exists but section_title does not, id is R.id.section_title when the message is
    // built.
    missingId: {
      id = R.id.map_view;
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.viewholder_map_address_text;
      TextView viewholderMapAddressText = rootView.findViewById(id);
      if (viewholderMapAddressText == null) {
        break missingId;
      }

      // All three children were found. The root must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new ViewholderMapInfoCardBinding((ConstraintLayout) rootView, mapView, sectionTitle,
          viewholderMapAddressText);
    }
    // Turns the numeric id into its resource name so the error identifies the layout view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
