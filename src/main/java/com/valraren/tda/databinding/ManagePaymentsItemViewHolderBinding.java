/*
 * Binds a payment item row under a ConstraintLayout root with three TextViews: a breakdown CTA, a
 * title and a value. bind looks them up in that order. It either returns a binding with all three
 * as public final fields or throws NullPointerException naming the first ID it could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ManagePaymentsItemViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView breakdownCta;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  private ManagePaymentsItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView breakdownCta, @NonNull TextView itemTitle, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.breakdownCta = breakdownCta;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePaymentsItemViewHolderBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress; if only item_value is absent, the message names
    // item_value.
    int id;
    missingId: {
      id = R.id.breakdown_cta;
      TextView breakdownCta = rootView.findViewById(id);
      if (breakdownCta == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = rootView.findViewById(id);
      if (itemValue == null) {
        break missingId;
      }

      // Runs after all three lookups succeed; the ConstraintLayout cast throws ClassCastException
      // for a root of another type.
      return new ManagePaymentsItemViewHolderBinding((ConstraintLayout) rootView, breakdownCta,
          itemTitle, itemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
