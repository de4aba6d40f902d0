/*
 * Binds a toolbar layout whose root view is itself a Toolbar containing an action button and a
 * title text view. bind casts the root to Toolbar up front, then requires toolbar_action_button
 * and toolbar_title in that order. toolbar, toolbarCopy and getRoot all refer to that same root
 * object.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class ToolbarWithActionButtonBinding implements ViewBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final Toolbar toolbarCopy;

    @NonNull
    public final TextView toolbarTitle;

    private ToolbarWithActionButtonBinding(@NonNull Toolbar toolbar,
                                           @NonNull Toolbar toolbarCopy,
                                           @NonNull MaterialButton actionButton,
                                           @NonNull TextView toolbarTitle) {
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.toolbarCopy = toolbarCopy;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return toolbar;
    }

    @NonNull
    public static ToolbarWithActionButtonBinding bind(@NonNull View rootView) {

        // The cast comes before any lookup, so a root of another type throws ClassCastException
        // even when both children exist.
        final Toolbar toolbarCopy = (Toolbar) rootView;

        int id;
        id = R.id.toolbar_action_button;
        final MaterialButton actionButton = rootView.findViewById(R.id.toolbar_action_button);
        if (actionButton != null) {
            id = R.id.toolbar_title;
            final TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
            if (toolbarTitle != null) {

                // The same root is cast again and passed as the first argument, so toolbar and
                // toolbarCopy end up referencing one object.
                return new ToolbarWithActionButtonBinding((Toolbar) rootView,
                        toolbarCopy,
                        actionButton,
                        toolbarTitle);
            }
        }

        // id holds the lookup that failed first. For example, it is R.id.toolbar_title when only
        // the button was found.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
