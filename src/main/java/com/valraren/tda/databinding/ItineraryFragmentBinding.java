/*
 * Exposes the root ConstraintLayout of the itinerary screen. The private constructor takes the
 * progress bar, recycler list, empty state, empty-content container and a nested toolbar binding,
 * yet stores only the root, so only the root is reachable through this object.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * itinerary fragment ui binding.
 */
public final class ItineraryFragmentBinding implements ViewBinding {
	@NonNull
	public final ConstraintLayout rootView;

	private ItineraryFragmentBinding(@NonNull final ConstraintLayout rootView,
			@NonNull final ContentLoadingProgressBar baseProgress,
			@NonNull final TuiRecyclerView recyclerList,
			@NonNull final EmptyStateView emptyStateView,
			@NonNull final ConstraintLayout itineraryEmptyContent,
			@NonNull final ToolbarWithTitleBinding toolbar) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
