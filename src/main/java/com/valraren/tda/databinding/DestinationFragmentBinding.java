/*
 * Binds a destination screen whose CoordinatorLayout root contains an included header-with-tabs
 * layout and an empty-state view. bind finds the included view, binds it through
 * BaseHeaderTabsFragmentBinding, then checks the empty-state id. If either id is missing, bind
 * ends in a NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class DestinationFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BaseHeaderTabsFragmentBinding content;

  private DestinationFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BaseHeaderTabsFragmentBinding content, @NonNull EmptyStateView emptyStateView) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The included layout is bound before the empty-state lookup, so any failure inside that
      // nested bind surfaces first.
      BaseHeaderTabsFragmentBinding binding_content = BaseHeaderTabsFragmentBinding.bind(content);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a CoordinatorLayout.
      return new DestinationFragmentBinding((CoordinatorLayout) rootView, binding_content,
          emptyStateView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
