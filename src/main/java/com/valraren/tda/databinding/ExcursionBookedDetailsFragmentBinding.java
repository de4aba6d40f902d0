/*
 * Gives typed access to the children of a CoordinatorLayout: an app bar wrapped in its own nested
 * CollapsingAnimatedImageToolbarBinding, a recycler list, an overlay view and a progress bar. bind
 * checks five ids in a fixed order and stops at the first absent one, throwing with its resource
 * name. The nested binding is built from the app bar view before the remaining ids are checked.
 * Instances come only from bind.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ExcursionBookedDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds the nested binding rather than the raw app bar view, so the app bar's own children are
   * reached through it.
   */
  @NonNull
  public final CollapsingAnimatedImageToolbarBinding appBarLayout;

  @NonNull
  public final TuiRecyclerView detailsRecyclerList;

  @NonNull
  public final View overlay;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private ExcursionBookedDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingAnimatedImageToolbarBinding appBarLayout,
      @NonNull TuiRecyclerView detailsRecyclerList,
      @NonNull EmptyStateView emptyStateView, @NonNull CoordinatorLayout root,
      @NonNull View overlay,
      @NonNull ContentLoadingProgressBar progressBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.detailsRecyclerList = detailsRecyclerList;
    this.overlay = overlay;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Ids are checked in the order app_bar_layout, details_recycler_list, empty_state_view, overlay,
   * progress_bar, and the exception names the first absent one; with both overlay and progress_bar
   * missing, the message names overlay.
   */
  @NonNull
  public static ExcursionBookedDetailsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as the app bar view is found, so if it throws, it does so
      // before any later id in this layout is checked.
      CollapsingAnimatedImageToolbarBinding binding_appBarLayout = CollapsingAnimatedImageToolbarBinding
          .bind(appBarLayout);

      id = R.id.details_recycler_list;
      TuiRecyclerView detailsRecyclerList = rootView.findViewById(id);
      if (detailsRecyclerList == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException here, after the
      // first three lookups have already succeeded.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      return new ExcursionBookedDetailsFragmentBinding((CoordinatorLayout) rootView,
          binding_appBarLayout, detailsRecyclerList, emptyStateView, root, overlay,
          progressBar);
    }
    // id holds the last id assigned before the break, which is the one that findViewById could not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
