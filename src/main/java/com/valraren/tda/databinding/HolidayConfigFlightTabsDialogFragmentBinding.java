/*
 * Binds a flight tabs dialog layout made of an app bar, a bottom data panel, a date selector, an
 * empty state view and a ViewPager2. bind resolves them in that order. The app bar, bottom data
 * panel and date selector are each wrapped in a nested binding as soon as they are found, while
 * the empty state view and the pager are taken as typed views. The first absent id stops the
 * search and is reported by resource name in a NullPointerException. The root is cast to
 * ConstraintLayout only after every lookup succeeds.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * A view binding for holiday_config_flight_tabs_dialog_fragment.xml
 */
public final class HolidayConfigFlightTabsDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConfigurationBottomViewBinding bottomData;

  @NonNull
  public final DateSelectorBinding dateSelector;

  @NonNull
  public final ViewPager2 viewPager;

  private HolidayConfigFlightTabsDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutBinding appBar, @NonNull ConfigurationBottomViewBinding bottomData,
      @NonNull DateSelectorBinding dateSelector, @NonNull EmptyStateView emptyStateView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomData = bottomData;
    this.dateSelector = dateSelector;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidayConfigFlightTabsDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_appBar = AppBarLayoutBinding.bind(appBar);

      // bottom_data is found as a plain View and given to ConfigurationBottomViewBinding.bind, so
      // the bottomData field holds that binding.
      id = R.id.bottom_data;
      View bottomData = rootView.findViewById(id);
      if (bottomData == null) {
        break missingId;
      }
      ConfigurationBottomViewBinding binding_bottomData = ConfigurationBottomViewBinding.bind(bottomData);

      // date_selector is found as a plain View and wrapped by DateSelectorBinding.bind, so the
      // dateSelector field offers the selector's own binding rather than its root view.
      id = R.id.date_selector;
      View dateSelector = rootView.findViewById(id);
      if (dateSelector == null) {
        break missingId;
      }
      DateSelectorBinding binding_dateSelector = DateSelectorBinding.bind(dateSelector);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // view_pager must be a ViewPager2, or the typed assignment throws ClassCastException.
      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new HolidayConfigFlightTabsDialogFragmentBinding((ConstraintLayout) rootView,
          binding_appBar, binding_bottomData, binding_dateSelector, emptyStateView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
