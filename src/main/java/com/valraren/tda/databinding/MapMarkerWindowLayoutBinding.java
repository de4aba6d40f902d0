/*
 * Holds the LinearLayout root of a map marker window layout; the private constructor also takes a
 * title TextView but stores only the root, which getRoot returns.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MapMarkerWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private MapMarkerWindowLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
