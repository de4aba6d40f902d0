/*
 * Binds a pricing value row, exposing its root and its name and value text views. bind requires
 * the guideline, item name and item value in that order and returns an instance only when all
 * three exist. Otherwise it raises a NullPointerException that names the first missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayConfigSummaryPricingValueItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemValue;

    private HolidayConfigSummaryPricingValueItemBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull Guideline guideline, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.itemName = textView;
        this.itemValue = textView2;
    }

    @NonNull
    public static HolidayConfigSummaryPricingValueItemBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error path can name the view that failed.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = (Guideline) rootView.findViewById(id);
            if (guideline != null) {
                id = R.id.itemName;
                TextView itemName = (TextView) rootView.findViewById(id);
                if (itemName != null) {
                    id = R.id.itemValue;
                    TextView itemValue = (TextView) rootView.findViewById(id);
                    if (itemValue != null) {
                        // A root that is not a ConstraintLayout fails this cast with a
                        // ClassCastException.
                        return new HolidayConfigSummaryPricingValueItemBinding((ConstraintLayout) rootView, guideline,
                            itemName, itemValue);
                    }
                }
            }
            break missingId;
        }
        // If only the value view is missing, for example, id holds R.id.itemValue when the block
        // is left.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
