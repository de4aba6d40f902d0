package com.valraren.tda.databinding;

import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class that holds references to views for a dropdown item in the input field.
 */
public final class InputFieldDropdownItemBinding implements ViewBinding {
	@NonNull
	public final CheckedTextView rootView;

	/**
	 * Only the root CheckedTextView is kept, so the item's text and checked state are read and set
	 * through getRoot().
	 */
	private InputFieldDropdownItemBinding(
			@NonNull final CheckedTextView rootInputFieldDropdownItemView,
			@NonNull final CheckedTextView checkedTextView) {
		this.rootView = rootInputFieldDropdownItemView;
	}

	@Override
	@NonNull
	public CheckedTextView getRoot() {
		return rootView;
	}
}
