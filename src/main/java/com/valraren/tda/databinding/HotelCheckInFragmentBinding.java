/*
 * Binds a ConstraintLayout screen with a progress bar, a results list, a primary-button include,
 * an empty state and a toolbar include, found by id in that order. bind throws with the resource
 * name of the first id that finds nothing. Otherwise it wraps both includes in their own binding
 * classes before constructing. The binding keeps the list and the button binding as fields, next
 * to the root.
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

public final class HotelCheckInFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  @NonNull
  public final ViewholderPrimaryButtonBinding confirmationCta;

  private HotelCheckInFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress, @NonNull TuiRecyclerView baseRecyclerList,
      @NonNull ViewholderPrimaryButtonBinding confirmationCta,
      @NonNull EmptyStateView emptyStateView, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.baseRecyclerList = baseRecyclerList;
    this.confirmationCta = confirmationCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A missing view at any step skips all later lookups. If empty_state_view is absent, id equals
   * R.id.empty_state_view at the break and the toolbar is never searched for.
   */
  @NonNull
  public static HotelCheckInFragmentBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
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

      id = R.id.confirmation_cta;
      View confirmationCta = rootView.findViewById(id);
      if (confirmationCta == null) {
        break missingId;
      }
      // The button binding is built from the found view before the empty state and the toolbar are
      // looked up.
      ViewholderPrimaryButtonBinding binding_confirmationCta = ViewholderPrimaryButtonBinding.bind(confirmationCta);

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
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // rootView is cast to ConstraintLayout only here, so a root of another type fails after all
      // five lookups succeed.
      return new HotelCheckInFragmentBinding((ConstraintLayout) rootView, baseProgress,
          baseRecyclerList, binding_confirmationCta, emptyStateView, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
