/*
 * Wraps a layout made of one RadioButton as its root; the binding stores that button and returns
 * it from getRoot with its concrete type.
 */
package com.valraren.tda.databinding;

import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LanguagepickerContentRadioButtonBinding implements ViewBinding {
	@NonNull
	public final RadioButton rootView;

	private LanguagepickerContentRadioButtonBinding(@NonNull final RadioButton rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public RadioButton getRoot() {
		return rootView;
	}
}
