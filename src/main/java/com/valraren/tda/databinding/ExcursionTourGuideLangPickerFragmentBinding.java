/*
 * Holds the root RelativeLayout of a tour guide language picker screen and returns it from
 * getRoot, which ViewBinding requires. The private constructor takes the root plus an empty-state
 * view, a progress bar and a recycler list.
 */
package com.valraren.tda.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ExcursionTourGuideLangPickerFragmentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  private ExcursionTourGuideLangPickerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TuiRecyclerView recyclerList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
