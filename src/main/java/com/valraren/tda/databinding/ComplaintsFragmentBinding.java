/*
 * Connects a complaint screen whose root is a ConstraintLayout to typed references for its alert
 * banner, title and description texts, user info view, loading overlay, empty state and submit
 * button. The static bind looks up each required child by id in a fixed order, binding the submit
 * button and toolbar through their own binding classes. It calls the private constructor only
 * after every lookup has succeeded; callers then read the public final fields or getRoot.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.complaints.views.ComplaintsUserInfoView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class ComplaintsFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AlertBannerView alertBanner;

    @NonNull
    public final TextView description;

    @NonNull
    public final ComplaintsUserInfoView userInfoView;

    @NonNull
    public final ContentLoadingProgressWithOverlay loadingProgress;

    @NonNull
    public final EmptyStateView emptyStateView;

    @NonNull
    public final ViewholderPrimaryButtonBinding submitButton;

    @NonNull
    public final TextView title;

    /**
     * The argument order differs from the field order: title comes after description here, and
     * complaintsUserInfoView is stored as userInfoView.
     */
    private ComplaintsFragmentBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final AlertBannerView alertBanner,
            @NonNull final TextView description,
            @NonNull final TextView title,
            @NonNull final ComplaintsUserInfoView complaintsUserInfoView,
            @NonNull final ContentLoadingProgressWithOverlay loadingProgress,
            @NonNull final EmptyStateView emptyStateView,
            @NonNull final ScrollView scrollContainer,
            @NonNull final ViewholderPrimaryButtonBinding submitButton,
            @NonNull final ToolbarWithTitleBinding toolbar
    ) {
        this.rootView = rootView;
        this.alertBanner = alertBanner;
        this.description = description;
        this.title = title;
        this.userInfoView = complaintsUserInfoView;
        this.loadingProgress = loadingProgress;
        this.emptyStateView = emptyStateView;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of an already inflated layout; each id may sit anywhere beneath it, and the
     * final cast throws ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static ComplaintsFragmentBinding bind(@NonNull final View rootView) {
        // A missing view leaves the block with its id still set.
        int id;
        // Lookups stop at the first gap, so when several views are absent only the earliest in
        // this order is reported.
        missingId: {
            id = R.id.alert_banner_view;
            AlertBannerView alertBanner = rootView.findViewById(id);
            if (alertBanner == null) {
                break missingId;
            }
            id = R.id.complaint_description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.complaint_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            id = R.id.complaint_user_info_view;
            ComplaintsUserInfoView userInfoView = rootView.findViewById(id);
            if (userInfoView == null) {
                break missingId;
            }
            id = R.id.content_loading_progress;
            ContentLoadingProgressWithOverlay loadingProgress =
                    rootView.findViewById(id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.empty_state_view;
            EmptyStateView emptyStateView = rootView.findViewById(id);
            if (emptyStateView == null) {
                break missingId;
            }
            id = R.id.scroll_container;
            ScrollView scrollContainer = rootView.findViewById(id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.submit_button;
            // The submit button is a nested layout, so a plain View is enough here;
            // ViewholderPrimaryButtonBinding.bind resolves its inner views.
            View viewsubmitButton = rootView.findViewById(id);
            if (viewsubmitButton == null) {
                break missingId;
            }
            // This nested binding is built before the toolbar is checked, so a missing toolbar
            // still throws after it exists and it is dropped.
            ViewholderPrimaryButtonBinding binding_submitButton = ViewholderPrimaryButtonBinding.bind(viewsubmitButton);
            ToolbarWithTitleBinding binding_toolbar;
            id = R.id.toolbar;
            // viewsubmitButton is reused to hold the toolbar root and no longer refers to the
            // submit button after this line.
            viewsubmitButton = rootView.findViewById(id);
            if (viewsubmitButton == null) {
                break missingId;
            }
            binding_toolbar = ToolbarWithTitleBinding.bind(viewsubmitButton);

            // Reached only when all nine lookups returned non-null.
            return new ComplaintsFragmentBinding(
                    (ConstraintLayout) rootView,
                    alertBanner,
                    description,
                    title,
                    userInfoView,
                    loadingProgress,
                    emptyStateView,
                    scrollContainer,
                    binding_submitButton,
                    binding_toolbar);
        }
        // Example: if complaint_title is absent, id still holds R.id.complaint_title,
        // getResourceName gives its full name in package:id/complaint_title form, and the message
        // appends that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
