/*
 * Binds a documents list screen, exposing the progress bar, the recycler list and an overlay view
 * alongside the root. bind finds the progress bar, recycler, empty-state view and overlay, casts
 * the root to ConstraintLayout, then finds the toolbar and wraps it in its own binding. Any
 * missing id throws a NullPointerException with that resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class DocumentsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar baseProgress;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  /**
   * Typed as a plain View, so any widget carrying the overlay id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  private DocumentsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull EmptyStateView emptyStateView,
      @NonNull View overlay, @NonNull ConstraintLayout baseContainer,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.baseProgress = baseProgress;
    this.baseRecyclerList = baseRecyclerList;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      TuiRecyclerView baseRecyclerList = rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // The cast sits between lookups: a root of another type throws ClassCastException only after
      // the first four views are found, and before the toolbar is searched.
      ConstraintLayout baseContainer = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // baseContainer is the same object as rootView, so it serves both as the binding root and as
      // the container argument.
      return new DocumentsFragmentBinding(baseContainer, baseProgress, baseRecyclerList,
          emptyStateView, overlay, baseContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
