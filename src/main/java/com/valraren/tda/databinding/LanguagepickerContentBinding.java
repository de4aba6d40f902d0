/*
 * Binds the language picker's content area, exposing the root LinearLayout, a LinearLayout for
 * description content and a RadioGroup. bind finds the description container before the radio
 * group and throws a NullPointerException naming the first id that is missing.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class LanguagepickerContentBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	@NonNull
	public final LinearLayout descriptionContainer;

	@NonNull
	public final RadioGroup radioGroup;

	private LanguagepickerContentBinding(@NonNull final LinearLayout rootView,
			@NonNull final LinearLayout descriptionContainer, @NonNull final RadioGroup radioGroup) {
		this.rootView = rootView;
		this.descriptionContainer = descriptionContainer;
		this.radioGroup = radioGroup;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static LanguagepickerContentBinding bind(@NonNull final View rootView) {
		int id;
		missingId:
		{
			id = R.id.description_container;
			final LinearLayout descriptionContainer = rootView.findViewById(id);
			if (descriptionContainer == null) {
                break missingId;
            }

			id = R.id.radio_group;
			final RadioGroup radioGroup = rootView.findViewById(id);
			if (radioGroup == null) {
                break missingId;
            }

			// Both lookups succeeded here; the root is cast to LinearLayout, which throws
			// ClassCastException if the inflated layout uses another root type.
			return new LanguagepickerContentBinding(
					(LinearLayout) rootView, descriptionContainer, radioGroup
			);
		}
		// If description_container is missing, id still holds that id, so the message names it
		// even though radio_group was never searched.
		final String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
