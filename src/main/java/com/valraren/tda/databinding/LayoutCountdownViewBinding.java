/*
 * Binds a countdown made of four numbered groups for days, hours, minutes and seconds, each
 * wrapped in its own LayoutCountdownNumbersGroupBinding. bind finds each wrapper view by id and
 * binds it at once, so each nested card is validated before the next wrapper is searched. The root
 * is kept as a plain View, so any root type is accepted.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class LayoutCountdownViewBinding implements ViewBinding {
	@NonNull
	public final View rootView;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding countdownDaysWrapper;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding countdownHoursWrapper;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding countdownMinutesWrapper;

	@NonNull
	public final LayoutCountdownNumbersGroupBinding countdownSecondsWrapper;

	private LayoutCountdownViewBinding(@NonNull final View rootView,
			@NonNull final LayoutCountdownNumbersGroupBinding countdownDaysWrapper,
			@NonNull final LayoutCountdownNumbersGroupBinding countdownHoursWrapper,
			@NonNull final LayoutCountdownNumbersGroupBinding countdownMinutesWrapper,
			@NonNull final LayoutCountdownNumbersGroupBinding countdownSecondsWrapper) {
		this.rootView = rootView;
		this.countdownDaysWrapper = countdownDaysWrapper;
		this.countdownHoursWrapper = countdownHoursWrapper;
		this.countdownMinutesWrapper = countdownMinutesWrapper;
		this.countdownSecondsWrapper = countdownSecondsWrapper;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutCountdownViewBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			id = R.id.countdown_days_wrapper;
			View countdownDaysWrapper = rootView.findViewById(id);
			if (countdownDaysWrapper == null) {
                break missingId;
            }
			// Binding the days wrapper here means a missing digit inside it throws from the nested
			// bind, naming the inner id, before the hours wrapper is even looked up.
			final LayoutCountdownNumbersGroupBinding binding_daysWrapper = LayoutCountdownNumbersGroupBinding.bind(countdownDaysWrapper);

			id = R.id.countdown_hours_wrapper;
			final View countdownHoursWrapper = rootView.findViewById(id);
			if (countdownHoursWrapper == null) {
                break missingId;
            }
			final LayoutCountdownNumbersGroupBinding binding_hoursWrapper = LayoutCountdownNumbersGroupBinding.bind(countdownHoursWrapper);

			id = R.id.countdown_minutes_wrapper;
			final View countdownMinutesWrapper = rootView.findViewById(id);
			if (countdownMinutesWrapper == null) {
                break missingId;
            }
			final LayoutCountdownNumbersGroupBinding binding_minutesWrapper = LayoutCountdownNumbersGroupBinding.bind(countdownMinutesWrapper);

			id = R.id.countdown_seconds_wrapper;
			final View countdownSecondsWrapper = rootView.findViewById(id);
			if (countdownSecondsWrapper == null) {
                break missingId;
            }
			final LayoutCountdownNumbersGroupBinding binding_secondsWrapper = LayoutCountdownNumbersGroupBinding.bind(countdownSecondsWrapper);

			// All four nested bindings are complete at this point; rootView is passed without a
			// cast because the root field is typed as View.
			return new LayoutCountdownViewBinding(rootView, binding_daysWrapper, binding_hoursWrapper, binding_minutesWrapper, binding_secondsWrapper);
		}
		// Reached only when a wrapper view itself is absent; failures inside a wrapper surface
		// from the nested bind with their own message.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
