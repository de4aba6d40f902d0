package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * The container of the preference header buttons and items.
 */
public final class PreferenceHeaderButtonsAndItemsContainerBinding implements ViewBinding {
    /**
     * parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Constructor for the container of the preference header buttons and items.
     * @param rootView parent.
     * @param buttonsLayout layout containing the buttons.
     * @param titleTextView title.
     * @param itemDividerView divider.
     */
    private PreferenceHeaderButtonsAndItemsContainerBinding(@NonNull final ConstraintLayout rootView,
                                                            @NonNull final LinearLayout buttonsLayout,
                                                            @NonNull final MaterialTextView titleTextView,
                                                            @NonNull final View itemDividerView) {
        // Only rootView is stored, and getRoot returns it.
        this.rootLayout = rootView;
    }

    /**
     * This returns the container's root ConstraintLayout, the one given to the constructor.
     */
    @Override
    @SuppressWarnings("PMD.UncommentedEmptyMethod")
    public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }

}
