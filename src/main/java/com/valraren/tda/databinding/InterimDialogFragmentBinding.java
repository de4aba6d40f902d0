/*
 * Wraps an already-inflated dialog layout and gives typed access to its root ConstraintLayout,
 * recycler list, empty-state view and toolbar. The static bind method looks up each required child
 * by id in a fixed order. It builds the instance only when every lookup succeeds. The toolbar is
 * bound through ToolbarWithTitleBinding, so that binding checks its own required children as well.
 * A missing view ends in a NullPointerException that names the id that failed.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.compkit.ui.views.OfflineBannerView;

/**
 * Binding for the interim dialog layout. Only the root, the recycler list, the empty state and the
 * toolbar are kept as fields.
 */
public final class InterimDialogFragmentBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	@NonNull
	public final TuiRecyclerView baseRecyclerList;

	@NonNull
	public final EmptyStateView emptyStateView;

	@NonNull
	public final ToolbarWithTitleBinding toolbar;

	/**
	 * Receives every view that bind found, including the progress bar, offline banner, snackbar
	 * container and a second reference to the root, but stores only the four that the fields
	 * expose.
	 */
	private InterimDialogFragmentBinding(@NonNull final ConstraintLayout rootView,
			@NonNull final ContentLoadingProgressBar baseProgress,
			@NonNull final TuiRecyclerView baseRecyclerList, @NonNull final EmptyStateView emptyStateView,
			@NonNull final OfflineBannerView offlineBanner,
			@NonNull final ConstraintLayout rootLayout,
			@NonNull final CoordinatorLayout snackbarPosition,
			@NonNull final ToolbarWithTitleBinding toolbar) {
		this.rootView = rootView;
		this.baseRecyclerList = baseRecyclerList;
		this.emptyStateView = emptyStateView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static InterimDialogFragmentBinding bind(@NonNull final View rootView) {
		int id;
		// A labelled block lets each failed lookup jump past the return to one shared error path;
		// id is updated before each lookup, so it names the view that was not found.
		missingId:
		{
			id = R.id.base_progress;
			final ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
			if (baseProgress == null) {
                break missingId;
            }

			id = R.id.base_recycler_list;
			final TuiRecyclerView baseRecyclerList = rootView.findViewById(id);
			if (baseRecyclerList == null) {
                break missingId;
            }

			id = R.id.empty_state_view;
			final EmptyStateView emptyStateView = rootView.findViewById(id);
			if (emptyStateView == null) {
                break missingId;
            }

			id = R.id.offline_banner;
			final OfflineBannerView offlineBanner = rootView.findViewById(id);
			if (offlineBanner == null) {
                break missingId;
            }

			// If the inflated root is not a ConstraintLayout, this cast throws ClassCastException
			// rather than the missing-view exception. The same object is then passed as both
			// rootView and rootLayout.
			final ConstraintLayout rootLayout = (ConstraintLayout) rootView;

			id = R.id.snackbarPosition;
			final CoordinatorLayout snackbarPosition = rootView.findViewById(id);
			if (snackbarPosition == null) {
                break missingId;
            }

			id = R.id.toolbar;
			final View toolbar = rootView.findViewById(id);
			if (toolbar == null) {
                break missingId;
            }
			final ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

			return new InterimDialogFragmentBinding(
					rootLayout, baseProgress, baseRecyclerList, emptyStateView,
					offlineBanner, rootLayout, snackbarPosition, binding_toolbar
			);
		}
		// getResourceName turns the failing id into its full resource name; for example, a missing
		// banner gives a message ending in ':id/offline_banner'.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
