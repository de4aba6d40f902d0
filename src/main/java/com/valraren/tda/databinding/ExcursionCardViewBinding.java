/*
 * Gives typed access to the views of a card whose root is a CardView: title, days and image, price
 * texts inside a price container, a shortlist checkbox, and a transfer row with its text. bind
 * checks thirteen child ids one after another in alphabetical order. It also casts the root to
 * CardView partway through the sequence. The first absent id stops the lookups and produces an
 * exception naming it, so a successful return means every child was found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Instances come only from bind, which guarantees that each public field holds a view that was
 * found under its id.
 */
public final class ExcursionCardViewBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView adultFrom;

  @NonNull
  public final TextView adultPerPerson;

  @NonNull
  public final TextView adultPrice;

  @NonNull
  public final ConstraintLayout excursionCardContainer;

  @NonNull
  public final TextView excursionDays;

  @NonNull
  public final ImageView excursionImage;

  @NonNull
  public final LinearLayout excursionPriceContainer;

  @NonNull
  public final TextView excursionTitle;

  /**
   * Held as a CheckBox, so its checked state is read and set through the CheckBox API rather than
   * through a plain view.
   */
  @NonNull
  public final CheckBox shortlist;

  @NonNull
  public final LinearLayout transferIncluded;

  @NonNull
  public final TextView transferText;

  private ExcursionCardViewBinding(@NonNull CardView rootView, @NonNull TextView adultFrom,
      @NonNull TextView adultPerPerson, @NonNull TextView adultPrice,
      @NonNull Barrier bottomBarrier, @NonNull ConstraintLayout excursionCardContainer,
      @NonNull CardView excursionCardId, @NonNull TextView excursionDays,
      @NonNull ImageView excursionImage, @NonNull LinearLayout excursionPriceContainer,
      @NonNull TextView excursionTitle, @NonNull CheckBox shortlist,
      @NonNull ImageView transferIcon, @NonNull LinearLayout transferIncluded,
      @NonNull TextView transferText) {
    this.rootView = rootView;
    this.adultFrom = adultFrom;
    this.adultPerPerson = adultPerPerson;
    this.adultPrice = adultPrice;
    this.excursionCardContainer = excursionCardContainer;
    this.excursionDays = excursionDays;
    this.excursionImage = excursionImage;
    this.excursionPriceContainer = excursionPriceContainer;
    this.excursionTitle = excursionTitle;
    this.shortlist = shortlist;
    this.transferIncluded = transferIncluded;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The lookups follow alphabetical id order from adult_from through transfer_text. If
   * excursion_title and shortlist are both absent, the exception names excursion_title, because it
   * is checked first.
   */
  @NonNull
  public static ExcursionCardViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adult_from;
      TextView adultFrom = rootView.findViewById(id);
      if (adultFrom == null) {
        break missingId;
      }

      id = R.id.adult_per_person;
      TextView adultPerPerson = rootView.findViewById(id);
      if (adultPerPerson == null) {
        break missingId;
      }

      id = R.id.adult_price;
      TextView adultPrice = rootView.findViewById(id);
      if (adultPrice == null) {
        break missingId;
      }

      // bottom_barrier has to be present for bind to succeed, even though a Barrier only positions
      // other views inside a ConstraintLayout and draws nothing itself.
      id = R.id.bottom_barrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.excursion_card_container;
      ConstraintLayout excursionCardContainer = rootView.findViewById(id);
      if (excursionCardContainer == null) {
        break missingId;
      }

      // The root itself serves as excursionCardId. Because the cast sits in the middle of the
      // sequence, a root that is not a CardView throws ClassCastException after the first five
      // lookups have succeeded.
      CardView excursionCardId = (CardView) rootView;

      id = R.id.excursion_days;
      TextView excursionDays = rootView.findViewById(id);
      if (excursionDays == null) {
        break missingId;
      }

      id = R.id.excursion_image;
      ImageView excursionImage = rootView.findViewById(id);
      if (excursionImage == null) {
        break missingId;
      }

      id = R.id.excursion_price_container;
      LinearLayout excursionPriceContainer = rootView.findViewById(id);
      if (excursionPriceContainer == null) {
        break missingId;
      }

      id = R.id.excursion_title;
      TextView excursionTitle = rootView.findViewById(id);
      if (excursionTitle == null) {
        break missingId;
      }

      id = R.id.shortlist;
      CheckBox shortlist = rootView.findViewById(id);
      if (shortlist == null) {
        break missingId;
      }

      id = R.id.transfer_icon;
      ImageView transferIcon = rootView.findViewById(id);
      if (transferIcon == null) {
        break missingId;
      }

      id = R.id.transfer_included;
      LinearLayout transferIncluded = rootView.findViewById(id);
      if (transferIncluded == null) {
        break missingId;
      }

      id = R.id.transfer_text;
      TextView transferText = rootView.findViewById(id);
      if (transferText == null) {
        break missingId;
      }

      // The same root view is passed both as rootView and as excursionCardId, so both refer to one
      // CardView.
      return new ExcursionCardViewBinding((CardView) rootView, adultFrom, adultPerPerson, adultPrice,
          bottomBarrier, excursionCardContainer, excursionCardId, excursionDays, excursionImage,
          excursionPriceContainer, excursionTitle, shortlist, transferIcon, transferIncluded,
          transferText);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // child that findViewById returned null for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
