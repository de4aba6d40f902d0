/*
 * Holds the views of a holiday details screen under a CoordinatorLayout root. The screen has a
 * main TuiRecyclerView, a price breakdown panel with its own toolbar, title and list, and a
 * ContentLoadingProgressBar. bind walks eleven id lookups in a fixed order. It hands the app bar
 * view to CollapsingAnimatedImageToolbarBinding.bind before continuing, and it casts the root
 * itself mid-way. The app bar, divider, empty state view, footer and snackbar container are
 * checked and passed to the constructor, but only six views plus the root are stored as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is the screen's main list. The price breakdown has a separate list in priceBreakdownRv.
   */
  @NonNull
  public final TuiRecyclerView holidayDetailsItemsRv;

  /**
   * This is the container of the price breakdown panel. Its toolbar, title and list are looked up
   * from the screen root, not from this container.
   */
  @NonNull
  public final ConstraintLayout holidayDetailsPriceBreakdown;

  @NonNull
  public final TuiRecyclerView priceBreakdownRv;

  @NonNull
  public final Toolbar priceBreakdownToolbar;

  @NonNull
  public final TextView priceBreakdownToolbarTitle;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  private HolidayDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingAnimatedImageToolbarBinding appBarLayout, @NonNull View divider,
      @NonNull EmptyStateView emptyStateView, @NonNull CoordinatorLayout holidayDetailsContainer,
      @NonNull LinearLayout holidayDetailsFooter,
      @NonNull TuiRecyclerView holidayDetailsItemsRv,
      @NonNull ConstraintLayout holidayDetailsPriceBreakdown,
      @NonNull TuiRecyclerView priceBreakdownRv, @NonNull Toolbar priceBreakdownToolbar,
      @NonNull TextView priceBreakdownToolbarTitle,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.holidayDetailsItemsRv = holidayDetailsItemsRv;
    this.holidayDetailsPriceBreakdown = holidayDetailsPriceBreakdown;
    this.priceBreakdownRv = priceBreakdownRv;
    this.priceBreakdownToolbar = priceBreakdownToolbar;
    this.priceBreakdownToolbarTitle = priceBreakdownToolbarTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups stop at the first null, so the error always names the earliest missing id in this
   * order: app_bar_layout, divider, empty_state_view, holiday_details_footer,
   * holiday_details_items_rv, holiday_details_price_breakdown, price_breakdown_rv,
   * price_breakdown_toolbar, price_breakdown_toolbar_title, progress_bar, snackbarPosition.
   */
  @NonNull
  public static HolidayDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The found app bar view goes to the toolbar binding's own bind right away. Anything that
      // call throws propagates out of this method before the divider or any later view is checked.
      CollapsingAnimatedImageToolbarBinding appBarLayoutBinding = CollapsingAnimatedImageToolbarBinding.bind(appBarLayout);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The root is cast here, between the empty state and footer lookups. A root that is not a
      // CoordinatorLayout fails at this step even if later children are absent.
      CoordinatorLayout holidayDetailsContainer = (CoordinatorLayout) rootView;

      id = R.id.holiday_details_footer;
      LinearLayout holidayDetailsFooter = (LinearLayout) rootView.findViewById(id);
      if (holidayDetailsFooter == null) {
        break missingId;
      }

      id = R.id.holiday_details_items_rv;
      TuiRecyclerView holidayDetailsItemsRv = (TuiRecyclerView) rootView.findViewById(id);
      if (holidayDetailsItemsRv == null) {
        break missingId;
      }

      id = R.id.holiday_details_price_breakdown;
      ConstraintLayout holidayDetailsPriceBreakdown = (ConstraintLayout) rootView.findViewById(id);
      if (holidayDetailsPriceBreakdown == null) {
        break missingId;
      }

      id = R.id.price_breakdown_rv;
      TuiRecyclerView priceBreakdownRv = (TuiRecyclerView) rootView.findViewById(id);
      if (priceBreakdownRv == null) {
        break missingId;
      }

      id = R.id.price_breakdown_toolbar;
      Toolbar priceBreakdownToolbar = (Toolbar) rootView.findViewById(id);
      if (priceBreakdownToolbar == null) {
        break missingId;
      }

      id = R.id.price_breakdown_toolbar_title;
      TextView priceBreakdownToolbarTitle = (TextView) rootView.findViewById(id);
      if (priceBreakdownToolbarTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The progress bar must be an androidx ContentLoadingProgressBar. A plain ProgressBar under
      // this id fails the cast.
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Unlike the other ids, this one is in camelCase, so the layout must use exactly
      // snackbarPosition. This lookup returns a child found by id, unlike the map screen, where
      // the root is used.
      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new HolidayDetailsFragmentBinding((CoordinatorLayout) rootView, appBarLayoutBinding,
          divider, emptyStateView, holidayDetailsContainer, holidayDetailsFooter,
          holidayDetailsItemsRv, holidayDetailsPriceBreakdown, priceBreakdownRv,
          priceBreakdownToolbar, priceBreakdownToolbarTitle, progressBar, snackbarPosition);
    }
    // getResourceName gives the full resource name of the stored id. For example, a missing
    // divider yields a message ending in "id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
