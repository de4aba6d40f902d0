/*
 * Binds the flight search form screen, a ConstraintLayout root that contains the form, an included
 * form view with its own binding, a group around the form container, and a recent-searches section
 * with a heading and a list. bind resolves eight children in a fixed order and converts the
 * included form view into a FlightSearchFormViewBinding once it is found. It throws a
 * NullPointerException naming the first child that is missing. The scrollable wrapper calls this
 * bind on its included view, so all of these checks run there as well.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class FlightSearchFormFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Exposed as a plain View, so callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View flightSearchForm;

  /**
   * Binding of the included form view; its children are reached through this object rather than
   * through rootView.
   */
  @NonNull
  public final FlightSearchFormViewBinding formView;

  @NonNull
  public final Group formContainerGroup;

  @NonNull
  public final TextView myRecentSearches;

  @NonNull
  public final RecyclerView myRecentSearchesList;

  /**
   * Found by findViewById, which also matches the root itself if the root carries this id.
   */
  @NonNull
  public final ConstraintLayout recentSearches;

  private FlightSearchFormFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull View flightSearchForm,
      @NonNull Barrier flightSearchFormBarrier, @NonNull FlightSearchFormViewBinding formView,
      @NonNull Group formContainerGroup, @NonNull TextView myRecentSearches,
      @NonNull RecyclerView myRecentSearchesList, @NonNull ConstraintLayout recentSearches) {
    this.rootView = rootView;
    this.flightSearchForm = flightSearchForm;
    this.formView = formView;
    this.formContainerGroup = formContainerGroup;
    this.myRecentSearches = myRecentSearches;
    this.myRecentSearchesList = myRecentSearchesList;
    this.recentSearches = recentSearches;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchFormFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.flight_search_form;
      View flightSearchForm = rootView.findViewById(id);
      if (flightSearchForm == null) {
        break missingId;
      }

      id = R.id.flight_search_form_barrier;
      Barrier flightSearchFormBarrier = rootView.findViewById(id);
      if (flightSearchFormBarrier == null) {
        break missingId;
      }

      id = R.id.flight_search_form_view;
      View formView = rootView.findViewById(id);
      if (formView == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so any exception it raises escapes
      // before form_container_group and the recent-search views are checked.
      FlightSearchFormViewBinding binding_formView = FlightSearchFormViewBinding.bind(formView);

      id = R.id.form_container_group;
      Group formContainerGroup = rootView.findViewById(id);
      if (formContainerGroup == null) {
        break missingId;
      }

      id = R.id.my_recent_searches;
      TextView myRecentSearches = rootView.findViewById(id);
      if (myRecentSearches == null) {
        break missingId;
      }

      id = R.id.my_recent_searches_list;
      RecyclerView myRecentSearchesList = rootView.findViewById(id);
      if (myRecentSearchesList == null) {
        break missingId;
      }

      id = R.id.recent_searches;
      ConstraintLayout recentSearches = rootView.findViewById(id);
      if (recentSearches == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded, and a root of
      // any other class throws ClassCastException.
      return new FlightSearchFormFragmentBinding((ConstraintLayout) rootView, emptyStateView,
          flightSearchForm, flightSearchFormBarrier, binding_formView, formContainerGroup,
          myRecentSearches, myRecentSearchesList, recentSearches);
    }
    // For example, with every view present except my_recent_searches_list, id ends as
    // R.id.my_recent_searches_list and the message ends with id/my_recent_searches_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
