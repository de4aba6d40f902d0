/*
 * Binds a screen layout whose ConstraintLayout root holds a loading overlay, an empty-state view
 * and a TuiRecyclerView. bind looks them up in that order and reports the first absent ID by
 * resource name in a NullPointerException. Besides the root, only the loading overlay and the
 * recycler view are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class SearchMoreFormFragmentFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressWithOverlay contentLoading;

  @NonNull
  public final TuiRecyclerView searchMoreRecyclerView;

  private SearchMoreFormFragmentFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressWithOverlay contentLoading,
      @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView searchMoreRecyclerView) {
    this.rootView = rootView;
    this.contentLoading = contentLoading;
    this.searchMoreRecyclerView = searchMoreRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchMoreFormFragmentFragmentBinding bind(@NonNull View rootView) {
    // id always holds the ID last searched, which is the one named in the exception after a break.
    int id;
    missingId: {
      id = R.id.content_loading;
      ContentLoadingProgressWithOverlay contentLoading = rootView.findViewById(id);
      if (contentLoading == null) {
        break missingId;
      }

      // The empty-state view has no field, yet its absence still aborts bind, so the layout must
      // keep an empty_state_view ID.
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.search_more_recycler_view;
      TuiRecyclerView searchMoreRecyclerView = rootView.findViewById(id);
      if (searchMoreRecyclerView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a ConstraintLayout.
      return new SearchMoreFormFragmentFragmentBinding((ConstraintLayout) rootView, contentLoading,
          emptyStateView, searchMoreRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
