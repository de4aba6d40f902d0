/*
 * Holds references to the views of a search result tile: a CardView with an image, hotel name,
 * location, price block, shortlist checkbox and a group of views whose names start with optional.
 * bind checks seventeen child IDs in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. Despite the optional prefix, bind treats each of those views as
 * required. resultCard is not looked up by ID but is the root itself, and all the views go to the
 * private constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.search.results.list.util.ReviewView;

public final class ResultTileCardViewBinding implements ViewBinding {

@NonNull
public final CardView rootView;

/**
 * Found under the ID imageView rather than one named image, so renaming that ID means changing the
 * lookup in bind.
 */
@NonNull
public final ImageView image;

@NonNull
public final TextView optionalDepositMessage;

@NonNull
public final ImageView optionalHotelBrandBannerImage;

@NonNull
public final TextView optionalHotelBrandBannerText;

@NonNull
public final TextView optionalInfoLine;

@NonNull
public final TextView optionalOfferBanner;

@NonNull
public final ImageView optionalPriceExtraInfoImage;

@NonNull
public final TextView optionalPriceExtra;

@NonNull
public final TextView optionalResultPreviousPrice;

/**
 * Typed as ReviewView, so the view under optional_reviews_container must be that class or the
 * assignment from findViewById throws ClassCastException.
 */
@NonNull
public final ReviewView optionalReviewsContainer;

@NonNull
public final TextView optionalUrgencyMessages;

/**
 * Refers to the same CardView object as rootView, since bind assigns it from the root rather than
 * from a lookup.
 */
@NonNull
public final CardView resultCard;

@NonNull
public final TextView resultHotelName;

@NonNull
public final TextView resultLocation;

@NonNull
public final ConstraintLayout resultPriceContainer;

@NonNull
public final TextView resultPrice;

@NonNull
public final CheckBox shortlist;

/**
 * resultCardContainer is received but no field is assigned from it, so bind only requires it to
 * exist.
 */
private ResultTileCardViewBinding(@NonNull CardView rootView, @NonNull ImageView image,
    @NonNull TextView optionalDepositMessage,
    @NonNull ImageView optionalHotelBrandBannerImage,
    @NonNull TextView optionalHotelBrandBannerText, @NonNull TextView optionalInfoLine,
    @NonNull TextView optionalOfferBanner, @NonNull ImageView optionalPriceExtraInfoImage,
    @NonNull TextView optionalPriceExtra, @NonNull TextView optionalResultPreviousPrice,
    @NonNull ReviewView optionalReviewsContainer, @NonNull TextView optionalUrgencyMessages,
    @NonNull ConstraintLayout resultCardContainer, @NonNull CardView resultCard,
    @NonNull TextView resultHotelName, @NonNull TextView resultLocation,
    @NonNull ConstraintLayout resultPriceContainer, @NonNull TextView resultPrice,
    @NonNull CheckBox shortlist) {
  this.rootView = rootView;
  this.image = image;
  this.optionalDepositMessage = optionalDepositMessage;
  this.optionalHotelBrandBannerImage = optionalHotelBrandBannerImage;
  this.optionalHotelBrandBannerText = optionalHotelBrandBannerText;
  this.optionalInfoLine = optionalInfoLine;
  this.optionalOfferBanner = optionalOfferBanner;
  this.optionalPriceExtraInfoImage = optionalPriceExtraInfoImage;
  this.optionalPriceExtra = optionalPriceExtra;
  this.optionalResultPreviousPrice = optionalResultPreviousPrice;
  this.optionalReviewsContainer = optionalReviewsContainer;
  this.optionalUrgencyMessages = optionalUrgencyMessages;
  this.resultCard = resultCard;
  this.resultHotelName = resultHotelName;
  this.resultLocation = resultLocation;
  this.resultPriceContainer = resultPriceContainer;
  this.resultPrice = resultPrice;
  this.shortlist = shortlist;
}

@Override
@NonNull
public CardView getRoot() {
  return rootView;
}

