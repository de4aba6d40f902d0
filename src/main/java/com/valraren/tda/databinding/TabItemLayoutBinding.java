/*
 * Holds the ConstraintLayout root of a tab item layout and returns it through getRoot, the one
 * method ViewBinding requires.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TabItemLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Private, so only code in this class can create an instance.
     */
    private TabItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View separator,
        @NonNull ImageView tabImage, @NonNull TextView tabText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
