/*
 * Binds an already inflated ticket-selection screen to typed view references, for a root that must
 * be a ConstraintLayout. bind looks up eight child ids in a fixed order and wraps the bottom-data
 * and toolbar children in their own binding classes. It then passes everything to the private
 * constructor. Only the root, the available-tickets container and the loading group are kept as
 * fields. Any id that is not found stops binding with an exception that names that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.meltemex.views.MeltemexAvailableTicketsView;

public final class MeltemexTicketsSelectionFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MeltemexAvailableTicketsView availableTicketsContainer;

  @NonNull
  public final Group meltemexTicketSelectionLoadingGroup;

  /**
   * Takes all nine views, but stores only three of them. The others still have to exist, because
   * bind checks for each one before it calls this constructor.
   */
  private MeltemexTicketsSelectionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeltemexAvailableTicketsView availableTicketsContainer,
      @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull ConfigurationBottomViewBinding bottomData,
      @NonNull EmptyStateView emptyStateView,
      @NonNull Group meltemexTicketSelectionLoadingGroup, @NonNull FrameLayout overlay,
      @NonNull CoordinatorLayout snackbarPosition, @NonNull ToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.availableTicketsContainer = availableTicketsContainer;
    this.meltemexTicketSelectionLoadingGroup = meltemexTicketSelectionLoadingGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeltemexTicketsSelectionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labelled block leaves id
    // holding the first absent view. For example, if base_progress is missing, binding stops there
    // and overlay or toolbar are never searched.
    missingId: {
      id = R.id.available_tickets_container;
      MeltemexAvailableTicketsView availableTicketsContainer = rootView.findViewById(id);
      if (availableTicketsContainer == null) {
        break missingId;
      }

      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.bottom_data;
      View bottomData = rootView.findViewById(id);
      if (bottomData == null) {
        break missingId;
      }
      // The nested binding is built straight after its lookup. If it throws, the lookups for
      // empty_state_view and the ids after it never run.
      ConfigurationBottomViewBinding binding_bottomData = ConfigurationBottomViewBinding.bind(bottomData);

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.meltemex_ticket_selection_loading_group;
      Group meltemexTicketSelectionLoadingGroup = rootView.findViewById(id);
      if (meltemexTicketSelectionLoadingGroup == null) {
        break missingId;
      }

      id = R.id.overlay;
      FrameLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.snackbarPosition;
      CoordinatorLayout snackbarPosition = rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      // The cast requires the root passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new MeltemexTicketsSelectionFragmentBinding((ConstraintLayout) rootView,
          availableTicketsContainer, baseProgress, binding_bottomData, emptyStateView,
          meltemexTicketSelectionLoadingGroup, overlay, snackbarPosition, binding_toolbar);
    }
    // getResourceName turns the failing integer id into its full resource name, so the message
    // reads as a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
