/*
 * Gives typed access to a ConstraintLayout screen built from a visibility Group, four
 * ExcursionConfigurationItemView rows, two title texts, a progress bar and a FrameLayout overlay.
 * bind checks fifteen ids one by one in a fixed order. Two of the views it finds, bottom_data and
 * toolbar, are wrapped in nested ConfigurationBottomViewBinding and ToolbarWithTitleBinding
 * objects. The first absent id stops the lookups and produces an exception naming it, so a
 * returned binding has every field set. The root is cast to ConstraintLayout only after all
 * lookups have passed.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.excursions.views.ExcursionConfigurationItemView;

/**
 * Instances are created only through bind; each public field holds the view found under its
 * matching id.
 */
public final class ExcursionConfigurationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Setting the visibility of a ConstraintLayout Group applies that visibility to every view the
   * Group references, so this field can show or hide several views at once.
   */
  @NonNull
  public final Group excursionConfigDataGroup;

  /**
   * Each of the four ExcursionConfigurationItemView fields is a separate instance found under its
   * own id, so setting one does not affect the others.
   */
  @NonNull
  public final ExcursionConfigurationItemView excursionConfigDate;

  @NonNull
  public final ExcursionConfigurationItemView excursionConfigLanguages;

  @NonNull
  public final ExcursionConfigurationItemView excursionConfigOptions;

  @NonNull
  public final TextView excursionConfigOptionsTitle;

  @NonNull
  public final ExcursionConfigurationItemView excursionConfigPax;

  /**
   * ContentLoadingProgressBar delays show and keeps the bar up for a minimum time once shown, so
   * its visibility can lag behind the calls made on it.
   */
  @NonNull
  public final ContentLoadingProgressBar excursionConfigProgressBar;

  @NonNull
  public final TextView excursionConfigTitle;

  /**
   * Typed as FrameLayout, so if the view under the overlay id has another type, bind throws
   * ClassCastException at this lookup.
   */
  @NonNull
  public final FrameLayout overlay;

  private ExcursionConfigurationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConfigurationBottomViewBinding bottomData, @NonNull View divider,
      @NonNull EmptyStateView emptyStateView, @NonNull Group excursionConfigDataGroup,
      @NonNull ExcursionConfigurationItemView excursionConfigDate,
      @NonNull ExcursionConfigurationItemView excursionConfigLanguages,
      @NonNull ExcursionConfigurationItemView excursionConfigOptions,
      @NonNull TextView excursionConfigOptionsTitle,
      @NonNull ExcursionConfigurationItemView excursionConfigPax,
      @NonNull ContentLoadingProgressBar excursionConfigProgressBar,
      @NonNull TextView excursionConfigTitle, @NonNull FrameLayout overlay,
      @NonNull ScrollView scrollView, @NonNull CoordinatorLayout snackbarPosition,
      @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.excursionConfigDataGroup = excursionConfigDataGroup;
    this.excursionConfigDate = excursionConfigDate;
    this.excursionConfigLanguages = excursionConfigLanguages;
    this.excursionConfigOptions = excursionConfigOptions;
    this.excursionConfigOptionsTitle = excursionConfigOptionsTitle;
    this.excursionConfigPax = excursionConfigPax;
    this.excursionConfigProgressBar = excursionConfigProgressBar;
    this.excursionConfigTitle = excursionConfigTitle;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The order is bottom_data, divider, empty_state_view, the data group, date, languages, options,
   * options title, pax, progress bar, title, overlay, scroll_view, snackbarPosition and toolbar.
   * With both excursion_config_pax and scroll_view missing, the exception names
   * excursion_config_pax because it comes first.
   */
  @NonNull
  public static ExcursionConfigurationFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_data;
      View bottomData = rootView.findViewById(id);
      if (bottomData == null) {
        break missingId;
      }
      // The nested binding is built right after bottom_data is found, so if it throws, none of the
      // later fourteen ids are checked.
      ConfigurationBottomViewBinding binding_bottomData = ConfigurationBottomViewBinding
          .bind(bottomData);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.excursion_config_data_group;
      Group excursionConfigDataGroup = rootView.findViewById(id);
      if (excursionConfigDataGroup == null) {
        break missingId;
      }

      id = R.id.excursion_config_date;
      ExcursionConfigurationItemView excursionConfigDate = rootView.findViewById(id);
      if (excursionConfigDate == null) {
        break missingId;
      }

      id = R.id.excursion_config_languages;
      ExcursionConfigurationItemView excursionConfigLanguages = rootView.findViewById(id);
      if (excursionConfigLanguages == null) {
        break missingId;
      }

      id = R.id.excursion_config_options;
      ExcursionConfigurationItemView excursionConfigOptions = rootView.findViewById(id);
      if (excursionConfigOptions == null) {
        break missingId;
      }

      id = R.id.excursion_config_options_title;
      TextView excursionConfigOptionsTitle = rootView.findViewById(id);
      if (excursionConfigOptionsTitle == null) {
        break missingId;
      }

      id = R.id.excursion_config_pax;
      ExcursionConfigurationItemView excursionConfigPax = rootView.findViewById(id);
      if (excursionConfigPax == null) {
        break missingId;
      }

      id = R.id.excursion_config_progress_bar;
      ContentLoadingProgressBar excursionConfigProgressBar = rootView.findViewById(id);
      if (excursionConfigProgressBar == null) {
        break missingId;
      }

      id = R.id.excursion_config_title;
      TextView excursionConfigTitle = rootView.findViewById(id);
      if (excursionConfigTitle == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is checked and wrapped last, once the other fourteen ids have been confirmed
      // present.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here, after
      // all fifteen lookups have passed.
      return new ExcursionConfigurationFragmentBinding((ConstraintLayout) rootView,
          binding_bottomData, divider, emptyStateView, excursionConfigDataGroup,
          excursionConfigDate, excursionConfigLanguages, excursionConfigOptions,
          excursionConfigOptionsTitle, excursionConfigPax, excursionConfigProgressBar,
          excursionConfigTitle, overlay, scrollView, snackbarPosition, binding_toolbar);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // child that findViewById did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
