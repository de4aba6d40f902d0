/*
 * Binds a collapsing header whose root is an AppBarLayout. bind uses the root itself as the app
 * bar and looks up twelve required children under it in a fixed order, from the arrow to the trip
 * switcher title. Every child must be found and castable to its declared type, or binding fails.
 * Callers get back the root, the cancelled-booking label and the trip switcher card with its
 * title.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class CollapsingAnimatedImageToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * Label found under header_booking_cancelled_label and exposed for callers to change.
   */
  @NonNull
  public final TextView headerBookingCancelledLabel;

  /**
   * CardView found under trip_switcher; its title text view is exposed separately as
   * tripSwitcherTitle.
   */
  @NonNull
  public final CardView tripSwitcher;

  @NonNull
  public final TextView tripSwitcherTitle;

  private CollapsingAnimatedImageToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrow,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout flCarouselPlaceholder,
      @NonNull TextView headerBookingCancelledLabel, @NonNull ImageView headerConcept,
      @NonNull TextView headerDealOffer, @NonNull ImageView headerHotelBrandImage,
      @NonNull TextView headerHotelBrandNameLabel, @NonNull TintedIconImageView headerShare,
      @NonNull ImageView scrim, @NonNull CardView tripSwitcher,
      @NonNull TextView tripSwitcherTitle) {
    this.rootView = rootView;
    this.headerBookingCancelledLabel = headerBookingCancelledLabel;
    this.tripSwitcher = tripSwitcher;
    this.tripSwitcherTitle = tripSwitcherTitle;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingAnimatedImageToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used directly as the app bar with no lookup or null check, so the cast needs
      // the inflated top view to be an AppBarLayout. No break can happen before id is first
      // assigned below, so the failure path never reads an unset id.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Lookups run in this order, and id is overwritten before each one. For example, if
      // header_concept is missing, the arrow, collapsing toolbar, constraint layout, carousel
      // placeholder and cancelled label are all found first, and the error names header_concept.
      id = R.id.arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.fl_carousel_placeholder;
      FrameLayout flCarouselPlaceholder = (FrameLayout) rootView.findViewById(id);
      if (flCarouselPlaceholder == null) {
        break missingId;
      }

      id = R.id.header_booking_cancelled_label;
      TextView headerBookingCancelledLabel = (TextView) rootView.findViewById(id);
      if (headerBookingCancelledLabel == null) {
        break missingId;
      }

      id = R.id.header_concept;
      ImageView headerConcept = (ImageView) rootView.findViewById(id);
      if (headerConcept == null) {
        break missingId;
      }

      id = R.id.header_deal_offer;
      TextView headerDealOffer = (TextView) rootView.findViewById(id);
      if (headerDealOffer == null) {
        break missingId;
      }

      id = R.id.header_hotel_brand_image;
      ImageView headerHotelBrandImage = (ImageView) rootView.findViewById(id);
      if (headerHotelBrandImage == null) {
        break missingId;
      }

      id = R.id.header_hotel_brand_name_label;
      TextView headerHotelBrandNameLabel = (TextView) rootView.findViewById(id);
      if (headerHotelBrandNameLabel == null) {
        break missingId;
      }

      id = R.id.header_share;
      // This lookup casts to the custom TintedIconImageView, so a plain ImageView under
      // header_share would throw ClassCastException.
      TintedIconImageView headerShare = (TintedIconImageView) rootView.findViewById(id);
      if (headerShare == null) {
        break missingId;
      }

      id = R.id.scrim;
      ImageView scrim = (ImageView) rootView.findViewById(id);
      if (scrim == null) {
        break missingId;
      }

      // The last two lookups fetch the trip switcher card and its title.
      id = R.id.trip_switcher;
      CardView tripSwitcher = (CardView) rootView.findViewById(id);
      if (tripSwitcher == null) {
        break missingId;
      }

      id = R.id.trip_switcher_title;
      TextView tripSwitcherTitle = (TextView) rootView.findViewById(id);
      if (tripSwitcherTitle == null) {
        break missingId;
      }

      // appBarLayout and the cast root are the same object, passed once as the root and once as a
      // child argument.
      return new CollapsingAnimatedImageToolbarBinding((AppBarLayout) rootView, appBarLayout, arrow,
          collapsingToolbar, constraintLayout, flCarouselPlaceholder, headerBookingCancelledLabel,
          headerConcept, headerDealOffer, headerHotelBrandImage, headerHotelBrandNameLabel,
          headerShare, scrim, tripSwitcher, tripSwitcherTitle);
    }
    // This is reached only after a break. The message carries the resource name of the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
