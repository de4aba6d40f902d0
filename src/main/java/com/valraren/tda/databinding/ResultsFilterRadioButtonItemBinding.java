/*
 * Binds a filter row made of a ConstraintLayout root holding a radio button and its text label.
 * bind uses the root as the container and looks up the button before the label. It throws a
 * NullPointerException naming the first missing ID, and otherwise builds an instance whose view
 * references are final.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * An immutable ViewBinding to help you access views in the associated layout safely and efficiently.
 */
public final class ResultsFilterRadioButtonItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same object as rootView, since bind assigns both from the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RadioButton filterRadioButton;

    @NonNull
    public final TextView filterRadioText;

    private ResultsFilterRadioButtonItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container,
            @NonNull RadioButton filterRadioButton,
            @NonNull TextView filterRadioText) {
        this.rootView = rootView;
        this.container = container;
        this.filterRadioButton = filterRadioButton;
        this.filterRadioText = filterRadioText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultsFilterRadioButtonItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the message after the block names the view not found,
        // such as filter_radio_button when neither child exists.
        int id;
        missingId: {
            // The root is cast, not searched, so a root that is not a ConstraintLayout throws
            // ClassCastException here instead of the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.filter_radio_button;
            RadioButton filterRadioButton = rootView.findViewById(id);
            if (filterRadioButton == null) {
                break missingId;
            }

            id = R.id.filter_radio_tv;
            TextView filterRadioText = rootView.findViewById(id);
            if (filterRadioText == null) {
                break missingId;
            }

            return new ResultsFilterRadioButtonItemBinding((ConstraintLayout) rootView, container, filterRadioButton,
                    filterRadioText);
        }
        // Only reachable by break missingId; getResourceName expands the int ID into its resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
