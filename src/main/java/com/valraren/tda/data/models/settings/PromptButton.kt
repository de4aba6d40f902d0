/*
 * Mutable, nullable title, action and action type for one prompt button.
 */
package com.valraren.tda.data.models.settings

data class PromptButton(
    var title : String?,
    var action : String?,
    var actionType : String?
)
