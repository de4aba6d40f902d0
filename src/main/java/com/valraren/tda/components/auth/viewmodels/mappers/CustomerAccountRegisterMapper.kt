/*
 * Contract for converting registration AuthField lists into renderable view models.
 */
package com.valraren.tda.components.auth.viewmodels.mappers

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.core.routes.AuthField

interface CustomerAccountRegisterMapper {
    fun mapFields(fields: List<AuthField>): List<BaseViewModel>
}
