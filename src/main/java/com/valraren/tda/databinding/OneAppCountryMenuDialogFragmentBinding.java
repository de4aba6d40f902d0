/*
 * Binds a country-menu dialog: a ConstraintLayout root with a TuiRecyclerView list and a toolbar.
 * bind finds the list, then finds the toolbar and wraps it in a ToolbarWithTitleBinding. Only the
 * root and the list are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

public final class OneAppCountryMenuDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  /**
   * The toolbar binding is received but not stored, so nothing on this class exposes the toolbar.
   */
  private OneAppCountryMenuDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.baseRecyclerList = baseRecyclerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneAppCountryMenuDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_recycler_list;
      TuiRecyclerView baseRecyclerList = rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is bound only after the list has been found, so a missing list is reported
      // before the toolbar is even searched.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new OneAppCountryMenuDialogFragmentBinding((ConstraintLayout) rootView,
          baseRecyclerList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
