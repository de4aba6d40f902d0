package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class LayoutCountdownViewBinding implements ViewBinding {
	@NonNull
	public final View rootView;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding daysWrapper;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding hoursWrapper;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding minutesWrapper;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding secondsWrapper;

	private LayoutCountdownViewBinding(@NonNull final View rootView,
			@NonNull final LayoutCountdownNumbersGroupBinding daysWrapper,
			@NonNull final LayoutCountdownNumbersGroupBinding hoursWrapper,
			@NonNull final LayoutCountdownNumbersGroupBinding minutesWrapper,
			@NonNull final LayoutCountdownNumbersGroupBinding secondsWrapper) {
		this.rootView = rootView;
		this.daysWrapper = daysWrapper;
		this.hoursWrapper = hoursWrapper;
		this.minutesWrapper = minutesWrapper;
		this.secondsWrapper = secondsWrapper;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Binds the four wrappers in order: days, hours, minutes, seconds. Each wrapper's own children
	 * are checked by its nested bind.
	 */
	@NonNull
	public static LayoutCountdownViewBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			id = R.id.countdown_days_wrapper;
			View daysWrapper = rootView.findViewById(id);
			if (daysWrapper == null) {
                break missingId;
            }
			// The nested bind can throw for a missing digit or title inside this wrapper. That
			// error names the inner ID, not countdown_days_wrapper.
			final LayoutCountdownNumbersGroupBinding binding_daysWrapper = LayoutCountdownNumbersGroupBinding.bind(daysWrapper);

			id = R.id.countdown_hours_wrapper;
			final View hoursWrapper = rootView.findViewById(id);
			if (hoursWrapper == null) {
                break missingId;
            }
			final LayoutCountdownNumbersGroupBinding binding_hoursWrapper = LayoutCountdownNumbersGroupBinding.bind(hoursWrapper);

			id = R.id.countdown_minutes_wrapper;
			final View minutesWrapper = rootView.findViewById(id);
			if (minutesWrapper == null) {
                break missingId;
            }
			final LayoutCountdownNumbersGroupBinding binding_minutesWrapper = LayoutCountdownNumbersGroupBinding.bind(minutesWrapper);

			id = R.id.countdown_seconds_wrapper;
			final View secondsWrapper = rootView.findViewById(id);
			if (secondsWrapper == null) {
                break missingId;
            }
			final LayoutCountdownNumbersGroupBinding binding_secondsWrapper = LayoutCountdownNumbersGroupBinding.bind(secondsWrapper);

			// The root is kept as a plain View, so there is no cast and any root type is accepted.
			return new LayoutCountdownViewBinding(rootView, binding_daysWrapper, binding_hoursWrapper, binding_minutesWrapper, binding_secondsWrapper);
		}
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
