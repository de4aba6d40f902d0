/*
 * Binds an excursion pickup screen rooted in a ConstraintLayout, made of an app bar with an action
 * button and search view, an empty-state view, a progress bar, a searches list, tabs and a view
 * pager. bind checks each child by id in a fixed order and wraps the app bar in its own nested
 * binding. It returns an instance whose final fields hold the views, or throws
 * NullPointerException naming the first id not found.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.CustomTabLayout;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ExcursionPickupFragmentBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding, so the app bar's action button and search view are reached through this
   * object.
   */
  @NonNull
  public final AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView searchesRecyclerView;

  @NonNull
  public final CustomTabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only by bind, after all six lookups have returned non-null views.
   */
  private ExcursionPickupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutWithActionButtonAndSearchViewBinding appBarLayout,
      @NonNull EmptyStateView emptyStateView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ConstraintLayout root, @NonNull RecyclerView searchesRecyclerView,
      @NonNull CustomTabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.progressBar = progressBar;
    this.searchesRecyclerView = searchesRecyclerView;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The app bar is checked first and the view pager last. When several ids are missing, the
   * earliest in this order is the one reported.
   */
  @NonNull
  public static ExcursionPickupFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar child is found as a plain View and wrapped by its own binding's bind.
      // Exceptions from that call are not caught here.
      AppBarLayoutWithActionButtonAndSearchViewBinding binding_appBarLayout = AppBarLayoutWithActionButtonAndSearchViewBinding.bind(appBarLayout);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.excursion_pickup_progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast sits between the lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException after the first three lookups have passed but before the searches list
      // is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.excursion_pickup_searches_recyclerview;
      RecyclerView searchesRecyclerView = rootView.findViewById(id);
      if (searchesRecyclerView == null) {
        break missingId;
      }

      id = R.id.excursion_pickup_tabs;
      CustomTabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.excursion_pickup_view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. rootView is passed both as the root and as
      // the root parameter.
      return new ExcursionPickupFragmentBinding((ConstraintLayout) rootView, binding_appBarLayout,
          emptyStateView, progressBar, root, searchesRecyclerView, tabs, viewPager);
    }
    // Names the resource of the first missing view, taken from id at the moment the block was
    // left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
