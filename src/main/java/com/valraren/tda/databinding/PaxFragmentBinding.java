/*
 * Binds the passenger selection screen, whose root must be a ConstraintLayout, into typed fields
 * for its app bar, done button, divider, empty state, progress bar, scroll view and included
 * adults-and-children content. The bind method looks up each child by ID in order. It wraps the
 * app bar, done button and included content in their own bindings as soon as each is found, so
 * those nested binds run before the later lookups. The first missing view ends the chain with an
 * exception that names it. Only when every lookup succeeds is the root cast and the binding built.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;

/**
 * pax layout.
 */
@SuppressWarnings("PMD.ExcessiveMethodLength")
public final class PaxFragmentBinding implements ViewBinding {

    /**
     * Parent.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * App bar layout.
     */
    @NonNull
    public final AppBarLayoutBinding appBarLayout;


    /**
     * Done pax button.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding doneButton;

    /**
     * Divider of the done button.
     */
    @NonNull
    public final View doneDivider;

    /**
     * Empty state view.
     */
    @NonNull
    public final EmptyStateView emptyStateView;

    /**
     * Pax included content.
     */
    @NonNull
    public final PaxFragmentAdultChildrenBinding includedContent;

    /**
     * Progress bar.
     */
    @NonNull
    public final ContentLoadingProgressBar progressBar;

    /**
     * Scroll view.
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Constructor for the PaxFragmentBinding.
     *
     * @param rootView        parent.
     * @param appBarLayout    app bar layout.
     * @param doneButton      done pax button.
     * @param doneDivider     divider of the done button.
     * @param emptyStateView  empty state view.
     * @param includedContent pax selections.
     * @param progressBar     progress bar.
     * @param scrollView      main scroll view.
     */
    private PaxFragmentBinding(@NonNull final ConstraintLayout rootView,
                               @NonNull final AppBarLayoutBinding appBarLayout,
                               @NonNull final ViewholderPrimaryButtonBinding doneButton,
                               @NonNull final View doneDivider,
                               @NonNull final EmptyStateView emptyStateView,
                               @NonNull final PaxFragmentAdultChildrenBinding includedContent,
                               @NonNull final ContentLoadingProgressBar progressBar,
                               @NonNull final NestedScrollView scrollView) {
        this.rootLayout = rootView;
        this.appBarLayout = appBarLayout;
        this.doneButton = doneButton;
        this.doneDivider = doneDivider;
        this.emptyStateView = emptyStateView;
        this.includedContent = includedContent;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
    }

    /**
     * binds the view.
     *
     * @param view root view
     * @return binding instance
     */
    @NonNull
    @SuppressWarnings("PMD.SimplifiableIfStatement")
    public static PaxFragmentBinding bind(@NonNull final View view) {
        // id follows the lookup in progress, so the exception at the end names the first view that
        // was not found.
        int id = R.id.app_bar_layout;
        final View appBarLayoutView = view.findViewById(R.id.app_bar_layout);
        if (appBarLayoutView != null) {
            // The app bar view is wrapped right after it is found, so AppBarLayoutBinding.bind
            // runs before the done button is even looked up.
            final AppBarLayoutBinding appBarLayoutBinding = AppBarLayoutBinding.bind(appBarLayoutView);
            id = R.id.done_button;
            final View buttonView = view.findViewById(R.id.done_button);
            if (buttonView != null) {
                // The done button is wrapped in ViewholderPrimaryButtonBinding in the same way,
                // before the divider lookup.
                final ViewholderPrimaryButtonBinding buttonBinding = ViewholderPrimaryButtonBinding.bind(buttonView);
                id = R.id.done_divider;
                final View dividerView = view.findViewById(R.id.done_divider);
                if (dividerView != null) {
                    id = R.id.empty_state_view;
                    final EmptyStateView emptyStateView = view.findViewById(R.id.empty_state_view);
                    if (emptyStateView != null) {
                        id = R.id.pax_included_content;
                        final View includedView = view.findViewById(R.id.pax_included_content);
                        if (includedView != null) {
                            // PaxFragmentAdultChildrenBinding.bind casts includedView to
                            // LinearLayout and requires its sixteen child IDs. If one is missing,
                            // that call throws an exception naming the inner ID, before
                            // pax_progress_bar is looked up here.
                            final PaxFragmentAdultChildrenBinding includedBinding = PaxFragmentAdultChildrenBinding.bind(includedView);
                            id = R.id.pax_progress_bar;
                            final ContentLoadingProgressBar progressBar = view.findViewById(R.id.pax_progress_bar);
                            if (progressBar != null) {
                                id = R.id.scroll_view_pax;
                                final NestedScrollView scrollView = view.findViewById(R.id.scroll_view_pax);
                                if (scrollView != null) {
                                    // The root is cast to ConstraintLayout only after all seven
                                    // lookups succeed, so a root of another type fails at this
                                    // point with a ClassCastException.
                                    return new PaxFragmentBinding((ConstraintLayout) view,
                                            appBarLayoutBinding,
                                            buttonBinding,
                                            dividerView,
                                            emptyStateView,
                                            includedBinding,
                                            progressBar,
                                            scrollView
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in this method returned null. getResourceName turns the
        // tracked id into the resource's full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from its argument.
        return rootLayout;
    }
}
