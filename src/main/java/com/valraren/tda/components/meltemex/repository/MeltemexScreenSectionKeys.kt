package com.valraren.tda.components.meltemex.repository

/**
 * GROUP, LANGUAGE and TIME_SLOT share their strings with entries in MeltemexScreenUiElementKeys.
 */
enum class MeltemexScreenSectionKeys(val key: String) {
    DATE("date"),
    GROUP("productSelection"),
    LANGUAGE("tourGuideLanguage"),
    TIME_SLOT("timeSlot")
}
