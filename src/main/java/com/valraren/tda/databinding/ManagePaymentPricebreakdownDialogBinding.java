/*
 * Binds a dialog layout with a ConstraintLayout root and one TuiRecyclerView found by
 * R.id.recycler_view. bind returns a binding holding both views, or throws NullPointerException
 * naming that ID when the recycler view is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

public final class ManagePaymentPricebreakdownDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  private ManagePaymentPricebreakdownDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePaymentPricebreakdownDialogBinding bind(@NonNull View rootView) {
    // There is a single lookup, so whenever the block is left by break, id holds
    // R.id.recycler_view.
    int id;
    missingId: {
      id = R.id.recycler_view;
      TuiRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new ManagePaymentPricebreakdownDialogBinding((ConstraintLayout) rootView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
