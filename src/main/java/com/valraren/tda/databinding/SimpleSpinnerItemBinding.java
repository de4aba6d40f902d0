/*
 * Wraps a layout whose root is one TextView, returned unchanged by getRoot, so callers that
 * inflate it set the label text on the root directly.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Spinner item layout whose root is a TextView.
 */
public final class SimpleSpinnerItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private SimpleSpinnerItemBinding(@NonNull final TextView rootView, @NonNull final TextView label) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

}
