/*
 * Binds the highlights screen layout: a loading progress bar, a progress overlay, a swipe-refresh
 * container, and an included swipe section that gets its own nested binding. bind finds each view
 * by id under the root, in that order, and passes the included section's root to
 * HighlightsSwipeBinding.bind so its children are resolved too. Any missing id ends in
 * NullPointerException naming it. The root must be a ConstraintLayout for the final cast.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HighlightsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final HighlightsSwipeBinding swipe;

  @NonNull
  public final FrameLayout progressOverlay;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private HighlightsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull HighlightsSwipeBinding swipe, @NonNull FrameLayout progressOverlay,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipe = swipe;
    this.progressOverlay = progressOverlay;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_loading_progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.included_swipe;
      // Only the included root is checked here, and its inner children are checked by the nested
      // bind call below.
      View includedSwipe = rootView.findViewById(id);
      if (includedSwipe == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException naming the inner id.
      // That exception propagates from here before progress_overlay is looked up.
      HighlightsSwipeBinding swipe = HighlightsSwipeBinding.bind(includedSwipe);

      id = R.id.progress_overlay;
      FrameLayout progressOverlay = rootView.findViewById(id);
      if (progressOverlay == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new HighlightsFragmentBinding((ConstraintLayout) rootView, progressBar, swipe,
          progressOverlay, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
