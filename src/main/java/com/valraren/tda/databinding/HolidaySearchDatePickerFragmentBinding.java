/*
 * Gives typed access to a date picker screen: a ConstraintLayout root holding an EmptyStateView, a
 * ContentLoadingProgressBar, a SearchCalendarViewWithHeader and an included toolbar. bind looks up
 * the first three by ID, then finds the toolbar include and binds it through
 * ToolbarWithTitleBinding.bind, keeping that nested binding as a field. The private constructor
 * stores all five references, and getRoot returns the root.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidaySearchDatePickerFragmentBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SearchCalendarViewWithHeader calendarView;

  /**
   * Nested binding for the included toolbar, whose root is the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbarBinding;

  private HolidaySearchDatePickerFragmentBinding(@NonNull ConstraintLayout root,
      @NonNull EmptyStateView emptyStateView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull SearchCalendarViewWithHeader calendarView,
      @NonNull ToolbarWithTitleBinding toolbarBinding) {
    this.root = root;
    this.emptyStateView = emptyStateView;
    this.progressBar = progressBar;
    this.calendarView = calendarView;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  
  /**
   * The lookups run in this order: empty state, progress bar, calendar, toolbar. The first null
   * stops the block, so if the progress bar and toolbar are both absent, only R.id.progress_bar is
   * named.
   */
  @NonNull
  public static HolidaySearchDatePickerFragmentBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_calendar_view_with_header;
      SearchCalendarViewWithHeader calendarView = rootView.findViewById(id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View and passed to ToolbarWithTitleBinding.bind. Anything that call throws
      // leaves this method as is, skipping the missing-ID message below.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding toolbarBinding = ToolbarWithTitleBinding.bind(toolbar);

      return new HolidaySearchDatePickerFragmentBinding((ConstraintLayout) rootView, emptyStateView,
          progressBar, calendarView, toolbarBinding);
    }
    // Covers only the four IDs looked up directly in this method.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
