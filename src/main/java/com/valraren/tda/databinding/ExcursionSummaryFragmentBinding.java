/*
 * Binds the root ConstraintLayout of an excursion summary screen to its title, date, image,
 * description, cost list, total and promo-code text views. bind makes twenty-four lookups in a
 * fixed order and wraps the bottom_data and toolbar views in their own bindings. It builds the
 * instance only when every view is found. The first missing id ends the search and is reported by
 * resource name in a NullPointerException. Seventeen views are kept in final fields with the root;
 * the other seven, including both nested bindings, must exist but are not exposed.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ExcursionSummaryFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout excursionCosts;

  @NonNull
  public final View excursionCostsDivider;

  @NonNull
  public final TextView excursionDate;

  @NonNull
  public final TextView excursionDescription;

  @NonNull
  public final View excursionDescriptionDivider;

  @NonNull
  public final ImageView excursionImage;

  @NonNull
  public final TextView excursionPromoCodeTitle;

  @NonNull
  public final View excursionPromoSectionDivider;

  @NonNull
  public final TextView excursionTitle;

  @NonNull
  public final TextView excursionTotalDescription;

  @NonNull
  public final TextView excursionTotalTitle;

  @NonNull
  public final TextView excursionTotalValue;

  @NonNull
  public final TextView promoCodeSectionAppliedCode;

  @NonNull
  public final TextView promoCodeSectionChangeCode;

  @NonNull
  public final TextView promoCodeSectionOnlineDiscountValue;

  @NonNull
  public final TextView promoCodeSectionOriginalPriceTitle;

  @NonNull
  public final TextView promoCodeSectionOriginalPriceValue;

  /**
   * Takes the root plus all twenty-four looked-up views and bindings, in bind's lookup order. It
   * assigns only the seventeen that have fields. bottomData, divider, emptyStateView, the date
   * barrier, scrollView, snackbarPosition and toolbar are not kept.
   */
  private ExcursionSummaryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigurationBottomViewBinding bottomData, @NonNull View divider,
      @NonNull EmptyStateView emptyStateView,
      @NonNull LinearLayout excursionCosts, @NonNull View excursionCostsDivider,
      @NonNull TextView excursionDate, @NonNull TextView excursionDescription,
      @NonNull View excursionDescriptionDivider, @NonNull ImageView excursionImage,
      @NonNull TextView excursionPromoCodeTitle, @NonNull View excursionPromoSectionDivider,
      @NonNull Barrier excursionSummaryExcursionDateBarrier,
      @NonNull TextView excursionTitle, @NonNull TextView excursionTotalDescription,
      @NonNull TextView excursionTotalTitle, @NonNull TextView excursionTotalValue,
      @NonNull TextView promoCodeSectionAppliedCode,
      @NonNull TextView promoCodeSectionChangeCode,
      @NonNull TextView promoCodeSectionOnlineDiscountValue,
      @NonNull TextView promoCodeSectionOriginalPriceTitle,
      @NonNull TextView promoCodeSectionOriginalPriceValue, @NonNull ScrollView scrollView,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.excursionCosts = excursionCosts;
    this.excursionCostsDivider = excursionCostsDivider;
    this.excursionDate = excursionDate;
    this.excursionDescription = excursionDescription;
    this.excursionDescriptionDivider = excursionDescriptionDivider;
    this.excursionImage = excursionImage;
    this.excursionPromoCodeTitle = excursionPromoCodeTitle;
    this.excursionPromoSectionDivider = excursionPromoSectionDivider;
    this.excursionTitle = excursionTitle;
    this.excursionTotalDescription = excursionTotalDescription;
    this.excursionTotalTitle = excursionTotalTitle;
    this.excursionTotalValue = excursionTotalValue;
    this.promoCodeSectionAppliedCode = promoCodeSectionAppliedCode;
    this.promoCodeSectionChangeCode = promoCodeSectionChangeCode;
    this.promoCodeSectionOnlineDiscountValue = promoCodeSectionOnlineDiscountValue;
    this.promoCodeSectionOriginalPriceTitle = promoCodeSectionOriginalPriceTitle;
    this.promoCodeSectionOriginalPriceValue = promoCodeSectionOriginalPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionSummaryFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A break from any step below jumps past the return to the throw, with id left at the failed
    // lookup. If a layout lacks both excursion_title and scroll_view, the message names
    // excursion_title because it is looked up earlier.
    missingId: {
      id = R.id.bottom_data;
      View bottomData = rootView.findViewById(id);
      if (bottomData == null) {
        break missingId;
      }
      // bottom_data is an include, so the view found for it is wrapped in a
      // ConfigurationBottomViewBinding straight away, before any other required view is checked.
      ConfigurationBottomViewBinding binding_bottomData = ConfigurationBottomViewBinding.bind(bottomData);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the view with this id to be an EmptyStateView. Any other type throws
      // ClassCastException, not the missing-view error.
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // excursionCosts is a LinearLayout kept as a field, so callers can add to or change the cost
      // rows through the binding.
      id = R.id.excursion_costs;
      LinearLayout excursionCosts = (LinearLayout) rootView.findViewById(id);
      if (excursionCosts == null) {
        break missingId;
      }

      id = R.id.excursion_costs_divider;
      View excursionCostsDivider = rootView.findViewById(id);
      if (excursionCostsDivider == null) {
        break missingId;
      }

      id = R.id.excursion_date;
      TextView excursionDate = (TextView) rootView.findViewById(id);
      if (excursionDate == null) {
        break missingId;
      }

      id = R.id.excursion_description;
      TextView excursionDescription = (TextView) rootView.findViewById(id);
      if (excursionDescription == null) {
        break missingId;
      }

      id = R.id.excursion_description_divider;
      View excursionDescriptionDivider = rootView.findViewById(id);
      if (excursionDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.excursion_image;
      ImageView excursionImage = (ImageView) rootView.findViewById(id);
      if (excursionImage == null) {
        break missingId;
      }

      id = R.id.excursion_promo_code_title;
      TextView excursionPromoCodeTitle = (TextView) rootView.findViewById(id);
      if (excursionPromoCodeTitle == null) {
        break missingId;
      }

      id = R.id.excursion_promo_section_divider;
      View excursionPromoSectionDivider = rootView.findViewById(id);
      if (excursionPromoSectionDivider == null) {
        break missingId;
      }

      // The barrier is looked up only so that its absence makes bind throw; the summary has no
      // field for it.
      id = R.id.excursion_summary_excursion_date_barrier;
      Barrier excursionSummaryExcursionDateBarrier = (Barrier) rootView.findViewById(id);
      if (excursionSummaryExcursionDateBarrier == null) {
        break missingId;
      }

      id = R.id.excursion_title;
      TextView excursionTitle = (TextView) rootView.findViewById(id);
      if (excursionTitle == null) {
        break missingId;
      }

      id = R.id.excursion_total_description;
      TextView excursionTotalDescription = (TextView) rootView.findViewById(id);
      if (excursionTotalDescription == null) {
        break missingId;
      }

      id = R.id.excursion_total_title;
      TextView excursionTotalTitle = (TextView) rootView.findViewById(id);
      if (excursionTotalTitle == null) {
        break missingId;
      }

      id = R.id.excursion_total_value;
      TextView excursionTotalValue = (TextView) rootView.findViewById(id);
      if (excursionTotalValue == null) {
        break missingId;
      }

      id = R.id.promo_code_section_applied_code;
      TextView promoCodeSectionAppliedCode = (TextView) rootView.findViewById(id);
      if (promoCodeSectionAppliedCode == null) {
        break missingId;
      }

      id = R.id.promo_code_section_change_code;
      TextView promoCodeSectionChangeCode = (TextView) rootView.findViewById(id);
      if (promoCodeSectionChangeCode == null) {
        break missingId;
      }

      id = R.id.promo_code_section_online_discount_value;
      TextView promoCodeSectionOnlineDiscountValue = (TextView) rootView.findViewById(id);
      if (promoCodeSectionOnlineDiscountValue == null) {
        break missingId;
      }

      id = R.id.promo_code_section_original_price_title;
      TextView promoCodeSectionOriginalPriceTitle = (TextView) rootView.findViewById(id);
      if (promoCodeSectionOriginalPriceTitle == null) {
        break missingId;
      }

      id = R.id.promo_code_section_original_price_value;
      TextView promoCodeSectionOriginalPriceValue = (TextView) rootView.findViewById(id);
      if (promoCodeSectionOriginalPriceValue == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The snackbarPosition id is written in camel case and must match R.id exactly. The view
      // must be a CoordinatorLayout and is required but not kept.
      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // toolbar is the second include and is wrapped like bottom_data. As the last lookup, it
      // reaches its nested bind only after every other required view has been found.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The root is cast here, after all lookups. A root that is not a ConstraintLayout surfaces
      // as ClassCastException only when every child was found.
      return new ExcursionSummaryFragmentBinding((ConstraintLayout) rootView, binding_bottomData,
          divider, emptyStateView,
          excursionCosts, excursionCostsDivider, excursionDate, excursionDescription,
          excursionDescriptionDivider, excursionImage, excursionPromoCodeTitle,
          excursionPromoSectionDivider, excursionSummaryExcursionDateBarrier, excursionTitle,
          excursionTotalDescription, excursionTotalTitle, excursionTotalValue,
          promoCodeSectionAppliedCode, promoCodeSectionChangeCode,
          promoCodeSectionOnlineDiscountValue, promoCodeSectionOriginalPriceTitle,
          promoCodeSectionOriginalPriceValue, scrollView, snackbarPosition, binding_toolbar);
    }
    // Reached only through a break. The message joins the fixed prefix with the package:type/name
    // form of the failed id, so it names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
