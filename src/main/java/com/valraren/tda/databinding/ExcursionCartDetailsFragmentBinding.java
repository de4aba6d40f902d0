/*
 * Gives typed access to a ConstraintLayout screen made of an alert banner, a recycler list and a
 * progress view with an overlay. bind checks six ids in a fixed order. Two of the views it finds,
 * bottom_data and toolbar, are wrapped in nested ConfigurationBottomViewBinding and
 * ToolbarWithTitleBinding objects as soon as they are found. The first absent id ends the lookups
 * with an exception that names it, and instances are created only through bind.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ExcursionCartDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBannerView;

  @NonNull
  public final TuiRecyclerView cartDetailsList;

  /**
   * Typed as ContentLoadingProgressWithOverlay, so bind fails with ClassCastException if the view
   * under this id is of another type.
   */
  @NonNull
  public final ContentLoadingProgressWithOverlay contentLoadingProgress;

  private ExcursionCartDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBannerView,
      @NonNull ConfigurationBottomViewBinding bottomData,
      @NonNull TuiRecyclerView cartDetailsList,
      @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
      @NonNull EmptyStateView emptyStateView, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.alertBannerView = alertBannerView;
    this.cartDetailsList = cartDetailsList;
    this.contentLoadingProgress = contentLoadingProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The ids are checked in the order alert_banner_view, bottom_data, cart_details_list,
   * content_loading_progress, empty_state_view, toolbar; for example, when only cart_details_list
   * and toolbar are missing, the exception names cart_details_list.
   */
  @NonNull
  public static ExcursionCartDetailsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.alert_banner_view;
      AlertBannerView alertBannerView = rootView.findViewById(id);
      if (alertBannerView == null) {
        break missingId;
      }

      id = R.id.bottom_data;
      View bottomData = rootView.findViewById(id);
      if (bottomData == null) {
        break missingId;
      }
      // This nested bind runs before cart_details_list is checked, so if it throws, the later ids
      // in this layout are never examined.
      ConfigurationBottomViewBinding binding_bottomData = ConfigurationBottomViewBinding
          .bind(bottomData);

      id = R.id.cart_details_list;
      TuiRecyclerView cartDetailsList = rootView.findViewById(id);
      if (cartDetailsList == null) {
        break missingId;
      }

      id = R.id.content_loading_progress;
      ContentLoadingProgressWithOverlay contentLoadingProgress = rootView.findViewById(id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped last, once every other id has been confirmed present.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all lookups have passed.
      return new ExcursionCartDetailsFragmentBinding((ConstraintLayout) rootView, alertBannerView,
          binding_bottomData, cartDetailsList, contentLoadingProgress, emptyStateView,
          binding_toolbar);
    }
    // getResourceName turns the id left by the break into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
