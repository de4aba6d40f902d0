/*
 * Binds a submit status screen whose root is a ConstraintLayout and exposes its empty state view.
 * bind resolves the empty state, then the submit form status and the toolbar as nested bindings,
 * and throws naming the first id it cannot find. The constructor keeps the root and the empty
 * state as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class ComplaintsSubmitFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EmptyStateView emptyStateView;

    private ComplaintsSubmitFragmentBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final EmptyStateView emptyStateView,
            @NonNull final SubmitFormStatusLayoutBinding submitFormStatus,
            @NonNull final ToolbarWithTitleBinding toolbar
    ) {
        this.rootView = rootView;
        this.emptyStateView = emptyStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComplaintsSubmitFragmentBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }
            // The form status block is a nested layout, so it is bound through
            // SubmitFormStatusLayoutBinding before the toolbar is checked.
            id = R.id.submit_form_status;
            View viewsubmitFormStatus = rootView.findViewById(id);
            if (viewsubmitFormStatus == null) {
                break missingId;
            }
            SubmitFormStatusLayoutBinding binding_submitFormStatus =
                    SubmitFormStatusLayoutBinding.bind(viewsubmitFormStatus);
            ToolbarWithTitleBinding binding_toolbar;
            id = R.id.toolbar;
            // A new local holds the toolbar root; despite its name, viewsubmitFormStatus2 is not
            // the status view.
            View viewsubmitFormStatus2 = rootView.findViewById(id);
            if (viewsubmitFormStatus2 == null) {
                break missingId;
            }
            binding_toolbar = ToolbarWithTitleBinding.bind(viewsubmitFormStatus2);

            return new ComplaintsSubmitFragmentBinding(
                    (ConstraintLayout) rootView,
                    emptyStateView,
                    binding_submitFormStatus,
                    binding_toolbar);
        }
        // Example: with empty_state_view and submit_form_status present but the toolbar absent, id
        // is R.id.toolbar here and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
