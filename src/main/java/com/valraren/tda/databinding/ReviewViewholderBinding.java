/*
 * Binds a view holder layout whose root is a ReviewView; bind casts the given view and exposes it
 * both as the root and as review.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.components.search.results.list.util.ReviewView;

public final class ReviewViewholderBinding implements ViewBinding {
  @NonNull
  public final ReviewView rootView;

  @NonNull
  public final ReviewView review;

  private ReviewViewholderBinding(@NonNull ReviewView rootView, @NonNull ReviewView review) {
    this.rootView = rootView;
    this.review = review;
  }

  @Override
  @NonNull
  public ReviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewViewholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields point to one object, and a root of another type throws ClassCastException here
    // rather than a missing-ID error.
    ReviewView review = (ReviewView) rootView;

    return new ReviewViewholderBinding((ReviewView) rootView, review);
  }
}
