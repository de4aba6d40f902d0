/*
 * Stores a single field, the root ConstraintLayout of a review container, which getRoot returns.
 * The constructor is private, so an instance can be built only from inside the class.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReviewContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ReviewContainerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView reviewContainerOutcome, @NonNull ImageView reviewContainerQuoteImage,
      @NonNull TextView reviewContainerSnippetText, @NonNull TextView reviewContainerTitle,
      @NonNull ImageView reviewContainerTripAdvisorLogo) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
