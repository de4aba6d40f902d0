/*
 * Wraps a separator layout whose only view is its root; the private constructor stores that view
 * and getRoot returns it unchanged.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LanguagepickerContentDescriptionSeparatorBinding implements ViewBinding {
	@NonNull
	public final View rootView;

	private LanguagepickerContentDescriptionSeparatorBinding(@NonNull final View rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}
}
