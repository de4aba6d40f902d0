/*
 * Binds a collapsible toolbar page whose root is a CoordinatorLayout. bind looks up a progress
 * bar, a recycler list, an empty state view, a checkbox, an overlay, titles and a scroll view, in
 * that order. It treats the root itself as offLineToolbar and passes everything to the
 * constructor. The constructor stores only the root and the recycler list, yet bind still requires
 * every listed view to be present.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class BaseCollapsibleToolbarFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The only child view exposed as a field; the other views bind finds are available only through
   * getRoot and manual lookups.
   */
  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  /**
   * Takes every view bind found but keeps only rootView and baseRecyclerList.
   */
  private BaseCollapsibleToolbarFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress, @NonNull TuiRecyclerView baseRecyclerList,
      @NonNull EmptyStateView emptyStateView, @NonNull CheckBox heartIcon,
      @NonNull CoordinatorLayout offLineToolbar, @NonNull View overlay,
      @NonNull TextView pageSubtitle, @NonNull TextView pageTitle,
      @NonNull ConstraintLayout pageTitleContainer, @NonNull NestedScrollView scrollableContent) {
    this.rootView = rootView;
    this.baseRecyclerList = baseRecyclerList;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseCollapsibleToolbarFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checks run in the order shown. If base_progress is missing, that id is reported even
    // when later views are also missing.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (baseProgress == null) {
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

      id = R.id.heart_icon;
      CheckBox heartIcon = (CheckBox) rootView.findViewById(id);
      if (heartIcon == null) {
        break missingId;
      }

      // No lookup here: the root itself is used, so id keeps the previous value and this step can
      // never cause the missing-view error.
      CoordinatorLayout offLineToolbar = (CoordinatorLayout) rootView;

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.pageSubtitle;
      TextView pageSubtitle = (TextView) rootView.findViewById(id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = (TextView) rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.pageTitleContainer;
      ConstraintLayout pageTitleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (pageTitleContainer == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      NestedScrollView scrollableContent = (NestedScrollView) rootView.findViewById(id);
      if (scrollableContent == null) {
        break missingId;
      }

      // The root is passed both as rootView and as offLineToolbar, so they are one object.
      return new BaseCollapsibleToolbarFragmentBinding((CoordinatorLayout) rootView, baseProgress,
          baseRecyclerList, emptyStateView, heartIcon, offLineToolbar, overlay, pageSubtitle,
          pageTitle, pageTitleContainer, scrollableContent);
    }
    // Example: if everything up to heart_icon is found but overlay is absent, id holds
    // R.id.overlay and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
