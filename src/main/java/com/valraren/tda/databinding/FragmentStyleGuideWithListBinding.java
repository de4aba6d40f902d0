/*
 * Binds a style-guide list screen whose only required child is a RecyclerView under a
 * ConstraintLayout root. bind returns a new instance when that child exists and otherwise throws a
 * NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FragmentStyleGuideWithListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView styleGuideRecyclerView;

    private FragmentStyleGuideWithListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull RecyclerView styleGuideRecyclerView) {
        this.rootLayout = rootLayout;
        this.styleGuideRecyclerView = styleGuideRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentStyleGuideWithListBinding bind(@NonNull View view) {
        int id;
        // id is kept in a variable so the error path below can turn it into a resource name; with
        // one lookup it always names style_guide_recycler_view there.
        id = R.id.style_guide_recycler_view;
        RecyclerView styleGuideRecyclerView = (RecyclerView) view.findViewById(id);
        if (styleGuideRecyclerView != null) {
            // The root is cast to ConstraintLayout here, so bind also fails, with
            // ClassCastException, if the root is another layout type.
            return new FragmentStyleGuideWithListBinding((ConstraintLayout) view, styleGuideRecyclerView);
        }
        // Only reached when the list view is absent; getResourceName gives the full resource name
        // for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
