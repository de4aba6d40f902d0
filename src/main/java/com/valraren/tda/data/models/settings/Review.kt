package com.valraren.tda.data.models.settings

/**
 * Every field is nullable, so callers must cope with any setting being left out.
 */
data class Review(
    var enabled: Boolean?, // Boolean to check if the native prompt is enabled
    var maxByYear: Int?, // number of times a prompt can be launched in an entire year
    var minSessions: Int?, // minimum number of sessions before the prompt can be displayed
    var requiresLogin: Boolean?,
    var title: String?, // title of the prompt
    var subtitle: String?, // subtitle of the prompt
    var buttons: List<PromptButton>? // list of buttons of the prompt
)
