package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The header element of a preference category.
 */
public final class PreferenceCategoryBinding implements ViewBinding {
    /**
     * parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Constructor for the header element of a preference category.
     * @param rootView parent.
     * @param barrierLayout barrier.
     * @param categoryIcon header icon.
     * @param categoryText header text.
     * @param contentLayout content layout.
     */
    private PreferenceCategoryBinding(@NonNull final ConstraintLayout rootView,
                                      @NonNull final Barrier barrierLayout,
                                      @NonNull final ImageView categoryIcon,
                                      @NonNull final TextView categoryText,
                                      @NonNull final ConstraintLayout contentLayout) {
        // Only rootView is stored; the binding keeps no other view.
        this.rootLayout = rootView;
    }

    /**
     * This returns the header's root ConstraintLayout, the one given to the constructor.
     */
    @Override
    @SuppressWarnings("PMD.UncommentedEmptyMethod")
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
}
