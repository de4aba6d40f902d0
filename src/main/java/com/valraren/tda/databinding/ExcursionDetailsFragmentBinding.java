/*
 * Binds the views of an excursion details screen whose root is a CoordinatorLayout, looking up
 * each required child by id and failing on the first one that is absent. Instances come only from
 * the static bind method, because the constructor is private. bind wraps the app bar and the
 * call-to-action button in their own binding objects by calling their bind methods on the child
 * views it found. Callers reach the root through getRoot, and the button binding, item list,
 * footer and progress bar through final fields that keep the views passed in at construction.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ExcursionDetailsFragmentBinding implements ViewBinding {

  @NonNull
  public final CoordinatorLayout root;

  /**
   * A nested binding rather than a raw View, so the button layout's own children are reached
   * through this object.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding ctaButton;

  @NonNull
  public final TuiRecyclerView excursionDetailsItems;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * bind calls this only after every lookup has returned non-null, so each argument is a real
   * view.
   */
  private ExcursionDetailsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingAnimatedImageToolbarBinding appBarLayout,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ViewholderPrimaryButtonBinding ctaButton, @NonNull FrameLayout ctaDivider,
      @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView excursionDetailsItems,
      @NonNull ConstraintLayout footer, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.root = rootView;
    this.ctaButton = ctaButton;
    this.excursionDetailsItems = excursionDetailsItems;
    this.footer = footer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Ids are checked in a fixed order, from the app bar through to the snackbar anchor. When
   * several are missing, that order decides which id the exception names.
   */
  @NonNull
  public static ExcursionDetailsFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so the first missing one can be reported.
    int id;
    // Each break missingId skips the return and jumps to the error code after the block. The end
    // of this block is therefore reached only when a lookup came back null.
    missingId: {
      id = R.id.app_bar_layout;
      View appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind call is not caught here, so it leaves this method
      // unchanged.
      CollapsingAnimatedImageToolbarBinding binding_appBarLayout = CollapsingAnimatedImageToolbarBinding.bind(appBarLayout);

      // The root itself serves as the coordinator layout, so it needs no lookup. If the inflated
      // root has another type, this cast throws ClassCastException, which happens after the app
      // bar lookup has already succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.cta;
      View cta = rootView.findViewById(id);
      if (cta == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_cta = ViewholderPrimaryButtonBinding.bind(cta);

      id = R.id.cta_divider;
      FrameLayout ctaDivider = rootView.findViewById(id);
      if (ctaDivider == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.excursion_details_items_rv;
      TuiRecyclerView excursionDetailsItems = rootView.findViewById(id);
      if (excursionDetailsItems == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. rootView is passed twice, once as the root
      // and once as the coordinator layout.
      return new ExcursionDetailsFragmentBinding((CoordinatorLayout) rootView, binding_appBarLayout,
          coordinatorLayout, binding_cta, ctaDivider, emptyStateView, excursionDetailsItems, footer,
          progressBar, snackbarPosition);
    }
    // Turns the numeric id of the first missing view into its full resource name. For example, if
    // the divider is absent the name ends in id/cta_divider, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
