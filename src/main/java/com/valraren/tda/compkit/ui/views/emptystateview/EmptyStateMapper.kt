/*
 * Declares how a network failure plus a retry callback become an empty-state view configuration.
 */
package com.valraren.tda.compkit.ui.views.emptystateview

import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.core.errors.NetworkError

interface EmptyStateMapper {
    fun map(networkError: NetworkError, action: () -> Unit): EmptyStateViewConfig
}
