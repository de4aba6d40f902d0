/*
 * Configures and toggles an empty-state view found in the fragment's layout; onViewCreated binds
 * it, and the methods that touch the view do nothing while the binding is null. setResourceState
 * and setTextState each clear the view's image tint, turn any resource ids into text through the
 * injected StringProvider, and hand everything to bindConfig as one EmptyStateViewConfig.
 * Visibility is kept apart from that: hideEmptyState and the no-argument showEmptyState only hide
 * or show the view, and showNetworkError passes straight through to it.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.EmptyStateBehaviorBinding
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.resources.StringProvider

class EmptyStateBehavior(
    private val stringProvider: StringProvider
) : BaseBehavior<EmptyStateBehaviorBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = EmptyStateBehaviorBinding.bind(view)
    }

    fun emptyStateView(): EmptyStateView? =
        binding?.emptyStateView


    fun hideEmptyState() {
        emptyStateView()?.hide()
    }

    /**
     * Passing colorConfig = null here keeps it null in the config, unlike setTextState, which
     * replaces null with the default.
     */
    fun setResourceState(
        @DrawableRes iconResource: Int = R.drawable.ic_no_results_icon,
        @StringRes titleText: Int? = null,
        @StringRes subTitleText: Int? = null,
        @StringRes actionText: Int? = null,
        actionTextClickAction: (() -> Unit)? = null,
        @StringRes actionButton: Int? = null,
        actionButtonClickAction: (() -> Unit)? = null,
        colorConfig: ColorConfig? = ColorConfig.createDefault()
    ) {
        val view = emptyStateView() ?: return
        view.clearImageTint()
        // run yields the resolved string for a non-null id and null otherwise, so each omitted
        // text reaches the config as null while the icon always goes in.
        val title = titleText?.run { stringProvider.getString(this) }
        val subtitle = subTitleText?.run { stringProvider.getString(this) }
        val actionResource = iconResource
        val actionTextValue = actionText?.run { stringProvider.getString(this) }
        val buttonActionText = actionButton?.run { stringProvider.getString(this) }

        // Values go to EmptyStateViewConfig by position, with the icon third after title and
        // subtitle, then action text and its click, button text and its click, and colors;
        // setTextState passes them in the same order.
        view.bindConfig(
            EmptyStateViewConfig(
                title,
                subtitle,
                actionResource,
                actionTextValue,
                actionTextClickAction,
                buttonActionText,
                actionButtonClickAction,
                colorConfig,
            )
        )
    }

    /**
     * Text is taken as given, but the button label is still a resource id. A null colorConfig is
     * replaced by ColorConfig.createDefault().
     */
    fun setTextState(
        @DrawableRes iconResource: Int = R.drawable.ic_no_results_icon,
        titleText: String? = null,
        subTitleText: String? = null,
        actionText: String? = null,
        actionTextClickAction: (() -> Unit)? = null,
        @StringRes actionButton: Int? = null,
        actionButtonClickAction: (() -> Unit)? = null,
        colorConfig: ColorConfig? = null,
    ) {
        val view = emptyStateView() ?: return
        view.clearImageTint()
        val buttonActionText = actionButton?.run { stringProvider.getString(this) }
        val colorConfigValue = colorConfig ?: ColorConfig.createDefault()

        view.bindConfig(
            EmptyStateViewConfig(
                titleText,
                subTitleText,
                iconResource,
                actionText,
                actionTextClickAction,
                buttonActionText,
                actionButtonClickAction,
                colorConfigValue,
            )
        )
    }

    fun showNetworkError(
        error: NetworkError,
        action: () -> Unit,
    ) {
        emptyStateView()?.showNetworkError(error, action)
    }

    fun showEmptyState() {
        emptyStateView()?.show()
    }

    /**
     * Binds an icon, title, subtitle and a retry text with its action, all from resources, and
     * shows the view.
     */
    fun showEmptyState(
        @DrawableRes imageRes: Int,
        @StringRes titleRes: Int? = null,
        @StringRes subtitleRes: Int? = null,
        @StringRes actionRes: Int? = null,
        action: (() -> Unit)? = null
    ) = setResourceState(imageRes, titleRes, subtitleRes, actionRes, action)

    // Other names callers use for the members above.
    fun show() = showEmptyState()
    fun hide() = hideEmptyState()

    companion object {
        fun create(stringProvider: StringProvider) = EmptyStateBehavior(stringProvider)
    }

}
