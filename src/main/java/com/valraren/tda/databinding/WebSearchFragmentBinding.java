/*
 * Binds a web search screen. bind finds an empty-state view, an included primary-button layout and
 * a description text under a ConstraintLayout root. It binds the included layout with its own
 * ViewholderPrimaryButtonBinding. The returned holder exposes the root, the nested button binding
 * and the description.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

public final class WebSearchFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A nested binding rather than a view, so callers reach the included layout through this
     * binding object instead of a raw View.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding primaryButton;

    @NonNull
    public final TextView webSearchDescription;

    private WebSearchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EmptyStateView emptyStateView, @NonNull ViewholderPrimaryButtonBinding primaryButton, @NonNull TextView webSearchDescription) {
        this.root = rootView;
        this.primaryButton = primaryButton;
        this.webSearchDescription = webSearchDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebSearchFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }

            id = R.id.primary_button;
            // Found as a plain View because it is the root of an included layout. The null check
            // runs before the nested bind, so a missing include is reported as primary_button.
            View primaryButton = rootView.findViewById(id);
            if (primaryButton == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates out directly, before
            // web_search_description has been checked.
            ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

            id = R.id.web_search_description;
            TextView webSearchDescription = rootView.findViewById(id);
            if (webSearchDescription == null) {
                break missingId;
            }

            return new WebSearchFragmentBinding((ConstraintLayout) rootView, emptyStateView,
                    binding_primaryButton, webSearchDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
