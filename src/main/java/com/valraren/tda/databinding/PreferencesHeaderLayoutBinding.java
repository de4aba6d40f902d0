package com.valraren.tda.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * The header of the preferences.
 */
public final class PreferencesHeaderLayoutBinding implements ViewBinding {
    /**
     * parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Constructor for the header of the preferences.
     *
     * @param rootView      parent.
     * @param contentLayout preference card container.
     * @param buttonsLayout buttons and items container.
     * @param headerImage   image of the header.
     * @param headerTitle   title of the header.
     */
    private PreferencesHeaderLayoutBinding(@NonNull final ConstraintLayout rootView,
                                           @NonNull final MaterialCardView contentLayout,
                                           @NonNull final PreferenceHeaderButtonsAndItemsContainerBinding buttonsLayout,
                                           @NonNull final AppCompatImageView headerImage,
                                           @NonNull final MaterialTextView headerTitle) {
        // Only rootView is stored. The nested binding argument is not kept.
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
