/*
 * Binds an excursion picker screen rooted in a RelativeLayout, holding an empty-state view, a
 * progress bar, a list and a toolbar. bind looks the four children up by id in that order and
 * wraps the toolbar in its own nested binding. It returns an instance exposing all of them, or
 * throws NullPointerException naming the first id that was not found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ExcursionPickerFragmentBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final TuiRecyclerView recyclerView;

  /**
   * The toolbar is held as a nested binding, so its title and other children are reached through
   * this object rather than through the raw view.
   */
  @NonNull
  public final ToolbarWithTitleBinding toolbar;

  private ExcursionPickerFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull EmptyStateView emptyStateView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TuiRecyclerView recyclerView, @NonNull ToolbarWithTitleBinding toolbar) {
    this.root = rootView;
    this.emptyStateView = emptyStateView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * If, say, both the progress bar and the list are missing, the exception names
   * excursion_picker_progress_bar, because it is checked before the list.
   */
  @NonNull
  public static ExcursionPickerFragmentBinding bind(@NonNull View rootView) {
    // Keeps the id of the view being looked up so the first missing one can be reported.
    int id;
    missingId: {
      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.excursion_picker_progress_bar;
      ContentLoadingProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.excursion_picker_recycler_view;
      TuiRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Looked up as a plain View, since its binding class resolves the toolbar's own children.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The root cast happens only after all four lookups succeed, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ExcursionPickerFragmentBinding((RelativeLayout) rootView, emptyStateView,
          progressBar, recyclerView, binding_toolbar);
    }
    // id holds whichever lookup broke out of the block, and that id is the one named in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
