/*
 * Binds a Toolbar root that contains a toolbar_title text view; other bindings in this package
 * also use it for their included toolbar. bind casts the root, then looks up the title, and
 * returns a binding whose toolbar, toolbarCopy and getRoot are the same Toolbar.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ToolbarWithTitleBinding implements ViewBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Toolbar toolbarCopy;

    @NonNull
    public final TextView toolbarTitle;

    private ToolbarWithTitleBinding(@NonNull Toolbar toolbar,
                                   @NonNull Toolbar toolbarCopy,
                                   @NonNull TextView toolbarTitle) {
        this.toolbar = toolbar;
        this.toolbarCopy = toolbarCopy;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return toolbar;
    }

    @NonNull
    public static ToolbarWithTitleBinding bind(@NonNull View rootView) {

        // Casting first means a non-Toolbar root throws ClassCastException before the title lookup
        // runs.
        final Toolbar toolbarCopy = (Toolbar) rootView;

        int id;
        id = R.id.toolbar_title;
        final TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {

            return new ToolbarWithTitleBinding((Toolbar) rootView,
                    toolbarCopy,
                    toolbarTitle);
        }

        // There is only one lookup, so on this path id is always R.id.toolbar_title.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
