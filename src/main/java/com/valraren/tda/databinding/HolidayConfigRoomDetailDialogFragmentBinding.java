/*
 * Binds the room detail dialog layout, whose root is a CoordinatorLayout, and exposes the root and
 * the room list. bind requires the empty state view and then the room list, creating an instance
 * only when both are found. A missing one stops the search and raises a NullPointerException
 * naming its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class HolidayConfigRoomDetailDialogFragmentBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final TuiRecyclerView roomRv;

    private HolidayConfigRoomDetailDialogFragmentBinding(@NonNull CoordinatorLayout coordinatorLayout,
        @NonNull EmptyStateView emptyStateView, @NonNull TuiRecyclerView tuiRecyclerView) {
        this.rootLayout = coordinatorLayout;
        this.roomRv = tuiRecyclerView;
    }

    @NonNull
    public static HolidayConfigRoomDetailDialogFragmentBinding bind(@NonNull View rootView) {
        // Tracks the ID under search so the error path below can report the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = (EmptyStateView) rootView.findViewById(id);
            if (emptyStateView != null) {
                id = R.id.room_rv;
                TuiRecyclerView roomRv = (TuiRecyclerView) rootView.findViewById(id);
                if (roomRv != null) {
                    // A root that is not a CoordinatorLayout fails this cast with a
                    // ClassCastException.
                    return new HolidayConfigRoomDetailDialogFragmentBinding((CoordinatorLayout) rootView,
                        emptyStateView, roomRv);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
}
