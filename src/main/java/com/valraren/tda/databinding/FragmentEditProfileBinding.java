/*
 * Binds the edit-profile screen, which is made of custom profile views (address, personal details,
 * phone number, date of birth), an alert banner, a scroll container, a loading overlay, an empty
 * state, a primary button and a toolbar. bind finds each one by id under the root, in a fixed
 * order, and casts it to its expected class. It wraps the included primary-button and toolbar
 * layouts in their own binding objects. It throws NullPointerException naming the first id that
 * returns null, so a partially matching layout never yields a binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.DateOfBirthView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.account.profile.ProfileAddressView;
import com.valraren.tda.components.account.profile.ProfilePersonalDetailsView;
import com.valraren.tda.components.account.profile.ProfilePhoneNumberView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProfileAddressView addressView;

  @NonNull
  public final AlertBannerView alertBannerView;

  @NonNull
  public final ScrollView contentContainer;

  /**
   * Cast to ContentLoadingProgressWithOverlay, so the layout must use that class under this id or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ContentLoadingProgressWithOverlay contentLoadingProgress;

  @NonNull
  public final DateOfBirthView dobView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ProfilePersonalDetailsView personalDetailsView;

  @NonNull
  public final ProfilePhoneNumberView phoneNumberView;

  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  /**
   * A nested binding for the included toolbar layout, built last in bind, so a missing toolbar is
   * reported only if every earlier view was found.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  /**
   * Private, so instances exist only after bind has verified all ten children.
   */
  private FragmentEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProfileAddressView addressView, @NonNull AlertBannerView alertBannerView,
      @NonNull ScrollView contentContainer,
      @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
      @NonNull DateOfBirthView dobView, @NonNull EmptyStateView emptyStateView,
      @NonNull ProfilePersonalDetailsView personalDetailsView,
      @NonNull ProfilePhoneNumberView phoneNumberView,
      @NonNull ViewholderPrimaryButtonBinding primaryButton,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.addressView = addressView;
    this.alertBannerView = alertBannerView;
    this.contentContainer = contentContainer;
    this.contentLoadingProgress = contentLoadingProgress;
    this.dobView = dobView;
    this.emptyStateView = emptyStateView;
    this.personalDetailsView = personalDetailsView;
    this.phoneNumberView = phoneNumberView;
    this.primaryButton = primaryButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Walks the ids in the same order as the fields are declared. Each failed lookup breaks out with
   * id set to that view's id, and each wrong type throws ClassCastException at its cast.
   */
  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first lookup, so a root that holds none of these views reports
      // com.valraren.tda:id/address_view.
      id = R.id.address_view;
      ProfileAddressView addressView = (ProfileAddressView) rootView.findViewById(id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.alert_banner_view;
      AlertBannerView alertBannerView = (AlertBannerView) rootView.findViewById(id);
      if (alertBannerView == null) {
        break missingId;
      }

      // Only the ScrollView is bound here; the views inside it are found by their own ids anywhere
      // under the root.
      id = R.id.content_container;
      ScrollView contentContainer = (ScrollView) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.content_loading_progress;
      ContentLoadingProgressWithOverlay contentLoadingProgress = (ContentLoadingProgressWithOverlay) rootView.findViewById(id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.dob_view;
      DateOfBirthView dobView = (DateOfBirthView) rootView.findViewById(id);
      if (dobView == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.personal_details_view;
      ProfilePersonalDetailsView personalDetailsView = (ProfilePersonalDetailsView) rootView.findViewById(id);
      if (personalDetailsView == null) {
        break missingId;
      }

      id = R.id.phone_number_view;
      ProfilePhoneNumberView phoneNumberView = (ProfilePhoneNumberView) rootView.findViewById(id);
      if (phoneNumberView == null) {
        break missingId;
      }

      // A plain View because it is only handed to ViewholderPrimaryButtonBinding.bind, which
      // supplies the typed access.
      id = R.id.primary_button;
      View primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The root's cast to ConstraintLayout happens only here, after all the lookups, so a root of
      // the wrong type fails with ClassCastException and not with the missing-id error.
      return new FragmentEditProfileBinding((ConstraintLayout) rootView, addressView, alertBannerView,
          contentContainer, contentLoadingProgress, dobView, emptyStateView, personalDetailsView,
          phoneNumberView, binding_primaryButton, binding_toolbar);
    }
    // Reached only through a break; it turns the last attempted id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
