/*
 * Binds the account details screen, which needs a FrameLayout progress view, a TuiRecyclerView
 * list and a toolbar under a ConstraintLayout root. bind checks them in that order and throws a
 * NullPointerException naming the first missing id. Only the root and the recycler list are
 * exposed; the rest must simply exist.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

public final class AccountDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  private AccountDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout baseProgress, @NonNull TuiRecyclerView baseRecyclerList,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.baseRecyclerList = baseRecyclerList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.base_progress;
      FrameLayout baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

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
      // Any exception from the nested toolbar binding propagates out of this bind unchanged,
      // before the screen binding is created.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // A root that is not a ConstraintLayout throws ClassCastException at this cast rather than
      // the missing-view error.
      return new AccountDetailsFragmentBinding((ConstraintLayout) rootView, baseProgress,
          baseRecyclerList, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
