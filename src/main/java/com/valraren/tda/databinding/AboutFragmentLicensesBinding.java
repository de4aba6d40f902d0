/*
 * Binds the licenses screen layout. bind looks up the progress bar, empty state view, libraries
 * list and toolbar in that order and fails on the first one that is absent. All four must exist
 * for bind to succeed, but only the root and the libraries list are kept as fields. The toolbar is
 * wrapped in its own ToolbarWithTitleBinding before construction.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class AboutFragmentLicensesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView librariesRecyclerview;

  private AboutFragmentLicensesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress, @NonNull EmptyStateView emptyStateView,
      @NonNull RecyclerView librariesRecyclerview, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.librariesRecyclerview = librariesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentLicensesBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Each lookup sets id first, so when a break leaves the labeled block, id still names the
    // missing view, and the code below turns it into a resource name for the exception message.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.libraries_recyclerview;
      RecyclerView librariesRecyclerview = rootView.findViewById(id);
      if (librariesRecyclerview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AboutFragmentLicensesBinding((ConstraintLayout) rootView, baseProgress,
          emptyStateView, librariesRecyclerview, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
