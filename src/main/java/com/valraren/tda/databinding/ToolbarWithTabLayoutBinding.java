/*
 * Binds a layout holding a CustomTabLayout, a tabs_container and an included toolbar. bind
 * requires all three in the order tab_layout, tabs_container, toolbar, and binds the toolbar
 * subtree through ToolbarWithTitleBinding. Only rootView and tabLayout are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.CustomTabLayout;

public final class ToolbarWithTabLayoutBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final CustomTabLayout tabLayout;

    private ToolbarWithTabLayoutBinding(@NonNull View rootView,
                                        @NonNull CustomTabLayout tabLayout,
                                        @NonNull ConstraintLayout tabsContainer,
                                        @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWithTabLayoutBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.tab_layout;
        final CustomTabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
        if (tabLayout != null) {
            id = R.id.tabs_container;
            // tabs_container must exist as a ConstraintLayout for bind to succeed, even though it
            // is not kept as a field.
            final ConstraintLayout tabsContainer = rootView.findViewById(R.id.tabs_container);
            if (tabsContainer != null) {
                id = R.id.toolbar;
                // Searched as a plain View. ToolbarWithTitleBinding.bind then casts it to Toolbar
                // and requires a toolbar_title inside it, so a toolbar without that child fails in
                // the nested bind rather than here.
                final View toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {

                    // rootView is not cast, so any View type works as the root.
                    return new ToolbarWithTabLayoutBinding(rootView,
                            tabLayout,
                            tabsContainer,
                            ToolbarWithTitleBinding.bind(toolbar));
                }
            }
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