@NonNull
public static ResultTileCardViewBinding bind(@NonNull View rootView) {
  // id always holds the ID of the last lookup so the throw after the block can name it; if
  // optional_offer_banner and shortlist are both missing, only optional_offer_banner is reported
  // because it is checked first.
  int id;
  missingId: {
    id = R.id.imageView;
    ImageView image = rootView.findViewById(id);
    if (image == null) {
      break missingId;
    }

    id = R.id.optional_deposit_message_tv;
    TextView optionalDepositMessage = rootView.findViewById(id);
    if (optionalDepositMessage == null) {
      break missingId;
    }

    id = R.id.optional_hotel_brand_banner_image;
    ImageView optionalHotelBrandBannerImage = rootView.findViewById(id);
    if (optionalHotelBrandBannerImage == null) {
      break missingId;
    }

    id = R.id.optional_hotel_brand_banner_text;
    TextView optionalHotelBrandBannerText = rootView.findViewById(id);
    if (optionalHotelBrandBannerText == null) {
      break missingId;
    }

    id = R.id.optional_info_line_tv;
    TextView optionalInfoLine = rootView.findViewById(id);
    if (optionalInfoLine == null) {
      break missingId;
    }

    id = R.id.optional_offer_banner;
    TextView optionalOfferBanner = rootView.findViewById(id);
    if (optionalOfferBanner == null) {
      break missingId;
    }

    id = R.id.optional_price_extra_info_image;
    ImageView optionalPriceExtraInfoImage = rootView.findViewById(id);
    if (optionalPriceExtraInfoImage == null) {
      break missingId;
    }

    id = R.id.optional_price_extra_tv;
    TextView optionalPriceExtra = rootView.findViewById(id);
    if (optionalPriceExtra == null) {
      break missingId;
    }

    id = R.id.optional_result_previous_price_tv;
    TextView optionalResultPreviousPrice = rootView.findViewById(id);
    if (optionalResultPreviousPrice == null) {
      break missingId;
    }

    id = R.id.optional_reviews_container;
    ReviewView optionalReviewsContainer = rootView.findViewById(id);
    if (optionalReviewsContainer == null) {
      break missingId;
    }

    id = R.id.optional_urgency_messages_tv;
    TextView optionalUrgencyMessages = rootView.findViewById(id);
    if (optionalUrgencyMessages == null) {
      break missingId;
    }

    id = R.id.result_card_container;
    ConstraintLayout resultCardContainer = rootView.findViewById(id);
    if (resultCardContainer == null) {
      break missingId;
    }

    // The root is cast rather than searched, so this step needs no null check and no update of id;
    // a root that is not a CardView throws ClassCastException here, before the remaining lookups
    // run.
    CardView resultCard = (CardView) rootView;

    id = R.id.result_hotel_name_tv;
    TextView resultHotelName = rootView.findViewById(id);
    if (resultHotelName == null) {
      break missingId;
    }

    id = R.id.result_location_tv;
    TextView resultLocation = rootView.findViewById(id);
    if (resultLocation == null) {
      break missingId;
    }

    id = R.id.result_price_container;
    ConstraintLayout resultPriceContainer = rootView.findViewById(id);
    if (resultPriceContainer == null) {
      break missingId;
    }

    id = R.id.result_price_tv;
    TextView resultPrice = rootView.findViewById(id);
    if (resultPrice == null) {
      break missingId;
    }

    id = R.id.shortlist;
    CheckBox shortlist = rootView.findViewById(id);
    if (shortlist == null) {
      break missingId;
    }

    // The root is cast again for rootView, so rootView and resultCard end up as the same instance.
    return new ResultTileCardViewBinding((CardView) rootView, image, optionalDepositMessage,
        optionalHotelBrandBannerImage, optionalHotelBrandBannerText, optionalInfoLine,
        optionalOfferBanner, optionalPriceExtraInfoImage, optionalPriceExtra,
        optionalResultPreviousPrice, optionalReviewsContainer, optionalUrgencyMessages,
        resultCardContainer, resultCard, resultHotelName, resultLocation, resultPriceContainer,
        resultPrice, shortlist);
  }
  // Reached only by break; the resource name of the failing ID is added to the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
