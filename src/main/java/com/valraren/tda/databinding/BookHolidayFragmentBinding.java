/*
 * Represents the view tree of a holiday search screen whose root is a ConstraintLayout, and
 * exposes that root through the ViewBinding contract.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class BookHolidayFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  private BookHolidayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar progressBarHolidaySearch,
      @NonNull TuiRecyclerView searchFragmentHolidayList, @NonNull EmptyStateView searchFragmentHolidivesEmptyStateView,
      @NonNull ConstraintLayout searchFragmentHolidivesReferenceSearchLayout,
      @NonNull ToolbarWithTitleBinding searchFragmentHolidivesReferenceToolBarLayout) {
    this.root = rootView;
  }

  /**
   * Returns the same ConstraintLayout instance that was passed to the private constructor, so
   * callers can attach or inspect the whole tree through it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

}
