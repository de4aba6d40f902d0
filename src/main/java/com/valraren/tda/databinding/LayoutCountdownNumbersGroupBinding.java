/*
 * Binds one card of a countdown display, made of three TabDigit views and a title text. bind looks
 * up the hundreds, ones and tens digits and then the title, and builds the binding only when all
 * four exist. LayoutCountdownViewBinding calls it once for each of its four wrappers.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.tabdigit.TabDigit;

/**
 * Countdown layout with options for Days, Hours, minutes, seconds group binding.
 */
public final class LayoutCountdownNumbersGroupBinding implements ViewBinding {
	@NonNull
	public final CardView rootView;

	@NonNull
	public final TabDigit charHundreds;

	@NonNull
	public final TabDigit charOnes;

	@NonNull
	public final TabDigit charTens;

	@NonNull
	public final TextView countdownGroupTitle;

	private LayoutCountdownNumbersGroupBinding(@NonNull final CardView rootView,
			@NonNull final TabDigit charHundreds, @NonNull final TabDigit charOnes,
			@NonNull final TabDigit charTens, @NonNull final TextView countdownGroupTitle) {
		this.rootView = rootView;
		this.charHundreds = charHundreds;
		this.charOnes = charOnes;
		this.charTens = charTens;
		this.countdownGroupTitle = countdownGroupTitle;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutCountdownNumbersGroupBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			// The digit lookups run hundreds, ones, tens rather than in positional order, so a
			// card missing both charOnes and charTens reports charOnes.
			id = R.id.charHundreds;
			final TabDigit charHundreds = rootView.findViewById(id);
			if (charHundreds == null) {
                break missingId;
            }

			id = R.id.charOnes;
			final TabDigit charOnes = rootView.findViewById(id);
			if (charOnes == null) {
                break missingId;
            }

			id = R.id.charTens;
			final TabDigit charTens = rootView.findViewById(id);
			if (charTens == null) {
                break missingId;
            }

			id = R.id.countdownGroupTitle;
			final TextView countdownGroupTitle = rootView.findViewById(id);
			if (countdownGroupTitle == null) {
                break missingId;
            }

			// The card root is cast to CardView; a root of a different type throws
			// ClassCastException instead of the missing-id exception.
			return new LayoutCountdownNumbersGroupBinding(
					(CardView) rootView, charHundreds, charOnes, charTens, countdownGroupTitle
			);
		}
		// When this binding is nested inside another, this message names the inner digit or title
		// id, not the wrapper that contained it.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
