/*
 * Binds a style-guide page of sample buttons inside a ScrollView root: five included button
 * layouts, each wrapped in its own binding, and a LinearLayout container. bind looks up the six
 * children in order and calls each included layout's bind on its found child before moving on. It
 * throws a NullPointerException naming the first absent child. getRoot returns the ScrollView that
 * was passed to bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FragmentStyleGuideButtonsBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScrollView;
    @NonNull
    public final ViewholderPrimaryButtonBinding primaryButton;
    @NonNull
    public final RetryButtonBinding retryButton;
    @NonNull
    public final ViewholderSecondaryButtonBinding secondaryButton;
    @NonNull
    public final ViewholderTertiaryButtonSubtitleBinding tertiaryBtnSubtitleHolder;
    @NonNull
    public final ViewholderTertiaryButtonBinding tertiaryButton;

    /**
     * Only bind calls this; the font-styles container is required by bind and passed in alongside
     * the five button bindings.
     */
    private FragmentStyleGuideButtonsBinding(
            @NonNull ScrollView rootScrollView,
            @NonNull ViewholderPrimaryButtonBinding primaryButton,
            @NonNull RetryButtonBinding retryButton,
            @NonNull ViewholderSecondaryButtonBinding secondaryButton,
            @NonNull LinearLayout styleGuideFontStylesContainer,
            @NonNull ViewholderTertiaryButtonSubtitleBinding tertiaryBtnSubtitleHolder,
            @NonNull ViewholderTertiaryButtonBinding tertiaryButton) {
        this.rootScrollView = rootScrollView;
        this.primaryButton = primaryButton;
        this.retryButton = retryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryBtnSubtitleHolder = tertiaryBtnSubtitleHolder;
        this.tertiaryButton = tertiaryButton;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static FragmentStyleGuideButtonsBinding bind(@NonNull View view) {
        // id tracks the lookup in progress so the error path can name the first absent child.
        int id;
        View childView;
        id = R.id.primary_button;
        childView = view.findViewById(id);
        if (childView != null) {
            // Each included child is bound as soon as its lookup succeeds. If a later view is
            // missing, the exception is thrown after these earlier bindings were built, and they
            // become unreachable with the failed call.
            ViewholderPrimaryButtonBinding primaryButton = ViewholderPrimaryButtonBinding.bind(childView);
            // The id assignment and lookup happen inside the condition. id becomes retry_button
            // before the null check, so a missing retry button is the one named in the error.
            if ((childView = view.findViewById((id = R.id.retry_button))) != null) {
                RetryButtonBinding retryButton = RetryButtonBinding.bind(childView);
                id = R.id.secondary_button;
                childView = view.findViewById(id);
                if (childView != null) {
                    ViewholderSecondaryButtonBinding secondaryButton = ViewholderSecondaryButtonBinding.bind(childView);
                    id = R.id.style_guide_font_styles_container;
                    LinearLayout styleGuideFontStylesContainer = (LinearLayout) view.findViewById(id);
                    // The container and the subtitle holder must both be present. If the container
                    // is null, id stays at style_guide_font_styles_container and the subtitle
                    // lookup never runs.
                    if (styleGuideFontStylesContainer != null && (childView = view.findViewById((id = R.id.tertiary_btn_subtitle_holder))) != null) {
                        ViewholderTertiaryButtonSubtitleBinding tertiaryBtnSubtitleHolder = ViewholderTertiaryButtonSubtitleBinding.bind(childView);
                        id = R.id.tertiary_button;
                        childView = view.findViewById(id);
                        if (childView != null) {
                            ViewholderTertiaryButtonBinding tertiaryButton = ViewholderTertiaryButtonBinding.bind(childView);
                            // Reached only after all six lookups succeed; the root is cast to
                            // ScrollView here.
                            return new FragmentStyleGuideButtonsBinding((ScrollView) view,
                                    primaryButton,
                                    retryButton,
                                    secondaryButton,
                                    styleGuideFontStylesContainer,
                                    tertiaryBtnSubtitleHolder,
                                    tertiaryButton);
                        }
                    }
                }
            }
        }
        // For example, if every child but tertiary_button is present, id is tertiary_button and
        // the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
