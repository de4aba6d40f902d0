/*
 * Drives the travel companions screen's toolbar, loading indicator and empty/error panel through
 * behaviours held in a BehaviorManager. resetBehaviours registers them. Every other method looks
 * its behaviour up by exact class, so a subclass does not match, and does nothing when that
 * behaviour is absent. The no-passengers and error states are both drawn through the same
 * EmptyStateBehavior instance.
 */
package com.valraren.tda.components.account.travelcompanion.fragments.behaviours

import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.core.resources.StringProvider

/**
 * Manages the toolbar, loading and empty state behaviours of the travel companions screen
 * through the [BehaviorManager].
 */
class TravelCompanionBehaviours(
    private val behaviorManager: BehaviorManager,
    private val stringProvider: StringProvider
) {

    fun showNoPassengersState() {
        // With several matching entries, firstOrNull takes the earliest one registered.
        val emptyState =
            behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyState?.setResourceState(
            iconResource = R.drawable.ic_no_passengers,
            titleText = R.string.customer_account_travel_companion_title,
            subTitleText = R.string.customer_account_travel_companion_subtitle,
            colorConfig = ColorConfig(
                iconTint = R.color.tui_grey_50
            )
        )
    }

    /**
     * onRetry may be null; it is passed straight on as the retry button's click action.
     */
    fun showErrorState(onRetry: (() -> Unit)?) {
        val errorState =
            behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        errorState?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_body,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = onRetry
        )
    }

    fun setLoading(isLoading: Boolean) {
        val loading =
            behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior
        loading?.setLoading(isLoading)

        // Only the start of loading touches the empty state; passing false just stops the loader,
        // so the caller must show a result state afterwards.
        if (isLoading) {
            val emptyState =
                behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
            emptyState?.hideEmptyState()
        }
    }

    /**
     * The lookups in the other methods depend on these three behaviours being present in
     * behaviorManager.behaviors.
     */
    fun resetBehaviours() {
        behaviorManager.addToolbar()
        behaviorManager.addEmptyState()
        behaviorManager.addLoading()
    }

    /**
     * navigate runs when the back arrow is tapped.
     */
    fun setupToolbar(navigate: () -> Unit) {
        val toolbar =
            behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        toolbar?.apply {
            // If toolbar is null the title is skipped, but the back navigation is still set.
            toolbar?.setTitle(stringProvider.getString(R.string.customer_account_travel_companion_header))
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener {
                navigate()
            })
        }
    }

}
