/*
 * Binds the seat selection row: a ConstraintLayout root holding a secondary button, bound through
 * its own ViewholderSecondaryButtonBinding, and a description text. bind finds outlined_button,
 * binds it, then finds select_seat_description, and throws a NullPointerException naming the first
 * missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderSelectSeatBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding rather than a view, built from the child with ID outlined_button.
     */
    @NonNull
    public final ViewholderSecondaryButtonBinding outlinedButton;

    @NonNull
    public final TextView description;

    private FlightViewholderSelectSeatBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ViewholderSecondaryButtonBinding outlinedButton,
                                             @NonNull TextView selectSeatDescription) {
        this.rootLayout = rootView;
        this.outlinedButton = outlinedButton;
        // The description field is filled from the view with ID select_seat_description.
        this.description = selectSeatDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FlightViewholderSelectSeatBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.outlined_button;
            View outlinedButton = rootView.findViewById(id);
            if (outlinedButton != null) {
                // The button binding is created before the description is checked, so a missing
                // description discards it and the message names select_seat_description. Anything
                // thrown by the nested bind propagates unchanged.
                ViewholderSecondaryButtonBinding outlinedButtonBinding = ViewholderSecondaryButtonBinding.bind(outlinedButton);
                id = R.id.select_seat_description;
                TextView selectSeatDescription = rootView.findViewById(id);
                if (selectSeatDescription != null) {
                    return new FlightViewholderSelectSeatBinding((ConstraintLayout) rootView,
                                                                outlinedButtonBinding,
                                                                selectSeatDescription);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
