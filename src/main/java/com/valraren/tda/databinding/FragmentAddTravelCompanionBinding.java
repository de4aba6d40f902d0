/*
 * Binds the add travel companion screen, whose root must be a ConstraintLayout. It exposes the
 * name and surname inputs with their ValidatableTextInputLayouts, a date of birth field, a title
 * spinner with its label, two headers, an alert banner, a loading overlay and the primary button
 * binding. bind checks every child in a fixed order, builds nested bindings for the primary button
 * and the toolbar as their roots are found, and throws a NullPointerException naming the first
 * missing ID. The scroll container, the cta_separator view and the toolbar binding must exist for
 * bind to succeed, but no field keeps them.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.compkit.ui.views.DateOfBirthView;
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout;
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay;

public final class FragmentAddTravelCompanionBinding implements ViewBinding {
    /**
     * The same object bind received, cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView aboutHeader;

    @NonNull
    public final DateOfBirthView dateField;

    /**
     * Filled from ID add_travel_companion_name; the field adds an Input suffix that the ID lacks.
     */
    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final MaterialTextView nameHeader;

    /**
     * A ValidatableTextInputLayout from add_travel_companion_name_layout, kept apart from
     * nameInput, which holds the edit text itself.
     */
    @NonNull
    public final ValidatableTextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText surnameInput;

    @NonNull
    public final ValidatableTextInputLayout surnameLayout;

    /**
     * From ID add_travel_companion_title; this is a text view, separate from the AppCompatSpinner
     * held in titleSpinner.
     */
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final AppCompatSpinner titleSpinner;

    /**
     * Filled from the view with ID alert_banner_view; the field drops the View suffix.
     */
    @NonNull
    public final AlertBannerView alertBanner;

    /**
     * A ContentLoadingProgressWithOverlay from content_loading_progress, same name in field and
     * ID.
     */
    @NonNull
    public final ContentLoadingProgressWithOverlay contentLoadingProgress;

    /**
     * A nested binding built by ViewholderPrimaryButtonBinding.bind from the child with ID
     * primary_button, not the view itself.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding primaryButton;

    /**
     * Accepts every child bind found, in lookup order, and keeps only those with fields.
     * contentContainer, ctaSeparator and toolbar are dropped, so the toolbar binding built in bind
     * cannot be reached through this object.
     */
    private FragmentAddTravelCompanionBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull MaterialTextView addTravelCompanionAboutHeader,
                                             @NonNull DateOfBirthView addTravelCompanionDateField,
                                             @NonNull TextInputEditText addTravelCompanionName,
                                             @NonNull MaterialTextView addTravelCompanionNameHeader,
                                             @NonNull ValidatableTextInputLayout addTravelCompanionNameLayout,
                                             @NonNull TextInputEditText addTravelCompanionSurname,
                                             @NonNull ValidatableTextInputLayout addTravelCompanionSurnameLayout,
                                             @NonNull MaterialTextView addTravelCompanionTitle,
                                             @NonNull AppCompatSpinner addTravelCompanionTitleSpinner,
                                             @NonNull AlertBannerView alertBannerView,
                                             @NonNull ScrollView contentContainer,
                                             @NonNull ContentLoadingProgressWithOverlay contentLoadingProgress,
                                             @NonNull View ctaSeparator,
                                             @NonNull ViewholderPrimaryButtonBinding primaryButton,
                                             @NonNull ToolbarWithTitleBinding toolbar) {
        // Parameter names carry the add_travel_companion prefix of their IDs; the fields drop it,
        // e.g. addTravelCompanionSurname becomes surnameInput.
        this.rootLayout = rootView;
        this.aboutHeader = addTravelCompanionAboutHeader;
        this.dateField = addTravelCompanionDateField;
        this.nameInput = addTravelCompanionName;
        this.nameHeader = addTravelCompanionNameHeader;
        this.nameLayout = addTravelCompanionNameLayout;
        this.surnameInput = addTravelCompanionSurname;
        this.surnameLayout = addTravelCompanionSurnameLayout;
        this.titleText = addTravelCompanionTitle;
        this.titleSpinner = addTravelCompanionTitleSpinner;
        this.alertBanner = alertBannerView;
        this.contentLoadingProgress = contentLoadingProgress;
        this.primaryButton = primaryButton;
    }

    /**
     * Returns the root narrowed to ConstraintLayout, as the ViewBinding contract allows.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Resolves each required child of rootView with findViewById in a fixed order, stopping at the
     * first null. When several IDs are missing, only the earliest in that order appears in the
     * exception. The root is cast to ConstraintLayout only after all children are found, so a
     * wrong root type shows up as ClassCastException only when nothing is missing.
     */
    @NonNull
    public static FragmentAddTravelCompanionBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so that the throw below can name the one that failed.
        int id;
        // Every complete path returns from inside this labelled block; falling out of it means
        // some child was null.
        missingId:
        {
            id = R.id.add_travel_companion_about_header;
            MaterialTextView addTravelCompanionAboutHeader = rootView.findViewById(id);
            if (addTravelCompanionAboutHeader != null) {
                id = R.id.add_travel_companion_date_field;
                // Typed as DateOfBirthView, so the child under this ID must be that class or the
                // assignment throws ClassCastException.
                DateOfBirthView addTravelCompanionDateField = rootView.findViewById(id);
                if (addTravelCompanionDateField != null) {
                    id = R.id.add_travel_companion_name;
                    TextInputEditText addTravelCompanionName = rootView.findViewById(id);
                    if (addTravelCompanionName != null) {
                        id = R.id.add_travel_companion_name_header;
                        MaterialTextView addTravelCompanionNameHeader = rootView.findViewById(id);
                        if (addTravelCompanionNameHeader != null) {
                            id = R.id.add_travel_companion_name_layout;
                            ValidatableTextInputLayout addTravelCompanionNameLayout = rootView.findViewById(id);
                            if (addTravelCompanionNameLayout != null) {
                                id = R.id.add_travel_companion_surname;
                                TextInputEditText addTravelCompanionSurname = rootView.findViewById(id);
                                if (addTravelCompanionSurname != null) {
                                    id = R.id.add_travel_companion_surname_layout;
                                    ValidatableTextInputLayout addTravelCompanionSurnameLayout = rootView.findViewById(id);
                                    if (addTravelCompanionSurnameLayout != null) {
                                        id = R.id.add_travel_companion_title;
                                        MaterialTextView addTravelCompanionTitle = rootView.findViewById(id);
                                        if (addTravelCompanionTitle != null) {
                                            id = R.id.add_travel_companion_title_spinner;
                                            AppCompatSpinner addTravelCompanionTitleSpinner = rootView.findViewById(id);
                                            if (addTravelCompanionTitleSpinner != null) {
                                                id = R.id.alert_banner_view;
                                                AlertBannerView alertBannerView = rootView.findViewById(id);
                                                if (alertBannerView != null) {
                                                    // The ScrollView must be present for bind to
                                                    // succeed, though no field keeps it.
                                                    id = R.id.content_container;
                                                    ScrollView contentContainer = rootView.findViewById(id);
                                                    if (contentContainer != null) {
                                                        id = R.id.content_loading_progress;
                                                        ContentLoadingProgressWithOverlay contentLoadingProgress = rootView.findViewById(id);
                                                        if (contentLoadingProgress != null) {
                                                            // Looked up as a plain View only to require that
                                                            // cta_separator exists; the constructor discards it.
                                                            id = R.id.cta_separator;
                                                            View ctaSeparator = rootView.findViewById(id);
                                                            if (ctaSeparator != null) {
                                                                id = R.id.primary_button;
                                                                View primaryButton = rootView.findViewById(id);
                                                                if (primaryButton != null) {
                                                                    // Built right after its root is found and before the
                                                                    // toolbar lookup; if the toolbar is then missing,
                                                                    // this binding is discarded and the message names
                                                                    // toolbar.
                                                                    ViewholderPrimaryButtonBinding primaryButtonBinding = ViewholderPrimaryButtonBinding.bind(primaryButton);
                                                                    id = R.id.toolbar;
                                                                    View toolbar = rootView.findViewById(id);
                                                                    if (toolbar != null) {
                                                                        // The toolbar binding is built last and passed to
                                                                        // the constructor, which does not store it. An
                                                                        // exception from ToolbarWithTitleBinding.bind
                                                                        // propagates out of this method.
                                                                        ToolbarWithTitleBinding toolbarBinding = ToolbarWithTitleBinding.bind(toolbar);
                                                                        return new FragmentAddTravelCompanionBinding((ConstraintLayout) rootView,
                                                                                                                    addTravelCompanionAboutHeader,
                                                                                                                    addTravelCompanionDateField,
                                                                                                                    addTravelCompanionName,
                                                                                                                    addTravelCompanionNameHeader,
                                                                                                                    addTravelCompanionNameLayout,
                                                                                                                    addTravelCompanionSurname,
                                                                                                                    addTravelCompanionSurnameLayout,
                                                                                                                    addTravelCompanionTitle,
                                                                                                                    addTravelCompanionTitleSpinner,
                                                                                                                    alertBannerView,
                                                                                                                    contentContainer,
                                                                                                                    contentLoadingProgress,
                                                                                                                    ctaSeparator,
                                                                                                                    primaryButtonBinding,
                                                                                                                    toolbarBinding);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the nested null checks failed.
            break missingId;
        }
        // getResourceName turns the failing ID into its package:type/entry name, e.g. a missing
        // cta_separator gives a name ending in id/cta_separator.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
