/*
 * Binds a facilities screen. bind requires an empty-state view and a facilities list beneath the
 * root, checked in that order, and throws a NullPointerException naming the first one missing. On
 * success the root is cast to ConstraintLayout, and the list is exposed as a public field.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class FacilitiesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView facilitiesList;

  private FacilitiesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView facilitiesList) {
    this.rootView = rootView;
    this.facilitiesList = facilitiesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacilitiesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      // The empty-state view is checked first, so if both views are missing the error names
      // empty_state_view.
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.facilities_list;
      TuiRecyclerView facilitiesList = (TuiRecyclerView) rootView.findViewById(id);
      if (facilitiesList == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type passes both lookups before failing
      // with ClassCastException.
      return new FacilitiesFragmentBinding((ConstraintLayout) rootView, emptyStateView,
          facilitiesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
