/*
 * Holds the booking summaries screen root, a ConstraintLayout, behind the ViewBinding interface.
 * The private constructor takes the root, a TuiRecyclerView, a second ConstraintLayout and a
 * toolbar binding but keeps only the first; getRoot returns it.
 */
package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;

public final class FragmentBookingSummariesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    private FragmentBookingSummariesBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull TuiRecyclerView errorRecyclerView,
                                            @NonNull ConstraintLayout rootLayout,
                                            @NonNull ToolbarWithTitleBinding toolbar) {
        // Assigned from rootView, not from the parameter that shares the field's name; the this
        // prefix is what tells them apart.
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
