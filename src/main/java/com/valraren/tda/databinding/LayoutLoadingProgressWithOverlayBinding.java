/*
 * Exposes the root of a loading overlay together with its constraint Group and overlay view. bind
 * checks for the progress bar, the group and the overlay by id. inflate adds the layout to a
 * parent and then binds against that parent, so both entry points go through the same lookups and
 * missing-id exception.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

import java.util.Objects;

/**
 * ViewBinding for the loading progress layout with an overlay.
 */
public final class LayoutLoadingProgressWithOverlayBinding implements ViewBinding {
	@NonNull
	public final View rootView;

	@NonNull
	public final Group layoutLoadingGroup;

	@NonNull
	public final View overlay;

	/**
	 * The progress bar is required by bind but not stored, so only the group and the overlay are
	 * reachable as fields.
	 */
	private LayoutLoadingProgressWithOverlayBinding(@NonNull final View rootView,
			@NonNull final ContentLoadingProgressBar baseProgress,
			@NonNull final Group layoutLoadingGroup, @NonNull final View overlay) {
		this.rootView = rootView;
		this.layoutLoadingGroup = layoutLoadingGroup;
		this.overlay = overlay;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutLoadingProgressWithOverlayBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			id = R.id.base_progress;
			final ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
			if (baseProgress == null) {
                break missingId;
            }

			id = R.id.layout_loading_group;
			final Group layoutLoadingGroup = rootView.findViewById(id);
			if (layoutLoadingGroup == null) {
                break missingId;
            }

			id = R.id.overlay;
			final View overlay = rootView.findViewById(id);
			if (overlay == null) {
                break missingId;
            }

			return new LayoutLoadingProgressWithOverlayBinding(
					rootView, baseProgress, layoutLoadingGroup, overlay
			);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	/**
	 * Inflates the layout directly into the given parent and binds it using the parent as root.
	 */
	@NonNull
	public static LayoutLoadingProgressWithOverlayBinding inflate(
			@NonNull final LayoutInflater inflater,
			@NonNull final ViewGroup parent) {
		// The parent is checked first, so a null parent fails with the message 'parent' before
		// anything is inflated.
		Objects.requireNonNull(parent, "parent");
		// The two-argument inflate attaches the inflated views to parent and returns parent, so no
		// separate addView is needed.
		inflater.inflate(R.layout.layout_loading_progress_with_overlay, parent);
		// Binding the parent means getRoot returns the parent, not the layout's own top view. If
		// parent already held a view with one of these ids, findViewById may return that view
		// instead.
		return bind(parent);
	}
}
