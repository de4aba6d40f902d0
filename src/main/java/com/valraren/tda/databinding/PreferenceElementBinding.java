/*
 * Inflates or binds a single preference row made of an icon and a title inside a ConstraintLayout
 * root. The inflate method builds the row from R.layout.preference_element, optionally adds it to
 * the parent, and then hands the result to bind. The bind method requires both child views and
 * throws with the missing ID otherwise.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The text element of a preference.
 */
public final class PreferenceElementBinding implements ViewBinding {
    /**
     * parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The icon of a preference element.
     */
    @NonNull
    public final ImageView icon;

    /**
     * The title of a preference element.
     */
    @NonNull
    public final TextView title;

    /**
     * Constructor for the text element of a preference.
     *
     * @param rootView  parent.
     * @param icon      The icon of a preference element.
     * @param title     The title of a preference element.
     * @param rootLayout parent.
     */
    private PreferenceElementBinding(@NonNull final ConstraintLayout rootView,
                                     @NonNull final ImageView icon,
                                     @NonNull final TextView title,
                                     @NonNull final ConstraintLayout rootLayout) {
        this.rootLayout = rootView;
        this.icon = icon;
        this.title = title;
    }

    @NonNull
    public static PreferenceElementBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent,
                                                   final boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the returned View is the row itself,
        // not the parent. The parent is still passed so it can supply layout params for the row.
        View root = inflater.inflate(R.layout.preference_element, parent, false);
        // Attaching is done by hand with addView so that root stays the row's own view, which bind
        // then casts to ConstraintLayout.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("PMD.SimplifiableIfStatement")
    public static PreferenceElementBinding bind(@NonNull final View rootView) {
        int id;
        id = R.id.element_icon;
        final ImageView icon = rootView.findViewById(R.id.element_icon);
        if (icon != null) {
            id = R.id.element_title;
            final TextView title = rootView.findViewById(R.id.element_title);
            if (title != null) {
                // The same root is passed as both rootView and rootLayout, and the constructor
                // keeps the first one as the binding's root.
                return new PreferenceElementBinding((ConstraintLayout) rootView, icon, title,
                        (ConstraintLayout) rootView);
            }
        }
        // Reached when the icon or title lookup fails. id then holds R.id.element_icon or
        // R.id.element_title respectively.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
