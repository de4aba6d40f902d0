/*
 * Binds a ConstraintLayout pickup detail screen that holds a single recycler view. bind looks that
 * view up by id. It returns an instance with the root and the list, or throws NullPointerException
 * naming that id when the view is missing.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

public final class ExcursionPickupDetailFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TuiRecyclerView recyclerView;

  private ExcursionPickupDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TuiRecyclerView recyclerView, @NonNull ConstraintLayout root) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExcursionPickupDetailFragmentBinding bind(@NonNull View rootView) {
    // With only one lookup there is no id variable, so the error path below repeats the same
    // constant.
    missingId: {
      TuiRecyclerView recyclerView = rootView.findViewById(R.id.excursion_pickup_detail_recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this throws ClassCastException if it is not a
      // ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new ExcursionPickupDetailFragmentBinding((ConstraintLayout) rootView, recyclerView,
          root);
    }
    // Reached only when the recycler view lookup returned null.
    String missingId = rootView.getResources().getResourceName(R.id.excursion_pickup_detail_recycler_view);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
