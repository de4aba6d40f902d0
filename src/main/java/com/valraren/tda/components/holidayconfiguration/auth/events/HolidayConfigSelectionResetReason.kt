package com.valraren.tda.components.holidayconfiguration.auth.events

/**
 * Why the repository cleared the package selection: the server no longer knows the session, or a
 * change made the old selection invalid.
 */
enum class HolidayConfigSelectionResetReason {
    INVALID_SESSION_ID,
    OLD_SELECTION_CHANGED
}
