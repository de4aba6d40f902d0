/*
 * Binds a destination details screen, exposing its root and the recycler list that shows the
 * details. bind requires a progress bar, the recycler, an empty-state view and a toolbar to be
 * present, wraps the toolbar sub-view in its own binding, and only then casts the root to
 * ConstraintLayout. The first missing id ends the lookup and is reported by its resource name in a
 * NullPointerException.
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

public final class DestinationDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView destinationDetailsRecycler;

  /**
   * Callers get instances only from bind, so every argument has already been checked non-null.
   */
  private DestinationDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TuiRecyclerView destinationDetailsRecycler, @NonNull EmptyStateView emptyStateView,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.destinationDetailsRecycler = destinationDetailsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.destination_details_recycler;
      TuiRecyclerView destinationDetailsRecycler = rootView.findViewById(id);
      if (destinationDetailsRecycler == null) {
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
      // The toolbar is an included layout; its own bind turns the found view into typed fields.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new DestinationDetailsFragmentBinding((ConstraintLayout) rootView, baseProgress,
          destinationDetailsRecycler, emptyStateView, binding_toolbar);
    }
    // id is the last value assigned before the break, so the message names the first view absent
    // from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
