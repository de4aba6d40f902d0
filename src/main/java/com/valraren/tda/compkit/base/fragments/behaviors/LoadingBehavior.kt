package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import com.valraren.tda.compkit.base.fragments.bindview.LoadingBehaviorBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show

/**
 * A behaviour that adds support for a loading state to a view.
 */
class LoadingBehavior : BaseBehavior<LoadingBehaviorBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = LoadingBehaviorBinding.bind(view)
    }

    /**
     * Returns the [Group] for this loading state if it exists, otherwise null
     *
     */
    fun getGroup(): Group? = binding?.loadingGroup


    /**
     * Returns the [ContentLoadingProgressBar] for this loading state if it exists, otherwise null
     *
     */
    fun getProgressBar(): ContentLoadingProgressBar? = binding?.loading

    fun setContentDescription(contentDescription: String) {
        getProgressBar()?.contentDescription = contentDescription
    }

    /**
     * Hides or shows the content loading if exists.
     *
     * @param isLoading true if the [Group] should be visible, otherwise false
     * @return the [ContentLoadingProgressBar] if it exists, otherwise null
     */
    fun setLoading(isLoading: Boolean,
                   visibilityModifier: VisibilityModifier = VisibilityModifier.CONTENT_LOADING
    ) = getProgressBar()?.also {
        // With no progress bar bound, nothing changes, including the group, and null is returned.
        // CONTENT_LOADING goes through ContentLoadingProgressBar show/hide, which apply its
        // minimum delay and display time. VIEW changes visibility at once.
        if (isLoading) {
            when(visibilityModifier) {
                VisibilityModifier.CONTENT_LOADING -> it.show()
                VisibilityModifier.VIEW -> it.visibility = View.VISIBLE
            }
            // The group follows isLoading in both modes.
            getGroup()?.show()
        } else {
            when(visibilityModifier) {
                VisibilityModifier.CONTENT_LOADING -> it.hide()
                VisibilityModifier.VIEW -> it.visibility = View.GONE
            }
            getGroup()?.gone()
        }
    }

    // Another name callers use for setLoading.
    fun showLoading(isLoading: Boolean) = setLoading(isLoading)

    enum class VisibilityModifier {
        CONTENT_LOADING,
        VIEW
    }

    companion object {
        fun create(): LoadingBehavior = LoadingBehavior()
    }
}
