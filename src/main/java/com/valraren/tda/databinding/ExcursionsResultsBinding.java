/*
 * Binds the excursion results screen with its sort and filter bar, result list, empty state, two
 * progress bars, snackbar anchor and toolbar. bind checks fourteen required views beneath the root
 * in a fixed order, ends with a NullPointerException naming the first one absent, and wraps the
 * toolbar in its own ToolbarWithTitleBinding. Public fields expose the badge, the filter and sort
 * controls, both progress bars, the sort and filter container and the nested toolbar binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.search.filters.utils.NotificationBadge;

public final class ExcursionsResultsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NotificationBadge badge;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final TextView filterTv;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * This bar is separate from progressBar and is found by its own results_bottom_progress id.
   */
  @NonNull
  public final ContentLoadingProgressBar resultsBottomProgress;

  @NonNull
  public final ImageView sortImg;

  @NonNull
  public final Spinner sortSpinner;

  @NonNull
  public final ConstraintLayout sortingAndFiltersContainer;

  /**
   * This is the nested binding for the toolbar layout, not the toolbar View itself.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  private ExcursionsResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotificationBadge badge, @NonNull TuiRecyclerView baseRecyclerList,
      @NonNull EmptyStateView emptyStateView, @NonNull LinearLayout filterContainer,
      @NonNull ImageView filterImg, @NonNull TextView filterTv, @NonNull Guideline guideline,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ContentLoadingProgressBar resultsBottomProgress, @NonNull ConstraintLayout root,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull ImageView sortImg,
      @NonNull Spinner sortSpinner, @NonNull ConstraintLayout sortingAndFiltersContainer,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.badge = badge;
    this.filterContainer = filterContainer;
    this.filterTv = filterTv;
    this.progressBar = progressBar;
    this.resultsBottomProgress = resultsBottomProgress;
    this.sortImg = sortImg;
    this.sortSpinner = sortSpinner;
    this.sortingAndFiltersContainer = sortingAndFiltersContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionsResultsBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing resource and skips
    // all later lookups.
    missingId: {
      id = R.id.badge;
      NotificationBadge badge = (NotificationBadge) rootView.findViewById(id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      TuiRecyclerView baseRecyclerList = (TuiRecyclerView) rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = (LinearLayout) rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_img;
      ImageView filterImg = (ImageView) rootView.findViewById(id);
      if (filterImg == null) {
        break missingId;
      }

      id = R.id.filter_tv;
      TextView filterTv = (TextView) rootView.findViewById(id);
      if (filterTv == null) {
        break missingId;
      }

      // A Guideline is a ConstraintLayout helper view. It is still required here, so removing it
      // from the layout makes bind throw.
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.results_bottom_progress;
      ContentLoadingProgressBar resultsBottomProgress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (resultsBottomProgress == null) {
        break missingId;
      }

      // Unlike the children, root is not looked up; the root view itself is cast. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, after nine lookups have
      // passed and before the snackbar lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // This lookup must resolve to a CoordinatorLayout. A view with this id but of another type
      // would fail the cast with ClassCastException rather than with the missing-view error.
      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.sort_img;
      ImageView sortImg = (ImageView) rootView.findViewById(id);
      if (sortImg == null) {
        break missingId;
      }

      id = R.id.sort_spinner;
      Spinner sortSpinner = (Spinner) rootView.findViewById(id);
      if (sortSpinner == null) {
        break missingId;
      }

      id = R.id.sorting_and_filters_container;
      ConstraintLayout sortingAndFiltersContainer = (ConstraintLayout) rootView.findViewById(id);
      if (sortingAndFiltersContainer == null) {
        break missingId;
      }

      // This view is fetched as a plain View because ToolbarWithTitleBinding.bind, not a cast,
      // turns it into a binding. That nested bind runs last, after all thirteen other checks.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding toolbarBinding = ToolbarWithTitleBinding.bind(toolbar);

      // root fills both the rootView slot and the root parameter.
      return new ExcursionsResultsBinding(root, badge, baseRecyclerList,
          emptyStateView, filterContainer, filterImg, filterTv, guideline, progressBar,
          resultsBottomProgress, root, snackbarPosition, sortImg, sortSpinner,
          sortingAndFiltersContainer, toolbarBinding);
    }
    // For example, with sort_spinner absent, the lookups stop after sort_img and the message ends
    // with the sort_spinner entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
