/*
 * Binds the empty-state view from the screen layout and fills it from string resources with fixed
 * colours. configureEmptyState resolves resource ids through the StringProvider, builds an
 * EmptyStateViewConfig and hands it to the view. showEmptyState and hideEmptyState only change its
 * visibility. Until onViewCreated binds, and after unbind, every method does nothing because there
 * is no view.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.EmptyStateBehaviorBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.core.resources.StringProvider

class BookHolidayEmptyStateBehavior(private val stringProvider: StringProvider) : BaseBehavior<EmptyStateBehaviorBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = EmptyStateBehaviorBinding.bind(view)
    }

    fun getEmptyStateView(): EmptyStateView? = binding?.emptyStateView

    fun configureEmptyState(
        @StringRes headingText: Int,
        @StringRes descriptionText: Int?,
        @StringRes linkLabelText: Int?,
        textClickAction: (() -> Unit)?
    ) {
        // When no view is bound, no strings are resolved and no config is built.
        getEmptyStateView()?.let { emptyView ->
            EmptyStateViewConfig(
                titleText = stringProvider.getString(headingText),
                subTitleText = descriptionText?.run { stringProvider.getString(this) },
                iconResource = null,
                actionTextClickAction = textClickAction,
                actionText = linkLabelText?.run {stringProvider.getString(this) },
                colorConfig = ColorConfig(
                    backgroundColor = R.color.brand_primary,
                    titleColor = R.color.white_font,
                    subTitleColor = R.color.white_font,
                    actionTextColor = R.color.white_font
                )
            ).let { emptyStateViewConfig ->
                emptyView.bindConfig(emptyStateViewConfig)
            }
        }
    }

    fun hideEmptyState() {
        getEmptyStateView()?.gone()
    }

    fun showEmptyState() {
        getEmptyStateView()?.show()
    }

    companion object {
        fun create(stringProvider: StringProvider): BookHolidayEmptyStateBehavior {
            return BookHolidayEmptyStateBehavior(stringProvider)
        }
    }
}
