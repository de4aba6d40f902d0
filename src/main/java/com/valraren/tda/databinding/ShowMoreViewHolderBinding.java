/*
 * Wraps a layout rooted at a LinearLayout and exposes only that root, through the rootView field
 * and getRoot, so callers reach any child through the root view itself.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ShowMoreViewHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    private ShowMoreViewHolderBinding(@NonNull final LinearLayout rootView,
                                      @NonNull final TextView showMoreText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
