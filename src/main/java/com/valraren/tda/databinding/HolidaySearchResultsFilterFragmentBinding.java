/*
 * Binds a ConstraintLayout screen holding an app bar include, a RecyclerView, a separator view and
 * a primary-button include. The two includes are exposed as their own binding objects. bind walks
 * the ids in order, wraps each found include with its binding class's bind, and throws with the
 * resource name of the first id that finds nothing.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidaySearchResultsFilterFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayoutWithActionButtonBinding appBarLayout;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  private HolidaySearchResultsFilterFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutWithActionButtonBinding appBarLayout,
      @NonNull RecyclerView filterRecyclerView, @NonNull View filterSeparator,
      @NonNull ViewholderPrimaryButtonBinding primaryButton) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.filterRecyclerView = filterRecyclerView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * An include is handled in two steps: findViewById locates the include's root by its id, then
   * the nested binding class's bind is applied to that view.
   */
  @NonNull
  public static HolidaySearchResultsFilterFragmentBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar binding is created before the remaining lookups run, so building it depends
      // only on the app bar view having been found.
      AppBarLayoutWithActionButtonBinding binding_appBarLayout = AppBarLayoutWithActionButtonBinding.bind(appBarLayout);

      id = R.id.filter_rv;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_separator;
      View filterSeparator = rootView.findViewById(id);
      if (filterSeparator == null) {
        break missingId;
      }

      id = R.id.primary_button;
      View primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

      // The cast requires rootView to be a ConstraintLayout; any other root throws
      // ClassCastException here, after all lookups have passed.
      return new HolidaySearchResultsFilterFragmentBinding((ConstraintLayout) rootView, binding_appBarLayout,
          filterRecyclerView, filterSeparator, binding_primaryButton);
    }
    // Only reached through a break, so id still names the failed lookup, for example
    // R.id.filter_rv if the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
