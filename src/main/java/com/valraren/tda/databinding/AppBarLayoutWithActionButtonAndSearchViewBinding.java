/*
 * Binds an AppBarLayout that holds a search_layout RelativeLayout, a SearchView and a toolbar,
 * checking each in that order and wrapping the toolbar in a ToolbarWithActionButtonBinding. The
 * search layout must exist, but only the SearchView and the toolbar binding are kept as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

/**
 * AppBarLayoutWithActionButtonAndSearchViewBinding class.
 */
public final class AppBarLayoutWithActionButtonAndSearchViewBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout rootView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final ToolbarWithActionButtonBinding toolbar;

    private AppBarLayoutWithActionButtonAndSearchViewBinding(@NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout appBarLayout2, @NonNull RelativeLayout relativeLayout, @NonNull SearchView searchView2, @NonNull ToolbarWithActionButtonBinding toolbarWithActionButtonBinding) {
        this.rootView = appBarLayout;
        this.searchView = searchView2;
        this.toolbar = toolbarWithActionButtonBinding;
    }

    @NonNull
    public static AppBarLayoutWithActionButtonAndSearchViewBinding bind(@NonNull View view) {
        // The cast throws ClassCastException if the root is not an AppBarLayout, before any child
        // lookup.
        AppBarLayout appBarLayout = (AppBarLayout) view;
        // i holds the ID of the view being looked up, so when the chain stops it names the first
        // one missing; for example, with search_layout present but search_view absent, i is
        // search_view when the throw runs.
        int i = R.id.search_layout;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
        if (relativeLayout != null) {
            i = R.id.search_view;
            SearchView searchView2 = (SearchView) view.findViewById(R.id.search_view);
            if (searchView2 != null) {
                i = R.id.toolbar;
                View findViewById = view.findViewById(R.id.toolbar);
                if (findViewById != null) {
                    return new AppBarLayoutWithActionButtonAndSearchViewBinding(appBarLayout, appBarLayout, relativeLayout, searchView2, ToolbarWithActionButtonBinding.bind(findViewById));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public AppBarLayout getRoot() {
        return this.rootView;
    }
}
