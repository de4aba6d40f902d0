/*
 * Binds the checklist list screen. bind requires the create button container, a divider, the items
 * RecyclerView and an empty-state view beneath a ConstraintLayout root. Only the create button's
 * nested binding and the list are kept as fields. Views are checked in a fixed order, and the
 * first absent one aborts binding with a NullPointerException naming its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * List screen. The create button is a nested binding.
 */
public final class ChecklistFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding createButton;

  @NonNull
  public final TuiRecyclerView checklistItemsList;

  /**
   * The divider and the empty-state view must be present for bind to succeed, yet they are kept in
   * no field, so this class gives no access to them.
   */
  private ChecklistFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding checklistCreateBtn, @NonNull View checklistDivider,
      @NonNull TuiRecyclerView checklistItemsList, @NonNull EmptyStateView emptyStateView) {
    this.rootView = rootView;
    this.createButton = checklistCreateBtn;
    this.checklistItemsList = checklistItemsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.checklist_create_btn;
      View checklistCreateBtn = rootView.findViewById(id);
      if (checklistCreateBtn == null) {
        break missingId;
      }
      // The create button's container is handed to its own binding rather than kept as a plain
      // View.
      ViewholderPrimaryButtonBinding binding_checklistCreateBtn =
          ViewholderPrimaryButtonBinding.bind(checklistCreateBtn);

      id = R.id.checklist_divider;
      View checklistDivider = rootView.findViewById(id);
      if (checklistDivider == null) {
        break missingId;
      }

      id = R.id.checklist_items_list;
      TuiRecyclerView checklistItemsList = rootView.findViewById(id);
      if (checklistItemsList == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      return new ChecklistFragmentBinding((ConstraintLayout) rootView, binding_checklistCreateBtn,
          checklistDivider, checklistItemsList, emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
