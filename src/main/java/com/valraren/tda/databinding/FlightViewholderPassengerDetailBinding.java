/*
 * Binds the passenger detail row: a ConstraintLayout root holding a title, a description and two
 * guidelines. bind casts the root first, then looks up description, text_guideline, title and
 * title_guideline in that order, and throws a NullPointerException that names the first missing
 * ID. Only the root, title and description are kept. The guidelines and a second reference to the
 * root must be present, but the constructor drops them.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderPassengerDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    /**
     * Receives the root twice, as rootView and as root, both the same object from bind; only
     * rootView is stored.
     */
    private FlightViewholderPassengerDetailBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ConstraintLayout root,
                                                  @NonNull TextView description,
                                                  @NonNull Guideline textGuideline,
                                                  @NonNull TextView title,
                                                  @NonNull Guideline titleGuideline) {
        this.rootLayout = rootView;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FlightViewholderPassengerDetailBinding bind(@NonNull View rootView) {
        int id;
        ConstraintLayout root;
        missingId:
        {
            // Casting before any lookup means a root of the wrong type throws ClassCastException
            // even when every child exists, and before any missing ID can be reported.
            root = (ConstraintLayout) rootView;
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description != null) {
                id = R.id.text_guideline;
                Guideline textGuideline = rootView.findViewById(id);
                if (textGuideline != null) {
                    // The title is looked up after text_guideline, so if both are missing the
                    // message names text_guideline.
                    id = R.id.title;
                    TextView title = rootView.findViewById(id);
                    if (title != null) {
                        id = R.id.title_guideline;
                        Guideline titleGuideline = rootView.findViewById(id);
                        if (titleGuideline != null) {
                            return new FlightViewholderPassengerDetailBinding((ConstraintLayout) rootView,
                                                                             root,
                                                                             description,
                                                                             textGuideline,
                                                                             title,
                                                                             titleGuideline);
                        }
                    }
                }
            }
            // Only a failed null check leads here; a full set of children returns above.
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
