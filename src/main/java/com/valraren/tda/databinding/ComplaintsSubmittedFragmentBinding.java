/*
 * Binds the screen listing submitted complaints: an intro text, a TuiRecyclerView and an empty
 * state under a ConstraintLayout root, plus a toolbar bound through ToolbarWithTitleBinding. bind
 * checks the four ids in order and builds the binding only when all are present. Otherwise it
 * throws, naming the first id that is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ComplaintsSubmittedFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TuiRecyclerView list;

    @NonNull
    public final EmptyStateView emptyStateView;

    private ComplaintsSubmittedFragmentBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView intro,
            @NonNull final TuiRecyclerView list,
            @NonNull final EmptyStateView emptyStateView,
            @NonNull final ToolbarWithTitleBinding toolbar
    ) {
        this.rootView = rootView;
        this.intro = intro;
        this.list = list;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsSubmittedFragmentBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        // This order decides which id gets reported: complaints_intro, complaints_list,
        // empty_state_view, then toolbar.
        missingId: {
            id = R.id.complaints_intro;
            TextView intro = rootView.findViewById(id);
            if (intro == null) {
                break missingId;
            }
            id = R.id.complaints_list;
            TuiRecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // viewlist holds the toolbar root, not the list; the list was already captured above
            // as list.
            View viewlist = rootView.findViewById(id);
            if (viewlist == null) {
                break missingId;
            }
            ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(viewlist);

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even
            // after every lookup has succeeded.
            return new ComplaintsSubmittedFragmentBinding(
                    (ConstraintLayout) rootView,
                    intro,
                    list,
                    emptyStateView,
                    binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
