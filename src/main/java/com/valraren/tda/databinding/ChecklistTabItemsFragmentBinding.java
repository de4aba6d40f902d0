/*
 * Binds a ConstraintLayout root that holds a TuiRecyclerView list and an EmptyStateView. bind
 * requires both children: it looks them up by ID and passes them to the private constructor. A
 * missing one raises a NullPointerException naming its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ChecklistTabItemsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView checklistItemsRv;

  private ChecklistTabItemsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView checklistItemsRv, @NonNull EmptyStateView emptyStateView) {
    this.rootView = rootView;
    this.checklistItemsRv = checklistItemsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistTabItemsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The list is looked up first and the empty-state view second. Because id is updated before
    // each lookup, a break reports whichever of the two was absent.
    missingId: {
      id = R.id.checklist_items_rv;
      TuiRecyclerView checklistItemsRv = (TuiRecyclerView) rootView.findViewById(id);
      if (checklistItemsRv == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Both found views go to the constructor, and the root is cast to ConstraintLayout.
      return new ChecklistTabItemsFragmentBinding((ConstraintLayout) rootView, checklistItemsRv,
          emptyStateView);
    }
    // The failure path runs only after a break, turning the stored ID into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
