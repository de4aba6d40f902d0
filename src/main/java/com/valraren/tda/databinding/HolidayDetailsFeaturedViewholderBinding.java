/*
 * Holds the views of a featured row whose root is a LinearLayoutCompat. bind requires one title
 * TextView. The binding stores the root twice, as rootView and as featuredRoot, so both fields
 * hold the same object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayDetailsFeaturedViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TextView featureTitle;

  /**
   * This holds the root view itself, not a child, so adding views to it changes what getRoot()
   * shows.
   */
  @NonNull
  public final LinearLayoutCompat featuredRoot;

  private HolidayDetailsFeaturedViewholderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView featureTitle, @NonNull LinearLayoutCompat featureContainer) {
    this.rootView = rootView;
    this.featureTitle = featureTitle;
    this.featuredRoot = featureContainer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayDetailsFeaturedViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is the only required child. The single break path can report only feature_title.
      id = R.id.feature_title;
      TextView featureTitle = (TextView) rootView.findViewById(id);
      if (featureTitle == null) {
        break missingId;
      }

      // This cast and the one in the return both apply to rootView, so a root that is not a
      // LinearLayoutCompat fails here first, with ClassCastException.
      LinearLayoutCompat featureContainer = (LinearLayoutCompat) rootView;

      return new HolidayDetailsFeaturedViewholderBinding((LinearLayoutCompat) rootView, featureTitle,
          featureContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
