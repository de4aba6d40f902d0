/*
 * Binds an itinerary row made of an icon, a heading, two subheadings, two detail lines and an
 * action text. bind checks all seven children, six TextViews and one ImageView, in a fixed order.
 * It builds the binding only if each one exists, so a row lacking any of them fails with the
 * missing-view exception.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * itinerary view holder item binding.
 */
public final class ItineraryViewholderItemBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView action;

	@NonNull
	public final TextView detailInfo1;

	@NonNull
	public final TextView detailInfo2;

	@NonNull
	public final TextView heading;

	@NonNull
	public final ImageView itemIcon;

	@NonNull
	public final TextView subheading1;

	@NonNull
	public final TextView subheading2;

	private ItineraryViewholderItemBinding(@NonNull final LinearLayout rootView,
			@NonNull final TextView action, @NonNull final TextView detailInfo1,
			@NonNull final TextView detailInfo2, @NonNull final TextView heading,
			@NonNull final ImageView itemIcon, @NonNull final TextView subheading1,
			@NonNull final TextView subheading2) {
		this.rootView = rootView;
		this.action = action;
		this.detailInfo1 = detailInfo1;
		this.detailInfo2 = detailInfo2;
		this.heading = heading;
		this.itemIcon = itemIcon;
		this.subheading1 = subheading1;
		this.subheading2 = subheading2;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ItineraryViewholderItemBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			// Lookups run in the order action, detail_info_1, detail_info_2, heading, item_icon,
			// subheading_1, subheading_2, and only the first absent id is reported; for example, a
			// row missing both heading and subheading_2 reports heading.
			id = R.id.action;
			final TextView action = rootView.findViewById(id);
			if (action == null) {
                break missingId;
            }

			id = R.id.detail_info_1;
			final TextView detailInfo1 = rootView.findViewById(id);
			if (detailInfo1 == null) {
                break missingId;
            }

			id = R.id.detail_info_2;
			final TextView detailInfo2 = rootView.findViewById(id);
			if (detailInfo2 == null) {
                break missingId;
            }

			id = R.id.heading;
			final TextView heading = rootView.findViewById(id);
			if (heading == null) {
                break missingId;
            }

			// item_icon is the only lookup typed as ImageView; a view with that id of another type
			// fails with ClassCastException, not the missing-id message.
			id = R.id.item_icon;
			final ImageView itemIcon = rootView.findViewById(id);
			if (itemIcon == null) {
                break missingId;
            }

			id = R.id.subheading_1;
			final TextView subheading1 = rootView.findViewById(id);
			if (subheading1 == null) {
                break missingId;
            }

			id = R.id.subheading_2;
			final TextView subheading2 = rootView.findViewById(id);
			if (subheading2 == null) {
                break missingId;
            }

			// The root cast assumes a LinearLayout top-level view and throws ClassCastException
			// for any other root type.
			return new ItineraryViewholderItemBinding(
					(LinearLayout) rootView, action, detailInfo1, detailInfo2, heading, itemIcon,
					subheading1, subheading2
			);
		}
		// Shared failure path for all seven lookups, converting the stored id to its resource
		// name.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
