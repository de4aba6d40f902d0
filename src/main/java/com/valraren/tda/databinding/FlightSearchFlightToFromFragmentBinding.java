/*
 * Binds a flight to/from selection screen, a ConstraintLayout root with an app bar that includes a
 * search view, a progress bar, an empty-state view, a list, and a group of no-match texts. bind
 * looks up seven children in a fixed order. It turns the included app bar into an
 * AppBarLayoutWithActionButtonAndSearchViewBinding first and stops at the first child that is
 * absent. Found views go to the private constructor, while a missing one yields a
 * NullPointerException naming its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class FlightSearchFlightToFromFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout;

  @NonNull
  public final EmptyStateView emptyStateView;

  /**
   * A ConstraintLayout Group; setting its visibility applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group noMatchingGroup;

  @NonNull
  public final TextView noMatchingText;

  @NonNull
  public final TextView noMatchingModifyText;

  @NonNull
  public final RecyclerView flightToFromRecyclerView;

  private FlightSearchFlightToFromFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull EmptyStateView emptyStateView,
      @NonNull Group noMatchingGroup, @NonNull TextView noMatchingText,
      @NonNull TextView noMatchingModifyText, @NonNull RecyclerView flightToFromRecyclerView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.emptyStateView = emptyStateView;
    this.noMatchingGroup = noMatchingGroup;
    this.noMatchingText = noMatchingText;
    this.noMatchingModifyText = noMatchingModifyText;
    this.flightToFromRecyclerView = flightToFromRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlightSearchFlightToFromFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is checked first, so when it and later views are all missing, the message
      // names the app bar.
      id = R.id.app_bar_layout_with_action_button_and_search_view;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // An exception inside the nested bind propagates directly and skips the missing-id handling
      // below.
      AppBarLayoutWithActionButtonAndSearchViewBinding binding_appBarLayout = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarLayout);

      id = R.id.base_progress;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.flight_search_airport_picker_no_matching_group;
      // The Group is looked up like any other view, and its id must resolve to a Group instance or
      // the assignment throws ClassCastException.
      Group noMatchingGroup = rootView.findViewById(id);
      if (noMatchingGroup == null) {
        break missingId;
      }

      id = R.id.flight_search_flight_no_matching;
      TextView noMatchingText = rootView.findViewById(id);
      if (noMatchingText == null) {
        break missingId;
      }

      id = R.id.flight_search_flight_no_matching_modify;
      TextView noMatchingModifyText = rootView.findViewById(id);
      if (noMatchingModifyText == null) {
        break missingId;
      }

      id = R.id.flight_to_from_recycle_view;
      RecyclerView flightToFromRecyclerView = rootView.findViewById(id);
      if (flightToFromRecyclerView == null) {
        break missingId;
      }

      return new FlightSearchFlightToFromFragmentBinding((ConstraintLayout) rootView,
          binding_appBarLayout, progressBar, emptyStateView, noMatchingGroup, noMatchingText,
          noMatchingModifyText, flightToFromRecyclerView);
    }
    // For example, if flight_to_from_recycle_view is the only absent child, every earlier check
    // passes, id ends as R.id.flight_to_from_recycle_view, and the message ends with
    // id/flight_to_from_recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
