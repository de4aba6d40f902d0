package com.valraren.tda.components.meltemex.repository

/**
 * GROUP_SELECTION, LANGUAGE_PICKER and TIME_SLOT_PICKER reuse the strings of
 * MeltemexScreenSectionKeys.
 */
enum class MeltemexScreenUiElementKeys(val key: String) {
    PERSONALISE("personalise"),
    DATE_PICKER("datePicker"),
    GROUP_SELECTION("productSelection"),
    LANGUAGE_PICKER("tourGuideLanguage"),
    TIME_SLOT_PICKER("timeSlot"),
    TICKET_PICKER("selectTickets"),
    SUMMARY("summary")
}
