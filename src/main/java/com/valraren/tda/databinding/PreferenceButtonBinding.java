package com.valraren.tda.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The layout of a preference button.
 */
public final class PreferenceButtonBinding implements ViewBinding {
    /**
     * parent.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Constructor for the layout of a preference button.
     *
     * @param rootView    parent.
     * @param buttonsLayout layout containing the button.
     */
    private PreferenceButtonBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final LinearLayout buttonsLayout) {
        // Only rootView is kept; getRoot returns it.
        this.rootLayout = rootView;
    }

    /**
     * This returns the LinearLayout given to the constructor, not a copy.
     */
    @Override
    @SuppressWarnings("PMD.UncommentedEmptyMethod")
    public @NonNull LinearLayout getRoot() {
        return rootLayout;
    }
}
