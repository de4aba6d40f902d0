/*
 * Binds a ConstraintLayout form screen whose alert banner, progress bar, list, primary-button
 * include, empty state, scroll container, separator and toolbar include are each looked up by id
 * in that order. bind stops at the first id whose view is absent and throws with that id's
 * resource name. Otherwise it wraps the two includes in their own binding classes and passes
 * everything to the private constructor. Fields are kept for the banner, the list, the button
 * binding and the separator. Each is non-null because binding fails before construction if any
 * view is missing.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HotelCheckInFormFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBannerView;

  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  @NonNull
  public final ViewholderPrimaryButtonBinding confirmationCta;

  @NonNull
  public final View separator;

  private HotelCheckInFormFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBannerView, @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull ViewholderPrimaryButtonBinding confirmationCta,
      @NonNull EmptyStateView emptyStateView, @NonNull NestedScrollView nestedScrollView,
      @NonNull View separator, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.alertBannerView = alertBannerView;
    this.baseRecyclerList = baseRecyclerList;
    this.confirmationCta = confirmationCta;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All eight lookups must succeed. For example, if nestedScrollView is absent, the banner,
   * progress bar, list, button include and empty state are found and the button binding is already
   * built, but the thrown message names R.id.nestedScrollView.
   */
  @NonNull
  public static HotelCheckInFormFragmentBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.alert_banner_view;
      AlertBannerView alertBannerView = rootView.findViewById(id);
      if (alertBannerView == null) {
        break missingId;
      }

      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      TuiRecyclerView baseRecyclerList = rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.confirmation_cta;
      View confirmationCta = rootView.findViewById(id);
      if (confirmationCta == null) {
        break missingId;
      }
      // The button include is bound as soon as it is found, before the later lookups, so this
      // binding work is done even when a later id then fails.
      ViewholderPrimaryButtonBinding binding_confirmationCta = ViewholderPrimaryButtonBinding.bind(confirmationCta);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The cast needs a ConstraintLayout root; any other type throws ClassCastException after all
      // lookups pass.
      return new HotelCheckInFormFragmentBinding((ConstraintLayout) rootView, alertBannerView,
          baseProgress, baseRecyclerList, binding_confirmationCta, emptyStateView, nestedScrollView,
          separator, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
