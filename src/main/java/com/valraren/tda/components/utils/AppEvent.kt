/*
 * A closed set of app lifecycle events, each a singleton object compared by identity.
 */
package com.valraren.tda.components.utils

sealed class AppEvent {
    object OnFirstOpen : AppEvent()
    object OnColdStart : AppEvent()
    object OnBackground : AppEvent()
    object OnForeground : AppEvent()
    object OnDestroy : AppEvent()
}
