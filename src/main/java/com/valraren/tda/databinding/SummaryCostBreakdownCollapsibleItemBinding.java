/*
 * Wraps an item layout rooted at a ConstraintLayout for one line of a collapsible cost breakdown.
 * Only the root is exposed, through the rootView field and getRoot, so any child is reached
 * through the root view.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Item view of the collapsible summary cost breakdown.
 */
public final class SummaryCostBreakdownCollapsibleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    private SummaryCostBreakdownCollapsibleItemBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView item, @NonNull final TextView itemCost) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
