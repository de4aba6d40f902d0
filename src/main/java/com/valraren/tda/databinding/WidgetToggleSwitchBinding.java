/*
 * Wraps a toggle switch widget's root LinearLayout; getRoot returns it typed as LinearLayout so
 * callers can use layout-specific methods without casting.
 */
package com.valraren.tda.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WidgetToggleSwitchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    private WidgetToggleSwitchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
