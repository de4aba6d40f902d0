/*
 * Binds one label-and-value row: a ConstraintLayout root with label, linked_value, separator and
 * value children, all required and checked in that order before the binding is built; the
 * separator is required but is not exposed as a field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * AppInformationItemBinding class.
 */
public final class AppInformationItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView linkedValue;

    @NonNull
    public final TextView value;

    private AppInformationItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.label = textView;
        this.linkedValue = textView2;
        this.value = textView3;
    }

    @NonNull
    public static AppInformationItemBinding bind(@NonNull View view) {
        // i follows the current lookup, so a row lacking separator throws with the separator ID
        // even though label and linked_value were found.
        int i = R.id.label;
        TextView textView = (TextView) view.findViewById(R.id.label);
        if (textView != null) {
            i = R.id.linked_value;
            TextView textView2 = (TextView) view.findViewById(R.id.linked_value);
            if (textView2 != null) {
                i = R.id.separator;
                View findViewById = view.findViewById(R.id.separator);
                if (findViewById != null) {
                    i = R.id.value;
                    TextView textView3 = (TextView) view.findViewById(R.id.value);
                    if (textView3 != null) {
                        // AppInformationFragmentBinding binds this layout once per row, so each
                        // instance's fields point only into its own row.
                        return new AppInformationItemBinding((ConstraintLayout) view, textView, textView2, findViewById, textView3);
                    }
                }
            }
        }
        // The message uses the full resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
