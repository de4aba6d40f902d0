/*
 * Holds the views of a concept row under a ConstraintLayout root. There are eight children: three
 * plain Views used for background and separator roles, three TextViews and two ImageViews. bind
 * resolves all eight in one pass and builds the binding only when every one is present. Callers
 * set text and images through the public fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayDetailsConceptViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View conceptDetailBackground;

  @NonNull
  public final TextView conceptDetailDescription;

  @NonNull
  public final View conceptDetailSeparator;

  @NonNull
  public final TextView conceptDetailTitle;

  @NonNull
  public final TextView conceptHeader;

  @NonNull
  public final ImageView conceptImage;

  @NonNull
  public final View conceptLogoBackground;

  @NonNull
  public final ImageView conceptLogoImage;

  private HolidayDetailsConceptViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View conceptDetailBackground, @NonNull TextView conceptDetailDescription,
      @NonNull View conceptDetailSeparator, @NonNull TextView conceptDetailTitle,
      @NonNull TextView conceptHeader, @NonNull ImageView conceptImage,
      @NonNull View conceptLogoBackground, @NonNull ImageView conceptLogoImage) {
    this.rootView = rootView;
    this.conceptDetailBackground = conceptDetailBackground;
    this.conceptDetailDescription = conceptDetailDescription;
    this.conceptDetailSeparator = conceptDetailSeparator;
    this.conceptDetailTitle = conceptDetailTitle;
    this.conceptHeader = conceptHeader;
    this.conceptImage = conceptImage;
    this.conceptLogoBackground = conceptLogoBackground;
    this.conceptLogoImage = conceptLogoImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Eight lookups run in a fixed order, and each one overwrites id first. That makes the failure
   * message name the earliest missing child, for example concept_header when it and concept_image
   * are both absent.
   */
  @NonNull
  public static HolidayDetailsConceptViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Background and separator children are kept as plain View, so no cast is made. Any view
      // type is accepted under these ids.
      id = R.id.concept_detail_background;
      View conceptDetailBackground = rootView.findViewById(id);
      if (conceptDetailBackground == null) {
        break missingId;
      }

      id = R.id.concept_detail_description;
      TextView conceptDetailDescription = (TextView) rootView.findViewById(id);
      if (conceptDetailDescription == null) {
        break missingId;
      }

      id = R.id.concept_detail_separator;
      View conceptDetailSeparator = rootView.findViewById(id);
      if (conceptDetailSeparator == null) {
        break missingId;
      }

      id = R.id.concept_detail_title;
      TextView conceptDetailTitle = (TextView) rootView.findViewById(id);
      if (conceptDetailTitle == null) {
        break missingId;
      }

      id = R.id.concept_header;
      TextView conceptHeader = (TextView) rootView.findViewById(id);
      if (conceptHeader == null) {
        break missingId;
      }

      // Both image lookups cast to ImageView. A child of another type here throws
      // ClassCastException rather than reporting a missing id.
      id = R.id.concept_image;
      ImageView conceptImage = (ImageView) rootView.findViewById(id);
      if (conceptImage == null) {
        break missingId;
      }

      id = R.id.concept_logo_background;
      View conceptLogoBackground = rootView.findViewById(id);
      if (conceptLogoBackground == null) {
        break missingId;
      }

      id = R.id.concept_logo_image;
      ImageView conceptLogoImage = (ImageView) rootView.findViewById(id);
      if (conceptLogoImage == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all eight children are found.
      return new HolidayDetailsConceptViewholderBinding((ConstraintLayout) rootView,
          conceptDetailBackground, conceptDetailDescription, conceptDetailSeparator,
          conceptDetailTitle, conceptHeader, conceptImage, conceptLogoBackground, conceptLogoImage);
    }
    // This is reached only by break, when some lookup returned null. It is not reached for a cast
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
