/*
 * Holds the ConstraintLayout root of an info window layout with an icon and two text views, and
 * returns it through getRoot; this class performs no lookups by ID.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CustomMarkerInfoTitleSubtitleWindowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private CustomMarkerInfoTitleSubtitleWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView infoWindowIcon, @NonNull TextView infoWindowTitle,
      @NonNull TextView infoWindowTitleSubtitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
