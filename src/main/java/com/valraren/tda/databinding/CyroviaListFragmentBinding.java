/*
 * Binds the list screen by checking the progress bar, recycler list, empty state view and toolbar,
 * in that order, under a ConstraintLayout root, then constructing the binding. The first absent
 * view stops bind with a NullPointerException carrying its resource name. The toolbar is handed to
 * ToolbarWithTitleBinding before construction.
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

/**
 * Binding for the cyrovia list screen. Progress, empty state and toolbar must exist, but only
 * the recycler list is kept.
 */
public final class CyroviaListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  private CyroviaListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull EmptyStateView emptyStateView,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.baseRecyclerList = baseRecyclerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CyroviaListFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each step stores the id before its lookup, so on a break id names exactly the missing view.
    // For example, a layout lacking only the empty state view fails with that view's name, even
    // though the progress bar and the list were found.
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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from the nested toolbar binding propagates out of this bind before the
      // screen binding is created.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new CyroviaListFragmentBinding((ConstraintLayout) rootView, baseProgress,
          baseRecyclerList, emptyStateView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
