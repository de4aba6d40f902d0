/*
 * Holds a layout whose root view is itself a TextView, so there are no child lookups; the private
 * constructor keeps that TextView and getRoot returns it.
 */
package com.valraren.tda.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Represents the holiday_search_item_drop_down_menu.xml.
 */
public final class HolidaySearchItemDropDownMenuBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    private HolidaySearchItemDropDownMenuBinding(
            @NonNull final TextView rootView,
            @NonNull final TextView root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }
}
