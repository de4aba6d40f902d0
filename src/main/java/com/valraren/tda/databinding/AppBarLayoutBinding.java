/*
 * Binds an AppBarLayout root that must contain a view with id toolbar, and wraps that child in a
 * ToolbarWithTitleBinding so callers get typed access to both.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * AppBarLayoutBinding class.
 */
public final class AppBarLayoutBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    private AppBarLayoutBinding(@NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout appBarLayout2, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootView = appBarLayout;
        this.toolbar = toolbarWithTitleBinding;
    }

    @NonNull
    public static AppBarLayoutBinding bind(@NonNull View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // findViewById checks the root itself and then its descendants, so the toolbar can sit at
        // any depth below the app bar.
        View findViewById = view.findViewById(R.id.toolbar);
        if (findViewById != null) {
            return new AppBarLayoutBinding(appBarLayout, appBarLayout, ToolbarWithTitleBinding.bind(findViewById));
        }
        // Reached only when no toolbar is found; the message carries the full resource name, such
        // as package:id/toolbar, so the layout fails at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
