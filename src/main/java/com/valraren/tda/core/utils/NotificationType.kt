package com.valraren.tda.core.utils

/**
 * [NotificationType] is a helper which encapsulates notification specific attributes.
 */

enum class NotificationType(val id: Int) {
    GUIDE_ONLINE(42),
    CHECKLIST_THINK_ABOUT_PACKING(43),
    CHECKLIST_STARTS_PACKING(44);

    companion object {
        /**
         * Throws for any id not listed here. The ids double as Android notification ids.
         */
        fun fromId(id: Int): NotificationType =
            values().find { it.id == id }
                ?: throw IllegalArgumentException("Cannot build NotificationType from unknown id: $id")
    }

}
