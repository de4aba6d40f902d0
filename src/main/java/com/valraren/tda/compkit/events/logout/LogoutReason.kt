/*
 * Why a logout happened; only DEAUTH changes what the handler does.
 */
package com.valraren.tda.compkit.events.logout

enum class LogoutReason {
    USER,
    DEAUTH,
    FORCED_APP_UPDATE
}
