/*
 * Wraps a root view that is itself a MaterialButton. bind null-checks and casts it, and button,
 * buttonCopy and getRoot all return that same object.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class TransparentButtonBinding implements ViewBinding {

    @NonNull public final MaterialButton button;

    @NonNull
    public final MaterialButton buttonCopy;

    private TransparentButtonBinding(@NonNull MaterialButton button,
        @NonNull MaterialButton buttonCopy) {
        this.button = button;
        this.buttonCopy = buttonCopy;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return button;
    }

    @NonNull
    public static TransparentButtonBinding bind(@NonNull View rootView) {

        // A null root throws NullPointerException with the message rootView; a root that is not a
        // MaterialButton throws ClassCastException at the cast below.
        Objects.requireNonNull(rootView, "rootView");

        final MaterialButton buttonCopy = (MaterialButton) rootView;

        return new TransparentButtonBinding((MaterialButton) rootView,
                buttonCopy);
    }
}
