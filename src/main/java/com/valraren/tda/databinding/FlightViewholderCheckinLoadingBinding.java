/*
 * Binds a check-in loading placeholder whose layout holds a ShimmerFrameLayout, a ConstraintLayout
 * container, a title guideline and two preview views. bind requires all five to be found under
 * rootView, but only the two previews and the root are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.valraren.tda.R;

public final class FlightViewholderCheckinLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View contentPreview;

  @NonNull
  public final View titlePreview;

  /**
   * shimmerView, shimmerViewContainer and titleGuideline are accepted but not stored, so callers
   * cannot reach the shimmer view through this object.
   */
  private FlightViewholderCheckinLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentPreview, @NonNull ShimmerFrameLayout shimmerView,
      @NonNull ConstraintLayout shimmerViewContainer, @NonNull Guideline titleGuideline,
      @NonNull View titlePreview) {
    this.rootView = rootView;
    this.contentPreview = contentPreview;
    this.titlePreview = titlePreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the five ids in a fixed order, assigning each to id first, and breaks on the first
   * null so the thrown message names it. For example, a layout without title_guideline passes the
   * first three checks and fails with that id's name. The root must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static FlightViewholderCheckinLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_preview;
      View content_preview = rootView.findViewById(id);
      if (content_preview == null) {
        break missingId;
      }

      id = R.id.shimmer_view;
      ShimmerFrameLayout shimmer_view = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmer_view == null) {
        break missingId;
      }

      id = R.id.shimmer_view_container;
      ConstraintLayout shimmer_view_container = (ConstraintLayout) rootView.findViewById(id);
      if (shimmer_view_container == null) {
        break missingId;
      }

      id = R.id.title_guideline;
      Guideline title_guideline = (Guideline) rootView.findViewById(id);
      if (title_guideline == null) {
        break missingId;
      }

      id = R.id.title_preview;
      View title_preview = rootView.findViewById(id);
      if (title_preview == null) {
        break missingId;
      }

      return new FlightViewholderCheckinLoadingBinding((ConstraintLayout) rootView, content_preview,
          shimmer_view, shimmer_view_container, title_guideline, title_preview);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
