/*
 * Wraps a layout whose root is a single TextView, exposed both as the rootView field and through
 * getRoot, so callers set text directly on the root.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The tab view of the shortlist.
 */
public final class ShortlistTabBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private ShortlistTabBinding(@NonNull final TextView rootView, @NonNull final TextView tabText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

}
