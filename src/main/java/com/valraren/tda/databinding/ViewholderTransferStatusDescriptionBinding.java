/*
 * Holds a ConstraintLayout row with two TextViews for a pickup description and a status
 * description. bind finds them by the IDs transfer_pickup_description_tv and
 * transfer_status_description_tv, which differ from the field names pickupDescription and
 * statusDescriptionTv. It then casts the root and builds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderTransferStatusDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView pickupDescription;

  @NonNull
  public final TextView statusDescriptionTv;

  private ViewholderTransferStatusDescriptionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView pickupDescription,
      @NonNull final TextView statusDescriptionTv) {
    this.rootView = rootView;
    this.pickupDescription = pickupDescription;
    this.statusDescriptionTv = statusDescriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferStatusDescriptionBinding bind(@NonNull final View rootView) {
    int id;
    // The pickup description is looked up first, so if both are absent the exception names
    // transfer_pickup_description_tv. id is reassigned before each lookup, so the break always
    // reports the one that just failed.
    missingId: {
      id = R.id.transfer_pickup_description_tv;
      final TextView transferPickupDescriptionTv = rootView.findViewById(id);
      if (transferPickupDescriptionTv == null) {
        break missingId;
      }

      id = R.id.transfer_status_description_tv;
      final TextView transferStatusDescriptionTv = rootView.findViewById(id);
      if (transferStatusDescriptionTv == null) {
        break missingId;
      }

      return new ViewholderTransferStatusDescriptionBinding((ConstraintLayout) rootView,
          transferPickupDescriptionTv, transferStatusDescriptionTv);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
