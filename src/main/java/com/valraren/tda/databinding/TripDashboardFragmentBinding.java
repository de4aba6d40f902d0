/*
 * Wraps the trip dashboard fragment layout, whose root is a NestedScrollView, and exposes its
 * recycler list and header background as typed fields. bind looks up each required child by id in
 * a fixed order. It builds the binding only when every child is found, and otherwise throws naming
 * the first id it could not find. Instances come only from bind, so a binding never holds a null
 * field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class TripDashboardFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TuiRecyclerView recyclerList;

  @NonNull
  public final ImageView headerBackground;

  private TripDashboardFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull ContentLoadingProgressBar progress,
      @NonNull TuiRecyclerView recyclerList, @NonNull EmptyStateView emptyStateView,
      @NonNull ImageView headerBackground) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.headerBackground = headerBackground;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripDashboardFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so breaking out of this labeled block
    // leaves id naming the missing view. For example, if the recycler list is absent, id is
    // R.id.base_recycler_list and no later lookup runs.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar progress = (ContentLoadingProgressBar) rootView.findViewById(id);
      // The progress bar and the empty state view must both exist for bind to succeed, even though
      // neither has a public field.
      if (progress == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      TuiRecyclerView recyclerList = (TuiRecyclerView) rootView.findViewById(id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.header_background;
      ImageView headerBackground = (ImageView) rootView.findViewById(id);
      if (headerBackground == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another type throws ClassCastException only after
      // every child was found.
      return new TripDashboardFragmentBinding((NestedScrollView) rootView, progress, recyclerList,
          emptyStateView, headerBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
