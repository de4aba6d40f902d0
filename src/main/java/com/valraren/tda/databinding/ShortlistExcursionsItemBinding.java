/*
 * Binds one shortlist entry for an excursion: a ConstraintLayout root holding an image, name,
 * destination, price label and suffix, a transfer row with an icon and a label, a selection
 * background, a tick and a more button. bind finds twelve child views in a fixed order, stops at
 * the first absent one, and throws a NullPointerException carrying its resource name. When all are
 * found, it casts the root and passes everything to the private constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ShortlistExcursionsItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView excursionDestination;

  @NonNull
  public final ImageView excursionImg;

  @NonNull
  public final TextView excursionName;

  @NonNull
  public final TextView excursionPriceLabel;

  @NonNull
  public final TextView excursionPriceSuffix;

  @NonNull
  public final LinearLayout excursionTransferContainer;

  @NonNull
  public final ImageView excursionTransferIcon;

  @NonNull
  public final TextView excursionTransferLabel;

  @NonNull
  public final ImageView shortlistMoreCta;

  @NonNull
  public final View shortlistItemSelectionBg;

  @NonNull
  public final ImageView shortlistTick;

  /**
   * Takes the views in the order bind finds them and copies each into its field with no checks of
   * its own; code outside the class cannot call it.
   */
  private ShortlistExcursionsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView excursionDestination, @NonNull ImageView excursionImg,
      @NonNull TextView excursionName, @NonNull LinearLayout excursionPriceContainer,
      @NonNull TextView excursionPriceLabel, @NonNull TextView excursionPriceSuffix,
      @NonNull LinearLayout excursionTransferContainer, @NonNull ImageView excursionTransferIcon,
      @NonNull TextView excursionTransferLabel, @NonNull View shortlistItemSelectionBg,
      @NonNull ImageView shortlistMoreCta, @NonNull ImageView shortlistTick) {
    this.rootView = rootView;
    this.excursionDestination = excursionDestination;
    this.excursionImg = excursionImg;
    this.excursionName = excursionName;
    this.excursionPriceLabel = excursionPriceLabel;
    this.excursionPriceSuffix = excursionPriceSuffix;
    this.excursionTransferContainer = excursionTransferContainer;
    this.excursionTransferIcon = excursionTransferIcon;
    this.excursionTransferLabel = excursionTransferLabel;
    this.shortlistMoreCta = shortlistMoreCta;
    this.shortlistItemSelectionBg = shortlistItemSelectionBg;
    this.shortlistTick = shortlistTick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding only when every child is found; a missing child never yields a partly filled
   * binding.
   */
  @NonNull
  public static ShortlistExcursionsItemBinding bind(@NonNull View rootView) {
    // This is set before each of the twelve lookups; if excursion_transfer_label were absent, the
    // break would leave id at R.id.excursion_transfer_label and the message would carry that name.
    int id;
    missingId: {
      id = R.id.excursion_destination;
      TextView excursionDestination = rootView.findViewById(id);
      if (excursionDestination == null) {
        break missingId;
      }

      id = R.id.excursion_img;
      ImageView excursionImg = rootView.findViewById(id);
      if (excursionImg == null) {
        break missingId;
      }

      id = R.id.excursion_name;
      TextView excursionName = rootView.findViewById(id);
      if (excursionName == null) {
        break missingId;
      }

      // The price container is looked up and required even though no field exposes it, so removing
      // its ID from the layout makes bind throw.
      id = R.id.excursion_price_container;
      LinearLayout excursionPriceContainer = rootView.findViewById(id);
      if (excursionPriceContainer == null) {
        break missingId;
      }

      id = R.id.excursion_price_label;
      TextView excursionPriceLabel = rootView.findViewById(id);
      if (excursionPriceLabel == null) {
        break missingId;
      }

      id = R.id.excursion_price_suffix;
      TextView excursionPriceSuffix = rootView.findViewById(id);
      if (excursionPriceSuffix == null) {
        break missingId;
      }

      id = R.id.excursion_transfer_container;
      LinearLayout excursionTransferContainer = rootView.findViewById(id);
      if (excursionTransferContainer == null) {
        break missingId;
      }

      id = R.id.excursion_transfer_icon;
      ImageView excursionTransferIcon = rootView.findViewById(id);
      if (excursionTransferIcon == null) {
        break missingId;
      }

      id = R.id.excursion_transfer_label;
      TextView excursionTransferLabel = rootView.findViewById(id);
      if (excursionTransferLabel == null) {
        break missingId;
      }

      id = R.id.shortlist_item_selection_bg;
      // Looked up as a plain View, so any view type is accepted for this ID and only its presence
      // is checked.
      View shortlistItemSelectionBg = rootView.findViewById(id);
      if (shortlistItemSelectionBg == null) {
        break missingId;
      }

      id = R.id.shortlist_more_cta;
      ImageView shortlistMoreCta = rootView.findViewById(id);
      if (shortlistMoreCta == null) {
        break missingId;
      }

      id = R.id.shortlist_tick;
      ImageView shortlistTick = rootView.findViewById(id);
      if (shortlistTick == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which puts
      // shortlistItemSelectionBg before shortlistMoreCta, not the order of the fields.
      return new ShortlistExcursionsItemBinding((ConstraintLayout) rootView, excursionDestination,
          excursionImg, excursionName, excursionPriceContainer, excursionPriceLabel,
          excursionPriceSuffix, excursionTransferContainer, excursionTransferIcon,
          excursionTransferLabel, shortlistItemSelectionBg, shortlistMoreCta, shortlistTick);
    }
    // getResourceName turns the numeric ID into a package:type/name string, and it throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
