/*
 * Binds the preference screen, whose root must be a ConstraintLayout, into fields for its error
 * container, loading overlay, snackbar anchor and toolbar. The bind method checks five IDs in
 * order, wrapping the error container and the toolbar in their own bindings as each is found. It
 * then builds the instance. If a lookup fails, it throws an exception naming the missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

/**
 * Holds the UI of the Preference Screen.
 */

public final class PrefScreenBinding implements ViewBinding {

    /**
     * The root ConstraintLayout of the screen, returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Error Container.
     */
    @NonNull
    public final ViewErrorScreenBinding baseErrorContainer;

    /**
     * Loading overlay.
     */
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingOverlay;

    /**
     * Snackbar Holder.
     */
    @NonNull
    public final CoordinatorLayout snackbarPosition;


    /**
     * Toolbar.
     */
    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    /**
     * The constructor stores its arguments in the public fields, with rootView going into
     * rootLayout.
     */
    private PrefScreenBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ViewErrorScreenBinding baseErrorContainer,
            @NonNull final ContentLoadingProgressWithOverlay contentLoadingOverlay,
            @NonNull final FrameLayout listContainer,
            @NonNull final CoordinatorLayout snackbarPosition,
            @NonNull final ToolbarWithTitleBinding toolbar
    ) {
        this.rootLayout = rootView;
        this.baseErrorContainer = baseErrorContainer;
        this.contentLoadingOverlay = contentLoadingOverlay;
        this.snackbarPosition = snackbarPosition;
        this.toolbar = toolbar;
    }

    @NonNull
    @SuppressWarnings("PMD.SimplifiableIfStatement")
    public static PrefScreenBinding bind(@NonNull final View root) {
        int id = R.id.base_error_container;
        final View errorContainerView = root.findViewById(R.id.base_error_container);
        if (errorContainerView != null) {
            // The error container is wrapped by ViewErrorScreenBinding.bind right after its
            // lookup, before the loading overlay is checked.
            final ViewErrorScreenBinding baseErrorContainer = ViewErrorScreenBinding.bind(
                    errorContainerView);
            id = R.id.content_loading_overlay;
            final ContentLoadingProgressWithOverlay contentLoadingOverlay =
                    root.findViewById(R.id.content_loading_overlay);
            if (contentLoadingOverlay != null) {
                // list_container is looked up in the platform's android.R namespace, not the app's
                // R, so the layout must carry that framework ID for binding to succeed.
                id = android.R.id.list_container;
                final FrameLayout listContainer = root.findViewById(android.R.id.list_container);
                if (listContainer != null) {
                    id = R.id.snackbarPosition;
                    final CoordinatorLayout snackbarPosition = root.findViewById(
                            R.id.snackbarPosition);
                    if (snackbarPosition != null) {
                        id = R.id.toolbar;
                        final View toolbarView = root.findViewById(R.id.toolbar);
                        if (toolbarView != null) {
                            // The toolbar view is wrapped in ToolbarWithTitleBinding as the last
                            // step before construction.
                            final ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(
                                    toolbarView);
                            return new PrefScreenBinding(
                                    (ConstraintLayout) root,
                                    baseErrorContainer,
                                    contentLoadingOverlay,
                                    listContainer,
                                    snackbarPosition,
                                    toolbar
                            );
                        }
                    }
                }
            }
        }
        // id holds the first ID whose lookup failed, for example android.R.id.list_container.
        // getResourceName turns it into the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
