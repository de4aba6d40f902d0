/*
 * Wraps a mini carousel item layout with a ConstraintLayout root and serves that root through
 * getRoot.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HighlightsCarouselMiniItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Only rootView is kept from the arguments, and getRoot returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  private HighlightsCarouselMiniItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull AppCompatImageView columnBackground,
      @NonNull AppCompatTextView columnSubtitle,
      @NonNull AppCompatTextView columnTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

}
