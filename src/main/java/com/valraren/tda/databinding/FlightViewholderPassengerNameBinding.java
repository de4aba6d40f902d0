/*
 * Binds a passenger name row made of a ConstraintLayout root, a name TextView and a separator
 * view. bind casts the root up front, requires both name and separator, and throws a
 * NullPointerException naming the first missing one. Only the root and the name are kept as
 * fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderPassengerNameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView name;

    /**
     * The root argument and the separator are accepted but not stored; bind passes the same object
     * as both rootView and root.
     */
    private FlightViewholderPassengerNameBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull ConstraintLayout root,
                                                @NonNull TextView name,
                                                @NonNull View separator) {
        this.rootLayout = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FlightViewholderPassengerNameBinding bind(@NonNull View rootView) {
        int id;
        ConstraintLayout root;
        missingId:
        {
            root = (ConstraintLayout) rootView;
            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name != null) {
                id = R.id.separator;
                // Looked up as a plain View with no narrower type; it must exist for bind to
                // return.
                View separator = rootView.findViewById(id);
                if (separator != null) {
                    return new FlightViewholderPassengerNameBinding((ConstraintLayout) rootView,
                                                                   root,
                                                                   name,
                                                                   separator);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
