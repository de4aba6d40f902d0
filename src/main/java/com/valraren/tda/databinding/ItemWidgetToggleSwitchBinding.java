/*
 * Holds the root LinearLayout of a toggle-switch item; the private constructor receives two more
 * views but keeps only the root, and getRoot hands back that same instance.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding class for toggle switch layout.
 */
public final class ItemWidgetToggleSwitchBinding implements ViewBinding {
	@NonNull
	public final LinearLayout rootView;

	private ItemWidgetToggleSwitchBinding(@NonNull final LinearLayout rootView,
			@NonNull final View rootLayout,
			@NonNull final TextView linearLayout) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

}
