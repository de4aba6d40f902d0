package com.valraren.tda.core.c2d

/**
 * Where a push notification came from; its name is sent as the deep link's "deepLinkSource".
 */
enum class PushNotificationSource {
    SIGMA
}
