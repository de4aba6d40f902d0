/*
 * Binds a ConstraintLayout header whose only looked-up child is a bookings button, exposed as a
 * nested button binding. bind casts the root first, so a root of another type fails with
 * ClassCastException before any lookup. If the button view is absent, bind throws
 * NullPointerException naming view_bookings.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ExcursionHeaderViewBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewholderTertiaryButtonBinding viewBookings;

  private ExcursionHeaderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ViewholderTertiaryButtonBinding viewBookings) {
    this.root = rootView;
    this.viewBookings = viewBookings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExcursionHeaderViewBinding bind(@NonNull View rootView) {
    // Holds the id of the single lookup. It is set before the only possible break, so the error
    // path always has a value to name.
    int id;
    missingId: {
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.view_bookings;
      View viewBookings = rootView.findViewById(id);
      if (viewBookings == null) {
        break missingId;
      }
      // The child found as a plain View is wrapped by the button binding's own bind. Anything that
      // call throws propagates out of this method.
      ViewholderTertiaryButtonBinding binding_viewBookings = ViewholderTertiaryButtonBinding.bind(viewBookings);

      return new ExcursionHeaderViewBinding((ConstraintLayout) rootView, constraintLayout,
          binding_viewBookings);
    }
    // Reached only when view_bookings was not found, since that is the only break in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
