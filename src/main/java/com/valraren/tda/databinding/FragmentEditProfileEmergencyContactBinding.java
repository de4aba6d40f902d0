/*
 * Looks up the views of an emergency-contact editing screen under a given root and holds them in
 * final fields for direct access. The static bind method is the only way to build an instance. It
 * checks each required child in a fixed order, wraps the included button and toolbar layouts in
 * their own binding objects, and hands everything to the private constructor. getRoot returns the
 * same root that was passed to bind. A missing child stops the whole bind with a
 * NullPointerException that names that child's resource.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactExtraInformationView;
import com.valraren.tda.components.account.profile.emergency.contact.ProfileEmergencyContactPersonalDetailsView;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class FragmentEditProfileEmergencyContactBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AlertBannerView alertBannerView;
    @NonNull
    public final ScrollView contentContainer;
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final ProfileEmergencyContactExtraInformationView extraInformationView;
    @NonNull
    public final ProfileEmergencyContactPersonalDetailsView personalDetailsView;
    /**
     * Holds a binding object for the included button layout rather than a plain View, so the
     * button's own children are reached through it.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding primaryButton;

    /**
     * Only bind calls this, and only after every argument has been found and is non-null.
     */
    private FragmentEditProfileEmergencyContactBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AlertBannerView alertBannerView,
            @NonNull ScrollView contentContainer,
            @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
            @NonNull View ctaSeparator,
            @NonNull EmptyStateView emptyStateView,
            @NonNull ProfileEmergencyContactExtraInformationView extraInformationView,
            @NonNull ProfileEmergencyContactPersonalDetailsView personalDetailsView,
            @NonNull ViewholderPrimaryButtonBinding primaryButton,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.alertBannerView = alertBannerView;
        this.contentContainer = contentContainer;
        this.contentLoadingProgress = contentLoadingProgress;
        this.emptyStateView = emptyStateView;
        this.extraInformationView = extraInformationView;
        this.personalDetailsView = personalDetailsView;
        this.primaryButton = primaryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentEditProfileEmergencyContactBinding bind(@NonNull View view) {
        // Holds the id of the lookup being tried. Each step overwrites it before calling
        // findViewById, so when a check fails it still names the missing view, and the exception
        // at the end reports that name.
        int id;
        View childView;
        View ctaSeparator;
        id = R.id.alert_banner_view;
        AlertBannerView alertBannerView = (AlertBannerView) view.findViewById(id);
        if (alertBannerView != null) {
            id = R.id.content_container;
            ScrollView contentContainer = (ScrollView) view.findViewById(id);
            if (contentContainer != null) {
                id = R.id.content_loading_progress;
                ContentLoadingProgressWithOverlay contentLoadingProgress = (ContentLoadingProgressWithOverlay) view.findViewById(id);
                // The separator lookup and its id assignment sit inside the && and run only when
                // the progress view was found. If the progress view is null, id still names
                // content_loading_progress. If progress is present and the separator is absent, id
                // becomes cta_separator and the exception names that.
                if (contentLoadingProgress != null && (ctaSeparator = view.findViewById((id = R.id.cta_separator))) != null) {
                    id = R.id.empty_state_view;
                    EmptyStateView emptyStateView = (EmptyStateView) view.findViewById(id);
                    if (emptyStateView != null) {
                        id = R.id.extra_information_view;
                        ProfileEmergencyContactExtraInformationView extraInformationView = (ProfileEmergencyContactExtraInformationView) view.findViewById(id);
                        if (extraInformationView != null) {
                            id = R.id.personal_details_view;
                            ProfileEmergencyContactPersonalDetailsView personalDetailsView = (ProfileEmergencyContactPersonalDetailsView) view.findViewById(id);
                            // The same short-circuit applies here: primary_button is assigned to
                            // id and looked up only once personal_details_view is found.
                            if (personalDetailsView != null && (childView = view.findViewById((id = R.id.primary_button))) != null) {
                                // The included button layout is handed to its own binding's bind,
                                // with the found child view as that binding's root.
                                ViewholderPrimaryButtonBinding primaryButton = ViewholderPrimaryButtonBinding.bind(childView);
                                id = R.id.toolbar;
                                if ((childView = view.findViewById(id)) != null) {
                                    ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(childView);
                                    // Reached only when all nine child lookups succeed; the root
                                    // itself is cast to ConstraintLayout here.
                                    return new FragmentEditProfileEmergencyContactBinding(
                                            (ConstraintLayout) view,
                                            alertBannerView,
                                            contentContainer,
                                            contentLoadingProgress,
                                            ctaSeparator,
                                            emptyStateView,
                                            extraInformationView,
                                            personalDetailsView,
                                            primaryButton,
                                            toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failing branch falls through to here with id set to the first lookup that returned
        // null, so the message names exactly one resource. getResourceName turns the int id into
        // its full resource name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
