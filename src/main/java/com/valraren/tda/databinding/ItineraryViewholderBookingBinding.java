/*
 * Gives a booking row of the itinerary list typed access to its six text views. bind searches the
 * row's subtree for each id in declaration order and stops at the first one that is absent.
 * Otherwise it casts the root to LinearLayout and passes all views to the private constructor,
 * which copies them into the public final fields. The instance keeps no other state.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * itinerary view holder booking binding.
 */
public final class ItineraryViewholderBookingBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final TextView hotelRefNumber;

	@NonNull
	public final TextView hotelRefTitle;

	@NonNull
	public final TextView passengers;

	@NonNull
	public final TextView pnrNumberTitle;

	@NonNull
	public final TextView prnNumber;

	@NonNull
	public final TextView title;

	private ItineraryViewholderBookingBinding(@NonNull final LinearLayout rootView,
			@NonNull final TextView hotelRefNumber, @NonNull final TextView hotelRefTitle,
			@NonNull final TextView passengers, @NonNull final TextView pnrNumberTitle,
			@NonNull final TextView prnNumber, @NonNull final TextView title) {
		this.rootView = rootView;
		this.hotelRefNumber = hotelRefNumber;
		this.hotelRefTitle = hotelRefTitle;
		this.passengers = passengers;
		this.pnrNumberTitle = pnrNumberTitle;
		this.prnNumber = prnNumber;
		this.title = title;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Expects the root of an already-inflated booking row; a child that exists but is not a
	 * TextView fails with ClassCastException at its assignment, not through the missing-id path.
	 */
	@NonNull
	public static ItineraryViewholderBookingBinding bind(@NonNull final View rootView) {
		int id;
		// Each failing lookup breaks out of this block with id still holding the id just searched;
		// for example, a row lacking booking_passengers reports that id even though both hotel
		// reference views were found.
		missingId:
		{
			id = R.id.booking_hotel_ref_number;
			final TextView hotelRefNumber = rootView.findViewById(id);
			if (hotelRefNumber == null) {
                break missingId;
            }

			id = R.id.booking_hotel_ref_title;
			final TextView hotelRefTitle = rootView.findViewById(id);
			if (hotelRefTitle == null) {
                break missingId;
            }

			id = R.id.booking_passengers;
			final TextView passengers = rootView.findViewById(id);
			if (passengers == null) {
                break missingId;
            }

			id = R.id.booking_pnr_number_title;
			final TextView pnrNumberTitle = rootView.findViewById(id);
			if (pnrNumberTitle == null) {
                break missingId;
            }

			id = R.id.booking_prn_number;
			final TextView prnNumber = rootView.findViewById(id);
			if (prnNumber == null) {
                break missingId;
            }

			id = R.id.booking_title;
			final TextView title = rootView.findViewById(id);
			if (title == null) {
                break missingId;
            }

			// The root cast assumes the layout's top-level view is a LinearLayout; otherwise this
			// throws ClassCastException after all six lookups have succeeded.
			return new ItineraryViewholderBookingBinding(
					(LinearLayout) rootView, hotelRefNumber, hotelRefTitle, passengers,
					pnrNumberTitle, prnNumber, title
			);
		}
		// Reached only through a break; the resource name of the last attempted id becomes the
		// exception message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
