/*
 * Binds the root ConstraintLayout of a date-picker dialog to a calendar with header, a progress
 * bar and two included layouts, each wrapped in its own nested binding. bind looks up views in a
 * fixed order and hands the view found for each include to that include's bind. It stops at the
 * first missing id and reports it by resource name in a NullPointerException. Every looked-up view
 * must be present for bind to succeed, even where the result keeps no field for it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

public final class ExcursionSearchDatePickerDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchCalendarViewWithHeader calendarViewWithHeader;

  @NonNull
  public final AppBarLayoutWithActionButtonBinding dateSearch;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final ViewholderPrimaryButtonBinding saveSelectionCta;

  /**
   * rootLayout and separator are taken but not assigned to any field. When built by bind,
   * rootLayout is the same object as rootView.
   */
  private ExcursionSearchDatePickerDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchCalendarViewWithHeader calendarViewWithHeader,
      @NonNull AppBarLayoutWithActionButtonBinding dateSearch,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ViewholderPrimaryButtonBinding saveSelectionCta, @NonNull View separator) {
    this.rootView = rootView;
    this.calendarViewWithHeader = calendarViewWithHeader;
    this.dateSearch = dateSearch;
    this.progressBar = progressBar;
    this.saveSelectionCta = saveSelectionCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionSearchDatePickerDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.calendar_view_with_header;
      SearchCalendarViewWithHeader calendarViewWithHeader = (SearchCalendarViewWithHeader) rootView.findViewById(id);
      if (calendarViewWithHeader == null) {
        break missingId;
      }

      id = R.id.date_picker_root;
      View dateSearch = rootView.findViewById(id);
      if (dateSearch == null) {
        break missingId;
      }
      // The include is wrapped at once, before the remaining lookups. Its nested binding is built
      // even if a later required view then turns out to be missing.
      AppBarLayoutWithActionButtonBinding binding_dateSearch = AppBarLayoutWithActionButtonBinding.bind(dateSearch);

      // This cast sits between lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only after calendar_view_with_header and date_picker_root have both
      // been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_selection_cta;
      View saveSelectionCta = rootView.findViewById(id);
      if (saveSelectionCta == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_saveSelectionCta = ViewholderPrimaryButtonBinding.bind(saveSelectionCta);

      // separator is checked only for presence. A layout without it makes bind throw, although the
      // result exposes no separator field.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      return new ExcursionSearchDatePickerDialogFragmentBinding(root, calendarViewWithHeader,
          binding_dateSearch, root, progressBar, binding_saveSelectionCta, separator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
