/*
 * Exposes a single MaterialButton through two fields, with no id lookup in bind.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

/**
 * ViewBinding for the CTA link button layout, whose root is the button itself.
 */
public final class LayoutCtaLinkButtonBinding implements ViewBinding {
	@NonNull
	public final MaterialButton rootView;

	@NonNull
	public final MaterialButton button;

	private LayoutCtaLinkButtonBinding(@NonNull final MaterialButton rootView,
			@NonNull final MaterialButton button) {
		this.rootView = rootView;
		this.button = button;
	}

	@Override
	@NonNull
	public MaterialButton getRoot() {
		return rootView;
	}

	@NonNull
	public static LayoutCtaLinkButtonBinding bind(@NonNull final View rootView) {
		Objects.requireNonNull(rootView, "rootView");
		// The root is cast directly because the button is the layout's top-level view; a root of
		// another type throws ClassCastException after the null check.
		final MaterialButton binding_button = (MaterialButton) rootView;

		// The same instance is passed twice, so rootView and button are one object, and changes
		// made through either field affect the same view.
		return new LayoutCtaLinkButtonBinding(binding_button, binding_button);
	}
}
