/*
 * Binds a tabbed holiday search screen: a ConstraintLayout root containing an included selector
 * layout, an empty-state view, a progress overlay and a ViewPager2. bind looks up the four
 * children in order. It hands the included layout to BookholidaySelectorBinding.bind, so the
 * selector is exposed as a nested binding and not as a raw view.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class BookHolidayTabFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding, so its tab layout is reached as bookholidaySelectorLayout.holidaySearchTab.
   */
  @NonNull
  public final BookholidaySelectorBinding bookholidaySelectorLayout;

  @NonNull
  public final ViewPager2 holidaySearchTabsViewPager;

  private BookHolidayTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookholidaySelectorBinding bookholidaySelectorLayout,
      @NonNull EmptyStateView emptyStateView,
      @NonNull ContentLoadingProgressWithOverlay holidaySearchProgressBar,
      @NonNull ViewPager2 holidaySearchTabsViewPager) {
    this.root = rootView;
    this.bookholidaySelectorLayout = bookholidaySelectorLayout;
    this.holidaySearchTabsViewPager = holidaySearchTabsViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookHolidayTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bookholiday_selector_layout;
      // The included layout is fetched as a plain View because BookholidaySelectorBinding.bind
      // does its own cast to ConstraintLayout.
      View bookholidaySelectorLayout = rootView.findViewById(id);
      if (bookholidaySelectorLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the selector lacks
      // holiday_search_tab, its own exception propagates from here and the empty state, progress
      // bar and pager are never checked.
      BookholidaySelectorBinding binding_bookholidaySelectorLayout = BookholidaySelectorBinding.bind(bookholidaySelectorLayout);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.holiday_search_progress_bar;
      ContentLoadingProgressWithOverlay holidaySearchProgressBar = (ContentLoadingProgressWithOverlay) rootView.findViewById(id);
      if (holidaySearchProgressBar == null) {
        break missingId;
      }

      id = R.id.holiday_search_tabs_view_pager;
      ViewPager2 holidaySearchTabsViewPager = (ViewPager2) rootView.findViewById(id);
      if (holidaySearchTabsViewPager == null) {
        break missingId;
      }

      // The nested binding, not the raw included View, is what goes to the constructor.
      return new BookHolidayTabFragmentBinding((ConstraintLayout) rootView,
          binding_bookholidaySelectorLayout, emptyStateView, holidaySearchProgressBar,
          holidaySearchTabsViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
