/*
 * Binds a header row of the itinerary list, holding its title and subtitle text views beside the
 * root LinearLayout. bind looks up the subtitle first and the title second, so when both are
 * absent the error names header_subtitle.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * itinerary view holder header binding.
 */
public final class ItineraryViewholderHeaderBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView subtitle;

	@NonNull
	public final TextView title;

	private ItineraryViewholderHeaderBinding(@NonNull final LinearLayout rootView,
			@NonNull final TextView subtitle, @NonNull final TextView title) {
		this.rootView = rootView;
		this.subtitle = subtitle;
		this.title = title;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItineraryViewholderHeaderBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			id = R.id.header_subtitle;
			final TextView subtitle = rootView.findViewById(id);
			if (subtitle == null) {
                break missingId;
            }

			id = R.id.header_title;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
                break missingId;
            }

			// Reached only when both text views were found; the root must be a LinearLayout or the
			// cast throws ClassCastException.
			return new ItineraryViewholderHeaderBinding((LinearLayout) rootView, subtitle, title);
		}
		// The id variable still holds whichever lookup failed, and getResourceName turns it into
		// the readable name used in the message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
