/*
 * Binds the root ConstraintLayout of a destination search dialog to two RecyclerViews, a
 * NestedScrollView and an included app-bar layout with a search view. bind casts the root first,
 * then looks up each child in order and wraps the include's view in its own binding. It throws
 * NullPointerException naming the first id it fails to find.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ExcursionSearchDestinationDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView locationRecyclerView;

  @NonNull
  public final RecyclerView placesRecyclerView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final AppBarLayoutWithActionButtonAndSearchViewBinding searchView;

  /**
   * bind passes the same cast root twice, as rootView and as rootLayout. Only rootView is assigned
   * to a field.
   */
  private ExcursionSearchDestinationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView locationRecyclerView, @NonNull RecyclerView placesRecyclerView,
      @NonNull NestedScrollView scrollContainer,
      @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding searchView) {
    this.rootView = rootView;
    this.locationRecyclerView = locationRecyclerView;
    this.placesRecyclerView = placesRecyclerView;
    this.scrollContainer = scrollContainer;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionSearchDestinationDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The root is cast before any lookup. A root of the wrong type therefore throws
      // ClassCastException even if every child is present, and before any missing child could be
      // reported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.location_recycler_view;
      RecyclerView locationRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (locationRecyclerView == null) {
        break missingId;
      }

      id = R.id.places_recycler_view;
      RecyclerView placesRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (placesRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      // The view found under search_view_root is what the nested binding is built from. The
      // searchView field therefore holds that binding, not a plain View.
      id = R.id.search_view_root;
      View searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }
      AppBarLayoutWithActionButtonAndSearchViewBinding binding_searchView = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(searchView);

      // Reached only when all four lookups succeed. Argument order must match the constructor,
      // where the root fills the first two parameters.
      return new ExcursionSearchDestinationDialogFragmentBinding(root, root,
          locationRecyclerView, placesRecyclerView, scrollContainer, binding_searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
