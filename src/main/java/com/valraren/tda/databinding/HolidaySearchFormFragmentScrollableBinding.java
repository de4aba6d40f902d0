/*
 * Binds the scrollable variant of the holiday search screen: a ConstraintLayout root holding an
 * EmptyStateView, a NestedScrollView and the view bound by HolidaySearchFormFragmentBinding, which
 * in turn binds the form and recent search sections. bind checks empty_state_view first, so a
 * layout without it fails before any inner form lookup runs.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidaySearchFormFragmentScrollableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HolidaySearchFormFragmentBinding holidaySearchFormFragment;

  /**
   * The same object as rootView; getRoot and this field return one instance.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  private HolidaySearchFormFragmentScrollableBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView,
      @NonNull HolidaySearchFormFragmentBinding holidaySearchFormFragment,
      @NonNull ConstraintLayout container, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.holidaySearchFormFragment = holidaySearchFormFragment;
    this.container = container;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaySearchFormFragmentScrollableBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.holiday_search_form_fragment;
      View holidaySearchFormFragment = rootView.findViewById(id);
      if (holidaySearchFormFragment == null) {
        break missingId;
      }
      // The nested fragment bind runs before nestedScrollView is checked, and any missing-view
      // exception it throws escapes unchanged, naming an id from the inner layouts.
      HolidaySearchFormFragmentBinding binding_holidaySearchFormFragment = HolidaySearchFormFragmentBinding.bind(holidaySearchFormFragment);

      ConstraintLayout container = (ConstraintLayout) rootView;

      // The scroll view is found under the id nestedScrollView, whose spelling differs from the
      // field name scrollView.
      id = R.id.nestedScrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      return new HolidaySearchFormFragmentScrollableBinding((ConstraintLayout) rootView,
          emptyStateView, binding_holidaySearchFormFragment, container, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
