/*
 * Wraps a layout whose root is one TextView for a suitability entry. getRoot and the rootView
 * field both return that TextView, so callers set its text on the root.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * TextView item layout for the suitability item.
 */
public final class SuitabilityItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private SuitabilityItemBinding(@NonNull final TextView rootView,
                                   @NonNull final TextView suitabilityText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

}
