/*
 * Wraps an inflated booking-migration screen in typed references to its child views. The static
 * bind looks up each required child by id under the given root and casts it to its expected type.
 * If any lookup returns null, it throws a NullPointerException that names that id. Otherwise it
 * builds an immutable holder whose public final fields point straight at those views, with the
 * toolbar exposed as its own nested ToolbarWithTitleBinding. getRoot hands back the same root that
 * was passed to bind, so the layout must already be inflated before bind is called.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.auth.views.PartialBookingMigrationErrorView;

public final class FragmentCustomerAccountBookingMigrationBinding implements ViewBinding {
  /**
   * The root passed to bind, held as a ConstraintLayout; getRoot returns exactly this object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView customerAccountMigrationBookingCountText;

  @NonNull
  public final AppCompatImageView customerAccountMigrationBookingIcon;

  @NonNull
  public final EmptyStateView customerAccountMigrationEmptyStateView;

  @NonNull
  public final TextView customerAccountMigrationLoadingGroupText;

  @NonNull
  public final TextView customerAccountMigrationSubtitle;

  @NonNull
  public final TextView customerAccountMigrationTitle;

  @NonNull
  public final PartialBookingMigrationErrorView partialMigrationErrorView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * A nested binding built by ToolbarWithTitleBinding.bind from the view found under R.id.toolbar,
   * so the toolbar's own children are reached through this object and not through fields of this
   * class.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before calling it.
   */
  private FragmentCustomerAccountBookingMigrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customerAccountMigrationBookingCountText,
      @NonNull AppCompatImageView customerAccountMigrationBookingIcon,
      @NonNull EmptyStateView customerAccountMigrationEmptyStateView,
      @NonNull LinearLayout customerAccountMigrationLoadingGroup,
      @NonNull TextView customerAccountMigrationLoadingGroupText,
      @NonNull TextView customerAccountMigrationSubtitle,
      @NonNull TextView customerAccountMigrationTitle,
      @NonNull PartialBookingMigrationErrorView partialMigrationErrorView,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull ConstraintLayout rootLayout,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.customerAccountMigrationBookingCountText = customerAccountMigrationBookingCountText;
    this.customerAccountMigrationBookingIcon = customerAccountMigrationBookingIcon;
    this.customerAccountMigrationEmptyStateView = customerAccountMigrationEmptyStateView;
    this.customerAccountMigrationLoadingGroupText = customerAccountMigrationLoadingGroupText;
    this.customerAccountMigrationSubtitle = customerAccountMigrationSubtitle;
    this.customerAccountMigrationTitle = customerAccountMigrationTitle;
    this.partialMigrationErrorView = partialMigrationErrorView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in a fixed order and stops at the first null. Each cast throws
   * ClassCastException if the layout puts a different view type under that id, so type mismatches
   * surface here and not later in the fragment.
   */
  @NonNull
  public static FragmentCustomerAccountBookingMigrationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still names the view that was
    // missing, which the error message at the end relies on.
    int id;
    // Labeled block: every break jumps to the code after it and skips the successful return, so
    // one error path serves all the lookups.
    missingId: {
      id = R.id.customer_account_migration_booking_count_text;
      TextView customerAccountMigrationBookingCountText = (TextView) rootView.findViewById(id);
      if (customerAccountMigrationBookingCountText == null) {
        break missingId;
      }

      id = R.id.customer_account_migration_booking_icon;
      AppCompatImageView customerAccountMigrationBookingIcon = (AppCompatImageView) rootView.findViewById(id);
      if (customerAccountMigrationBookingIcon == null) {
        break missingId;
      }

      id = R.id.customer_account_migration_empty_state_view;
      EmptyStateView customerAccountMigrationEmptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (customerAccountMigrationEmptyStateView == null) {
        break missingId;
      }

      // Required like every other lookup, so a layout without this id makes bind throw.
      id = R.id.customer_account_migration_loading_group;
      LinearLayout customerAccountMigrationLoadingGroup = (LinearLayout) rootView.findViewById(id);
      if (customerAccountMigrationLoadingGroup == null) {
        break missingId;
      }

      id = R.id.customer_account_migration_loading_group_text;
      TextView customerAccountMigrationLoadingGroupText = (TextView) rootView.findViewById(id);
      if (customerAccountMigrationLoadingGroupText == null) {
        break missingId;
      }

      id = R.id.customer_account_migration_subtitle;
      TextView customerAccountMigrationSubtitle = (TextView) rootView.findViewById(id);
      if (customerAccountMigrationSubtitle == null) {
        break missingId;
      }

      id = R.id.customer_account_migration_title;
      TextView customerAccountMigrationTitle = (TextView) rootView.findViewById(id);
      if (customerAccountMigrationTitle == null) {
        break missingId;
      }

      id = R.id.partial_migration_error_view;
      PartialBookingMigrationErrorView partialMigrationErrorView = (PartialBookingMigrationErrorView) rootView.findViewById(id);
      if (partialMigrationErrorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The same object as rootView. The cast runs before the toolbar lookup, so a root that is
      // not a ConstraintLayout fails here with ClassCastException rather than with the missing-id
      // error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      // Fetched as a plain View because it is only handed to the nested binding's bind, never
      // stored directly.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new FragmentCustomerAccountBookingMigrationBinding((ConstraintLayout) rootView,
          customerAccountMigrationBookingCountText, customerAccountMigrationBookingIcon,
          customerAccountMigrationEmptyStateView, customerAccountMigrationLoadingGroup,
          customerAccountMigrationLoadingGroupText, customerAccountMigrationSubtitle,
          customerAccountMigrationTitle, partialMigrationErrorView, progressBar, rootLayout,
          binding_toolbar);
    }
    // Reached only through a break. getResourceName returns the package:type/entry form, so a
    // missing icon would be reported as
    // com.valraren.tda:id/customer_account_migration_booking_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
