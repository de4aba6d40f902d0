/*
 * Binds the flight-search date-picker screen, a ConstraintLayout root that holds an included app
 * bar, an empty-state view, a progress bar, a calendar with a header, and a season switcher card
 * with three text views. bind resolves eight children in the order the fields are declared. It
 * turns the included app bar into its own AppBarLayoutWithSecondaryToolbarBinding before going on.
 * The first child that cannot be found ends the lookup and raises a NullPointerException whose
 * message carries that child's resource name; otherwise every reference is handed to the private
 * constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

public final class FlightSearchDatePickerFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This field holds the binding of the included app bar rather than a raw view, so callers reach
   * the toolbar's children through that binding's own fields.
   */
  @NonNull
  public final AppBarLayoutWithSecondaryToolbarBinding appBarLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SearchCalendarViewWithHeader calendarView;

  @NonNull
  public final MaterialCardView seasonSwitcher;

  @NonNull
  public final TextView seasonSwitcherButton;

  @NonNull
  public final TextView seasonSwitcherText;

  @NonNull
  public final TextView seasonSwitcherTitle;

  private FlightSearchDatePickerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutWithSecondaryToolbarBinding appBarLayout,
      @NonNull EmptyStateView emptyStateView,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull SearchCalendarViewWithHeader calendarView,
      @NonNull MaterialCardView seasonSwitcher, @NonNull TextView seasonSwitcherButton,
      @NonNull TextView seasonSwitcherText, @NonNull TextView seasonSwitcherTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.progressBar = progressBar;
    this.calendarView = calendarView;
    this.seasonSwitcher = seasonSwitcher;
    this.seasonSwitcherButton = seasonSwitcherButton;
    this.seasonSwitcherText = seasonSwitcherText;
    this.seasonSwitcherTitle = seasonSwitcherTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchDatePickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout_with_secondary_toolbar;
      // Looked up as a plain View because its children are resolved by the nested binding below.
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this method before the remaining
      // children are checked.
      AppBarLayoutWithSecondaryToolbarBinding binding_appBarLayout = AppBarLayoutWithSecondaryToolbarBinding.bind(appBarLayout);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.flight_date_picker_progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_calendar_view_with_header;
      SearchCalendarViewWithHeader calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.season_switcher;
      MaterialCardView seasonSwitcher = rootView.findViewById(id);
      if (seasonSwitcher == null) {
        break missingId;
      }

      id = R.id.season_switcher_button;
      // findViewById casts its result to the declared type, so a view with this id that is not a
      // TextView fails with ClassCastException instead of breaking out of the block.
      TextView seasonSwitcherButton = rootView.findViewById(id);
      if (seasonSwitcherButton == null) {
        break missingId;
      }

      id = R.id.season_switcher_text;
      TextView seasonSwitcherText = rootView.findViewById(id);
      if (seasonSwitcherText == null) {
        break missingId;
      }

      id = R.id.season_switcher_title;
      TextView seasonSwitcherTitle = rootView.findViewById(id);
      if (seasonSwitcherTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a root of any other class throws
      // ClassCastException even when every child was found.
      return new FlightSearchDatePickerFragmentBinding((ConstraintLayout) rootView,
          binding_appBarLayout, emptyStateView, progressBar, calendarView, seasonSwitcher,
          seasonSwitcherButton, seasonSwitcherText, seasonSwitcherTitle);
    }
    // Reached only through a break, with id still set to the lookup that returned null, for
    // example R.id.season_switcher when the card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
