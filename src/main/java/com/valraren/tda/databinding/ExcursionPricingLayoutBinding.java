/*
 * Binds a ConstraintLayout pricing block with adult and children price rows, a price promise
 * section and a pricing label. Each row has label, from, pp and price text views, and the block
 * includes ConstraintLayout Group objects, which apply one visibility to every view they
 * reference. bind looks up twenty-two children by id in alphabetical id order and returns an
 * instance exposing fifteen of them plus the root. If any one is absent, bind throws
 * NullPointerException naming the first id it could not find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ExcursionPricingLayoutBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adultFrom;

  @NonNull
  public final TextView adultLabel;

  @NonNull
  public final TextView adultPp;

  @NonNull
  public final TextView adultPrice;

  /**
   * Setting this Group's visibility changes the visibility of all the views it references, so
   * callers can show or hide them through this one field.
   */
  @NonNull
  public final Group adultPriceGroup;

  @NonNull
  public final TextView childrenFrom;

  /**
   * Like adultPriceGroup, this Group sets one visibility across the views it references.
   */
  @NonNull
  public final Group childrenGroup;

  @NonNull
  public final TextView childrenLabel;

  @NonNull
  public final TextView childrenPp;

  @NonNull
  public final TextView childrenPrice;

  /**
   * This Group controls the visibility of the views it references for the price promise section.
   */
  @NonNull
  public final Group pricePromiseGroup;

  @NonNull
  public final ImageView pricePromiseIcon;

  @NonNull
  public final TextView pricePromiseText;

  @NonNull
  public final TextView pricePromiseTitle;

  @NonNull
  public final TextView pricingLabel;

  /**
   * Takes every view bind resolved, including the separators, barriers and containers. All of them
   * are guaranteed non-null by the checks in bind.
   */
  private ExcursionPricingLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adultFrom, @NonNull TextView adultLabel, @NonNull TextView adultPp,
      @NonNull TextView adultPrice, @NonNull Group adultPriceGroup,
      @NonNull ImageView adultSeparator, @NonNull TextView childrenFrom,
      @NonNull Group childrenGroup, @NonNull TextView childrenLabel, @NonNull TextView childrenPp,
      @NonNull TextView childrenPrice, @NonNull ImageView childrenSeparator,
      @NonNull Barrier fromBarrier, @NonNull View pricePromise,
      @NonNull Group pricePromiseGroup, @NonNull ImageView pricePromiseIcon,
      @NonNull TextView pricePromiseText, @NonNull TextView pricePromiseTitle,
      @NonNull ImageView priceSeparator, @NonNull Barrier pricingBarrier,
      @NonNull View pricingContainer, @NonNull TextView pricingLabel) {
    this.rootView = rootView;
    this.adultFrom = adultFrom;
    this.adultLabel = adultLabel;
    this.adultPp = adultPp;
    this.adultPrice = adultPrice;
    this.adultPriceGroup = adultPriceGroup;
    this.childrenFrom = childrenFrom;
    this.childrenGroup = childrenGroup;
    this.childrenLabel = childrenLabel;
    this.childrenPp = childrenPp;
    this.childrenPrice = childrenPrice;
    this.pricePromiseGroup = pricePromiseGroup;
    this.pricePromiseIcon = pricePromiseIcon;
    this.pricePromiseText = pricePromiseText;
    this.pricePromiseTitle = pricePromiseTitle;
    this.pricingLabel = pricingLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in alphabetical id order, from adult_from to pricing_label. For example, a layout
   * missing both children_pp and pricing_label fails naming children_pp, because it comes first.
   */
  @NonNull
  public static ExcursionPricingLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.adult_from;
      TextView adultFrom = rootView.findViewById(id);
      if (adultFrom == null) {
        break missingId;
      }

      id = R.id.adult_label;
      TextView adultLabel = rootView.findViewById(id);
      if (adultLabel == null) {
        break missingId;
      }

      id = R.id.adult_pp;
      TextView adultPp = rootView.findViewById(id);
      if (adultPp == null) {
        break missingId;
      }

      id = R.id.adult_price;
      TextView adultPrice = rootView.findViewById(id);
      if (adultPrice == null) {
        break missingId;
      }

      id = R.id.adult_price_group;
      Group adultPriceGroup = rootView.findViewById(id);
      if (adultPriceGroup == null) {
        break missingId;
      }

      // Views checked here that have no matching public field must still be present, or bind
      // throws just as it does for any other id.
      id = R.id.adult_separator;
      ImageView adultSeparator = rootView.findViewById(id);
      if (adultSeparator == null) {
        break missingId;
      }

      id = R.id.children_from;
      TextView childrenFrom = rootView.findViewById(id);
      if (childrenFrom == null) {
        break missingId;
      }

      id = R.id.children_group;
      Group childrenGroup = rootView.findViewById(id);
      if (childrenGroup == null) {
        break missingId;
      }

      id = R.id.children_label;
      TextView childrenLabel = rootView.findViewById(id);
      if (childrenLabel == null) {
        break missingId;
      }

      id = R.id.children_pp;
      TextView childrenPp = rootView.findViewById(id);
      if (childrenPp == null) {
        break missingId;
      }

      id = R.id.children_price;
      TextView childrenPrice = rootView.findViewById(id);
      if (childrenPrice == null) {
        break missingId;
      }

      id = R.id.children_separator;
      ImageView childrenSeparator = rootView.findViewById(id);
      if (childrenSeparator == null) {
        break missingId;
      }

      // A Barrier is a ConstraintLayout helper that takes its position from the views it
      // references. It still has to be found by id for bind to succeed.
      id = R.id.from_barrier;
      Barrier fromBarrier = rootView.findViewById(id);
      if (fromBarrier == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type under this id passes. Only its presence is
      // checked.
      id = R.id.price_promise;
      View pricePromise = rootView.findViewById(id);
      if (pricePromise == null) {
        break missingId;
      }

      id = R.id.price_promise_group;
      Group pricePromiseGroup = rootView.findViewById(id);
      if (pricePromiseGroup == null) {
        break missingId;
      }

      id = R.id.price_promise_icon;
      ImageView pricePromiseIcon = rootView.findViewById(id);
      if (pricePromiseIcon == null) {
        break missingId;
      }

      id = R.id.price_promise_text;
      TextView pricePromiseText = rootView.findViewById(id);
      if (pricePromiseText == null) {
        break missingId;
      }

      id = R.id.price_promise_title;
      TextView pricePromiseTitle = rootView.findViewById(id);
      if (pricePromiseTitle == null) {
        break missingId;
      }

      id = R.id.price_separator;
      ImageView priceSeparator = rootView.findViewById(id);
      if (priceSeparator == null) {
        break missingId;
      }

      id = R.id.pricing_barrier;
      Barrier pricingBarrier = rootView.findViewById(id);
      if (pricingBarrier == null) {
        break missingId;
      }

      // Checked only for presence as a plain View, like price_promise.
      id = R.id.pricing_container;
      View pricingContainer = rootView.findViewById(id);
      if (pricingContainer == null) {
        break missingId;
      }

      id = R.id.pricing_label;
      TextView pricingLabel = rootView.findViewById(id);
      if (pricingLabel == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeeded. The root cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new ExcursionPricingLayoutBinding((ConstraintLayout) rootView, adultFrom, adultLabel,
          adultPp, adultPrice, adultPriceGroup, adultSeparator, childrenFrom, childrenGroup,
          childrenLabel, childrenPp, childrenPrice, childrenSeparator, fromBarrier, pricePromise,
          pricePromiseGroup, pricePromiseIcon, pricePromiseText, pricePromiseTitle, priceSeparator,
          pricingBarrier, pricingContainer, pricingLabel);
    }
    // id still holds the lookup that broke out of the block, so the message names exactly the
    // first missing view among the twenty-two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
