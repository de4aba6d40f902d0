/*
 * Wraps an inflated TextView in a typed binding object; bind casts the given view and exposes that
 * same TextView both as the root and as secondaryText.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * AncillaryUrgencyBinding class.
 */
public final class AncillaryUrgencyBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView secondaryText;

    private AncillaryUrgencyBinding(@NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = textView;
        this.secondaryText = textView2;
    }

    @NonNull
    public static AncillaryUrgencyBinding bind(@NonNull View view) {
        // A null view fails here with a NullPointerException whose message is rootView, before the
        // cast runs; a view that is not a TextView then throws ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView view2 = (TextView) view;
        return new AncillaryUrgencyBinding(view2, view2);
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
