/*
 * Wraps a background layout that has no looked-up children, only its root view.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * ViewBinding for the background view layout.
 */
public final class LayoutBackgroundViewBinding implements ViewBinding {
	@NonNull
	public final View rootView;

	private LayoutBackgroundViewBinding(@NonNull final View rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Performs no id lookups: it rejects a null root with a NullPointerException whose message is
	 * 'rootView' and otherwise wraps the given view as it is.
	 */
	@NonNull
	public static LayoutBackgroundViewBinding bind(@NonNull final View rootView) {
		Objects.requireNonNull(rootView, "rootView");
		return new LayoutBackgroundViewBinding(rootView);
	}
}
