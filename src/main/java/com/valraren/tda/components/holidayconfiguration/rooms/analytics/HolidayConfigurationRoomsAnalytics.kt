/*
 * Reports the room options configuration screen as a screen view through the inherited
 * trackScreenView helper.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.analytics

import com.valraren.tda.analytics.BaseAnalytics

class HolidayConfigurationRoomsAnalytics : BaseAnalytics() {

    fun trackConfigureRoomOptions() {
        trackScreenView("configurate_room_options")
    }
}
