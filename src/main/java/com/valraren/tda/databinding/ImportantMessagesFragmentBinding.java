/*
 * Binds a messages screen with a ConstraintLayout root and exposes its list as recyclerView. bind
 * also requires a progress bar, an empty state view and an included toolbar. If any of these four
 * is not found, it throws a NullPointerException naming the first missing one.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ImportantMessagesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view found under important_messages_recycler_view. The field name is shorter than
   * the ID.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ImportantMessagesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress, @NonNull EmptyStateView emptyStateView,
      @NonNull RecyclerView importantMessagesRecyclerView,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = importantMessagesRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportantMessagesFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so the first absent view among progress bar, empty state,
    // list and toolbar is the one reported.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.important_messages_recycler_view;
      RecyclerView importantMessagesRecyclerView = rootView.findViewById(id);
      if (importantMessagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its children are resolved by a binding over that
      // subtree.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new ImportantMessagesFragmentBinding((ConstraintLayout) rootView, baseProgress,
          emptyStateView, importantMessagesRecyclerView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
