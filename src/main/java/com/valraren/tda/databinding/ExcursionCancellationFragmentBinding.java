/*
 * Gives typed access to a ConstraintLayout screen with a progress bar, a recycler list and an
 * overlay view. bind checks base_progress, base_recycler_list, empty_state_view, overlay and
 * toolbar in that order, and wraps the toolbar view in a nested ToolbarWithTitleBinding. The first
 * absent id ends the lookup with an exception that names it. Instances are created only through
 * bind.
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

public final class ExcursionCancellationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar baseProgress;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  @NonNull
  public final View overlay;

  private ExcursionCancellationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull EmptyStateView emptyStateView,
      @NonNull View overlay, @NonNull ToolbarWithTitleBinding toolbar) {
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

  /**
   * Each lookup sets id before calling findViewById, so breaking out of the block leaves id on the
   * first view that was missing; with base_recycler_list and overlay both absent, the message
   * names base_recycler_list.
   */
  @NonNull
  public static ExcursionCancellationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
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

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found last, so if the nested bind throws, every other id here has already
      // been confirmed present.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // after all lookups have passed.
      return new ExcursionCancellationFragmentBinding((ConstraintLayout) rootView, baseProgress,
          baseRecyclerList, emptyStateView, overlay, binding_toolbar);
    }
    // getResourceName converts the id left by the break into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
