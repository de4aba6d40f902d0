/*
 * Wraps the ConstraintLayout root of a cost-breakdown sub-item layout and returns it from getRoot,
 * the one method ViewBinding requires.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SummaryCostBreakdownCollapsibleSubItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Private, so only code inside this class can create an instance.
     */
    private SummaryCostBreakdownCollapsibleSubItemBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TextView cost,
        @NonNull TextView feature
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
