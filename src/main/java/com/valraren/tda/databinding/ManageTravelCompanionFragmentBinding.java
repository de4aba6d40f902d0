/*
 * Binds a travel companion screen under a ConstraintLayout root: an alert banner, a loading
 * progress overlay, dob and name text views with their headers, an included tertiary button and an
 * included toolbar. bind looks up each view by ID in a fixed order. For the two included layouts
 * it passes the found view to ViewholderTertiaryButtonBinding.bind or
 * ToolbarWithTitleBinding.bind. The first absent ID ends the labeled block and raises
 * NullPointerException naming it. The toolbar binding goes to the constructor but is kept in no
 * field.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ManageTravelCompanionFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AlertBannerView alertBannerView;

  @NonNull
  public final ContentLoadingProgressWithOverlay contentLoadingProgress;

  @NonNull
  public final AppCompatTextView dob;

  @NonNull
  public final AppCompatTextView dobHeader;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final AppCompatTextView nameHeader;

  /**
   * Nested binding for the included button layout, giving access to that layout's own views.
   */
  @NonNull
  public final ViewholderTertiaryButtonBinding tertiaryButton;

  private ManageTravelCompanionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlertBannerView alertBannerView,
      @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
      @NonNull AppCompatTextView dob, @NonNull AppCompatTextView dobHeader,
      @NonNull AppCompatTextView name, @NonNull AppCompatTextView nameHeader,
      @NonNull ViewholderTertiaryButtonBinding tertiaryButton,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.alertBannerView = alertBannerView;
    this.contentLoadingProgress = contentLoadingProgress;
    this.dob = dob;
    this.dobHeader = dobHeader;
    this.name = name;
    this.nameHeader = nameHeader;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManageTravelCompanionFragmentBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so when a break leaves the block it names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.alert_banner_view;
      AlertBannerView alertBannerView = rootView.findViewById(id);
      if (alertBannerView == null) {
        break missingId;
      }

      id = R.id.content_loading_progress;
      ContentLoadingProgressWithOverlay contentLoadingProgress = rootView.findViewById(id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.dob;
      AppCompatTextView dob = rootView.findViewById(id);
      if (dob == null) {
        break missingId;
      }

      id = R.id.dob_header;
      AppCompatTextView dobHeader = rootView.findViewById(id);
      if (dobHeader == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_header;
      AppCompatTextView nameHeader = rootView.findViewById(id);
      if (nameHeader == null) {
        break missingId;
      }

      id = R.id.tertiary_button;
      View tertiaryButton = rootView.findViewById(id);
      if (tertiaryButton == null) {
        break missingId;
      }
      // The included button is bound right after it is found, so an exception from that nested
      // bind leaves this method before the toolbar is searched.
      ViewholderTertiaryButtonBinding binding_tertiaryButton = ViewholderTertiaryButtonBinding.bind(tertiaryButton);

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Same pattern for the included toolbar layout; its binding is passed only to the
      // constructor.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // Reached once every lookup and nested bind has succeeded; the cast to ConstraintLayout
      // throws ClassCastException on a root of another type.
      return new ManageTravelCompanionFragmentBinding((ConstraintLayout) rootView, alertBannerView,
          contentLoadingProgress, dob, dobHeader, name, nameHeader, binding_tertiaryButton,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
