/*
 * Binds a transfer card row: a ConstraintLayout root holding two guidelines, two MaterialCardView
 * cards, a pickup icon, label and time, and a transfer icon, label and number. bind resolves all
 * ten children under the root in a fixed order and builds the binding only when every lookup
 * succeeds. The fields are final and set once in the private constructor, so a binding keeps
 * referring to the views it was bound to.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class ViewholderTransferCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions constrained views and draws nothing
   * itself.
   */
  @NonNull
  public final Guideline pickupGuideline;

  @NonNull
  public final Guideline timeGuideline;

  @NonNull
  public final MaterialCardView pickupCard;

  @NonNull
  public final TintedIconImageView pickupIcon;

  @NonNull
  public final TextView pickupInfoLabelTv;

  @NonNull
  public final TextView pickupTimeTv;

  @NonNull
  public final MaterialCardView transferCard;

  @NonNull
  public final TintedIconImageView transferIcon;

  @NonNull
  public final TextView transferInfoLabelTv;

  @NonNull
  public final TextView transferNumberTv;

  /**
   * Parameter order matches field order and the order of lookups in bind. Since most parameters
   * share a type, swapping two arguments of the same type would still compile but attach the wrong
   * views.
   */
  private ViewholderTransferCardBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final Guideline pickupGuideline, @NonNull final Guideline timeGuideline,
      @NonNull final MaterialCardView pickupCard, @NonNull final TintedIconImageView pickupIcon,
      @NonNull final TextView pickupInfoLabelTv, @NonNull final TextView pickupTimeTv,
      @NonNull final MaterialCardView transferCard,
      @NonNull final TintedIconImageView transferIcon,
      @NonNull final TextView transferInfoLabelTv, @NonNull final TextView transferNumberTv) {
    this.rootView = rootView;
    this.pickupGuideline = pickupGuideline;
    this.timeGuideline = timeGuideline;
    this.pickupCard = pickupCard;
    this.pickupIcon = pickupIcon;
    this.pickupInfoLabelTv = pickupInfoLabelTv;
    this.pickupTimeTv = pickupTimeTv;
    this.transferCard = transferCard;
    this.transferIcon = transferIcon;
    this.transferInfoLabelTv = transferInfoLabelTv;
    this.transferNumberTv = transferNumberTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferCardBinding bind(@NonNull final View rootView) {
    int id;
    // Ten lookups run in sequence and stop at the first miss. The guidelines come first, so a
    // layout lacking both guideline_pickup and pickup_card reports guideline_pickup.
    missingId: {
      id = R.id.guideline_pickup;
      final Guideline guidelinePickup = rootView.findViewById(id);
      if (guidelinePickup == null) {
        break missingId;
      }

      id = R.id.guideline_time;
      final Guideline guidelineTime = rootView.findViewById(id);
      if (guidelineTime == null) {
        break missingId;
      }

      id = R.id.pickup_card;
      final MaterialCardView pickupCard = rootView.findViewById(id);
      if (pickupCard == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      final TintedIconImageView pickupIcon = rootView.findViewById(id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.pickup_info_label_tv;
      final TextView pickupInfoLabelTv = rootView.findViewById(id);
      if (pickupInfoLabelTv == null) {
        break missingId;
      }

      id = R.id.pickup_time_tv;
      final TextView pickupTimeTv = rootView.findViewById(id);
      if (pickupTimeTv == null) {
        break missingId;
      }

      id = R.id.transfer_card;
      final MaterialCardView transferCard = rootView.findViewById(id);
      if (transferCard == null) {
        break missingId;
      }

      id = R.id.transfer_icon;
      final TintedIconImageView transferIcon = rootView.findViewById(id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.transfer_info_label_tv;
      final TextView transferInfoLabelTv = rootView.findViewById(id);
      if (transferInfoLabelTv == null) {
        break missingId;
      }

      id = R.id.transfer_number_tv;
      final TextView transferNumberTv = rootView.findViewById(id);
      if (transferNumberTv == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-ID message.
      return new ViewholderTransferCardBinding((ConstraintLayout) rootView, guidelinePickup,
          guidelineTime, pickupCard, pickupIcon, pickupInfoLabelTv, pickupTimeTv, transferCard,
          transferIcon, transferInfoLabelTv, transferNumberTv);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.valraren.tda:id/pickup_card.
    final String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so the example above yields
    // Missing required view with ID: com.valraren.tda:id/pickup_card.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
