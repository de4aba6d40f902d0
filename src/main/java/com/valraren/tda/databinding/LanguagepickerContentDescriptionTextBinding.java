/*
 * Wraps a layout whose root is a single TextView; the private constructor stores it and getRoot
 * returns it typed as TextView, so callers need no cast.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LanguagepickerContentDescriptionTextBinding implements ViewBinding {
	@NonNull
	public final TextView rootView;

	private LanguagepickerContentDescriptionTextBinding(@NonNull final TextView rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public TextView getRoot() {
		return rootView;
	}
}
