/*
 * Binds the holiday search fragment layout by composing two inner bindings: the search form, bound
 * by HolidaySearchFormBinding.bind on the holiday_search_form view, and the recent search section,
 * bound by HolidaySearchFormRecentSearchBinding.bind. Each nested bind searches only its own
 * subtree, and a failure inside it propagates unchanged, naming the inner view's id rather than
 * one from this layout.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidaySearchFormFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final HolidaySearchFormBinding holidaySearchForm;

  /**
   * The same object as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout fragmentContainer;

  @NonNull
  public final HolidaySearchFormRecentSearchBinding recentSearch;

  private HolidaySearchFormFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HolidaySearchFormBinding holidaySearchForm,
      @NonNull ConstraintLayout fragmentContainer,
      @NonNull HolidaySearchFormRecentSearchBinding recentSearch) {
    this.rootView = rootView;
    this.holidaySearchForm = holidaySearchForm;
    this.fragmentContainer = fragmentContainer;
    this.recentSearch = recentSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolidaySearchFormFragmentBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.holiday_search_form;
      View holidaySearchForm = rootView.findViewById(id);
      if (holidaySearchForm == null) {
        break missingId;
      }
      HolidaySearchFormBinding binding_holidaySearchForm = HolidaySearchFormBinding.bind(holidaySearchForm);

      // The root is cast here, between the two nested binds, so a root that is not a
      // ConstraintLayout fails with ClassCastException after the form has already been bound and
      // before recent search is looked up.
      ConstraintLayout fragmentContainer = (ConstraintLayout) rootView;

      id = R.id.holiday_search_form_recent_search;
      View recentSearch = rootView.findViewById(id);
      if (recentSearch == null) {
        break missingId;
      }
      HolidaySearchFormRecentSearchBinding binding_recentSearch = HolidaySearchFormRecentSearchBinding.bind(recentSearch);

      return new HolidaySearchFormFragmentBinding((ConstraintLayout) rootView,
          binding_holidaySearchForm, fragmentContainer, binding_recentSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
