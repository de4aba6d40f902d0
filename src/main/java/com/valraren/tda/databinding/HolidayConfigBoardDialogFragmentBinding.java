/*
 * Binds a configuration board dialog layout and exposes its recycler view and footer to callers.
 * bind resolves four required children: an app bar and a footer, each wrapped in its own nested
 * binding, plus an empty state view and the recycler view. Each nested binding is built as soon as
 * its view is found. A nested bind therefore still runs when a later lookup fails and the whole
 * call throws.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * A view binding for holiday_config_board_dialog_fragment.xml
 */
public final class HolidayConfigBoardDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TuiRecyclerView recyclerView;

  @NonNull
  public final ConfigurationBottomViewBinding footer;

  private HolidayConfigBoardDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayoutBinding appBar, @NonNull EmptyStateView emptyStateView,
      @NonNull ConfigurationBottomViewBinding footer, @NonNull TuiRecyclerView recyclerView) {
    this.rootView = rootView;
    this.footer = footer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a ConstraintLayout, and the cast happens only in the final return.
   */
  @NonNull
  public static HolidayConfigBoardDialogFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      AppBarLayoutBinding binding_appBar = AppBarLayoutBinding.bind(appBar);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // The footer is found as a plain View and given to ConfigurationBottomViewBinding.bind; the
      // footer field holds the binding that call returns.
      id = R.id.footer;
      View footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }
      ConfigurationBottomViewBinding binding_footer = ConfigurationBottomViewBinding.bind(footer);

      // recycler_view must be a TuiRecyclerView, or the typed assignment throws
      // ClassCastException.
      id = R.id.recycler_view;
      TuiRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new HolidayConfigBoardDialogFragmentBinding((ConstraintLayout) rootView, binding_appBar,
          emptyStateView, binding_footer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
