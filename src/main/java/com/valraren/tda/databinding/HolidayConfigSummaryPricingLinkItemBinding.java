/*
 * Binds a pricing link item whose layout is a single TextView, which serves as both the root and
 * the item name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class HolidayConfigSummaryPricingLinkItemBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView itemName;

    private HolidayConfigSummaryPricingLinkItemBinding(@NonNull TextView textView,
        @NonNull TextView textView2) {
        this.rootView = textView;
        this.itemName = textView2;
    }

    @NonNull
    public static HolidayConfigSummaryPricingLinkItemBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException carrying the message rootView; a root
        // that is not a TextView fails the cast below.
        Objects.requireNonNull(rootView, "rootView");

        TextView textView = (TextView) rootView;
        return new HolidayConfigSummaryPricingLinkItemBinding(textView, textView);
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
