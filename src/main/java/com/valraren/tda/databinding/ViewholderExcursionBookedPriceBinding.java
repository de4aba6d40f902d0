/*
 * Wraps a ConstraintLayout root holding a price TextView and a title TextView, exposing both as
 * final fields. The static bind finds them by id under the given root, price first, and builds an
 * instance only when both are found; otherwise it throws a NullPointerException naming the id that
 * failed.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderExcursionBookedPriceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ViewholderExcursionBookedPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderExcursionBookedPriceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when both
      // children were found.
      return new ViewholderExcursionBookedPriceBinding((ConstraintLayout) rootView, price, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
