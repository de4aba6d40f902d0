/*
 * Binds an AppBarLayout root whose toolbar child is wrapped in a ToolbarWithActionButtonBinding,
 * giving typed access to the app bar and its action-button toolbar.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * AppBarLayoutWithActionButtonBinding class.
 */
public final class AppBarLayoutWithActionButtonBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final ToolbarWithActionButtonBinding toolbar;

    private AppBarLayoutWithActionButtonBinding(@NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout appBarLayout2, @NonNull ToolbarWithActionButtonBinding toolbarWithActionButtonBinding) {
        this.rootView = appBarLayout;
        this.toolbar = toolbarWithActionButtonBinding;
    }

    @NonNull
    public static AppBarLayoutWithActionButtonBinding bind(@NonNull View view) {
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // A null result means no view with id toolbar exists under the root, which skips the
        // return and falls to the exception below naming that ID.
        View findViewById = view.findViewById(R.id.toolbar);
        if (findViewById != null) {
            // The toolbar binding is built before the constructor runs, so any exception thrown
            // inside ToolbarWithActionButtonBinding.bind propagates out of this call.
            return new AppBarLayoutWithActionButtonBinding(appBarLayout, appBarLayout, ToolbarWithActionButtonBinding.bind(findViewById));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbar)));
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
