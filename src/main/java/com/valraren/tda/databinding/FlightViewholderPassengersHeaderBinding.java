/*
 * Binds a passenger header layout that is a single TextView, so the root and the text view are the
 * same object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlightViewholderPassengersHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    @NonNull
    public final TextView textView;

    private FlightViewholderPassengersHeaderBinding(@NonNull TextView rootView,
                                                   @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FlightViewholderPassengersHeaderBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time and casting null succeeds, so without this check a
        // null input would produce a binding whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView textView = (TextView) rootView;
        return new FlightViewholderPassengersHeaderBinding((TextView) rootView,
                                                          textView);
    }
}
