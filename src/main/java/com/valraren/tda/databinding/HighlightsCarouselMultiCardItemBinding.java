/*
 * Wraps a multi-card carousel item whose root is a CardView and returns that root from getRoot.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class HighlightsCarouselMultiCardItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  private HighlightsCarouselMultiCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView root, @NonNull ImageView image, @NonNull View rectangle,
      @NonNull TextView title) {
    this.rootView = rootView;
  }

  /**
   * The return type is CardView, narrower than ViewBinding's View, so callers can use card methods
   * directly.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
