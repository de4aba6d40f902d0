/*
 * Holds a MaterialCardView as the root view of an empty summary item and returns it from getRoot.
 * Construction is private to the class.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ComplaintsSummaryEmptyItemBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    private ComplaintsSummaryEmptyItemBinding(
            @NonNull final MaterialCardView rootView,
            @NonNull final TextView emptyText
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

}
