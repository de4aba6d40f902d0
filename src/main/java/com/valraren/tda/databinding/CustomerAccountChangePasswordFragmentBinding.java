/*
 * Wraps an already inflated change-password screen so callers can reach its alert banner, title,
 * message, two password input layouts and submit button through typed final fields instead of
 * repeated lookups. The static bind method finds each required child by id in a fixed order, hands
 * the submit button and toolbar sub-views to their own binding classes, and then builds the
 * instance through the private constructor. If any required id is absent, the lookups stop at the
 * first one missing and a NullPointerException naming that resource is thrown, so bind never
 * returns a partly filled binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;

public final class CustomerAccountChangePasswordFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBannerView;

  @NonNull
  public final ViewholderPrimaryButtonBinding customerAccountChangePasswordSubmit;

  @NonNull
  public final TextInputLayout gcaChangePassCurrentInputLayout;

  @NonNull
  public final TextView gcaChangePassMessage;

  @NonNull
  public final TextInputLayout gcaChangePassNewInputLayout;

  @NonNull
  public final TextView gcaChangePassTitle;

  /**
   * Only reachable through bind, which has found every argument and checked it non-null before
   * this runs.
   */
  private CustomerAccountChangePasswordFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBannerView, @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TextInputEditText currentPassLabel,
      @NonNull ViewholderPrimaryButtonBinding customerAccountChangePasswordSubmit,
      @NonNull TextInputLayout gcaChangePassCurrentInputLayout,
      @NonNull TextView gcaChangePassMessage, @NonNull TextInputLayout gcaChangePassNewInputLayout,
      @NonNull TextView gcaChangePassTitle, @NonNull ConstraintLayout main,
      @NonNull TextInputEditText newPassLabel, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.alertBannerView = alertBannerView;
    this.customerAccountChangePasswordSubmit = customerAccountChangePasswordSubmit;
    this.gcaChangePassCurrentInputLayout = gcaChangePassCurrentInputLayout;
    this.gcaChangePassMessage = gcaChangePassMessage;
    this.gcaChangePassNewInputLayout = gcaChangePassNewInputLayout;
    this.gcaChangePassTitle = gcaChangePassTitle;
  }

  /**
   * Returns the same ConstraintLayout that bind received, so a fragment can hand it back as its
   * view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerAccountChangePasswordFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so it still
    // names the failing view when the block is left by break.
    int id;
    // Leaving this labeled block by break skips the return and falls through to the error at the
    // bottom; the block cannot end normally because it ends in a return.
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

      id = R.id.current_pass_label;
      TextInputEditText currentPassLabel = rootView.findViewById(id);
      if (currentPassLabel == null) {
        break missingId;
      }

      id = R.id.customer_account_change_password_submit;
      View customerAccountChangePasswordSubmit = rootView.findViewById(id);
      if (customerAccountChangePasswordSubmit == null) {
        break missingId;
      }
      // The submit button is an included layout, so the found view is passed to that layout's own
      // bind to get its typed fields.
      ViewholderPrimaryButtonBinding binding_customerAccountChangePasswordSubmit = ViewholderPrimaryButtonBinding.bind(customerAccountChangePasswordSubmit);

      id = R.id.gca_change_pass_current_input_layout;
      TextInputLayout gcaChangePassCurrentInputLayout = rootView.findViewById(id);
      if (gcaChangePassCurrentInputLayout == null) {
        break missingId;
      }

      id = R.id.gca_change_pass_message;
      TextView gcaChangePassMessage = rootView.findViewById(id);
      if (gcaChangePassMessage == null) {
        break missingId;
      }

      id = R.id.gca_change_pass_new_input_layout;
      TextInputLayout gcaChangePassNewInputLayout = rootView.findViewById(id);
      if (gcaChangePassNewInputLayout == null) {
        break missingId;
      }

      id = R.id.gca_change_pass_title;
      TextView gcaChangePassTitle = rootView.findViewById(id);
      if (gcaChangePassTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout; this same object is also passed as the root.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.new_pass_label;
      TextInputEditText newPassLabel = rootView.findViewById(id);
      if (newPassLabel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      return new CustomerAccountChangePasswordFragmentBinding((ConstraintLayout) rootView,
          alertBannerView, baseProgress, currentPassLabel, binding_customerAccountChangePasswordSubmit,
          gcaChangePassCurrentInputLayout, gcaChangePassMessage, gcaChangePassNewInputLayout,
          gcaChangePassTitle, main, newPassLabel, binding_toolbar);
    }
    // Example: if alert_banner_view, base_progress and current_pass_label are found but
    // customer_account_change_password_submit is not, id still holds that fourth id and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
