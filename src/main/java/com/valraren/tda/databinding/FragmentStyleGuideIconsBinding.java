/*
 * Binds a style-guide icon screen whose only required child is a RecyclerView under a
 * ConstraintLayout root. bind finds it or throws a NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FragmentStyleGuideIconsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView iconsRecyclerView;

    private FragmentStyleGuideIconsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView iconsRecyclerView) {
        this.rootLayout = rootLayout;
        this.iconsRecyclerView = iconsRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentStyleGuideIconsBinding bind(@NonNull View view) {
        int id;
        // id is set before the lookup so the error path can name it. With a single lookup, the
        // error can only ever name this RecyclerView.
        id = R.id.style_guide_icons_recycler_view;
        RecyclerView iconsRecyclerView = (RecyclerView) view.findViewById(id);
        if (iconsRecyclerView != null) {
            // Casts the root to ConstraintLayout; a different root type throws ClassCastException
            // instead of the missing-view error.
            return new FragmentStyleGuideIconsBinding((ConstraintLayout) view, iconsRecyclerView);
        }
        // Reached only when no view with the icons list id exists under the root.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
