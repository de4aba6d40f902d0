/*
 * Groups the texts and per-item view configs for an excursion configuration screen into one
 * immutable value. As a data class, it gets value equality and copy.
 */
package com.valraren.tda.components.excursions.models

import com.valraren.tda.components.excursions.views.ExcursionConfigurationItemView

/**
 * The first two item configs are required and the last two are nullable, so it holds two to four
 * items; errorState is null when left out.
 */
data class ExcursionConfigurationUIModel(
    val toolbarTitle: String,
    val configTitle: String,
    val configOptionsTitle: String?,
    val totalTitle: String?,
    val totalText: String?,
    val ctaText: String,
    val firstConfigViewItem: ExcursionConfigurationItemView.ExcursionConfigurationItemViewConfig,
    val secondConfigViewItem: ExcursionConfigurationItemView.ExcursionConfigurationItemViewConfig,
    val thirdConfigViewItem: ExcursionConfigurationItemView.ExcursionConfigurationItemViewConfig?,
    val fourthConfigViewItem: ExcursionConfigurationItemView.ExcursionConfigurationItemViewConfig?,
    val errorState: ErrorState? = null
)
