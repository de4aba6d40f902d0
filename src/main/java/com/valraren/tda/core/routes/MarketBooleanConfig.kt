/*
 * Holds two market flags. They can be built directly or through a builder whose setters return the
 * builder itself, so calls chain. A flag that is never set in the builder stays false.
 */
package com.valraren.tda.core.routes

class MarketBooleanConfig(
    val showFlightCheckInStatus: Boolean,
    val isUserCentric: Boolean
) {
    class MarketBooleanConfigBuilder {
        private var showFlightCheckInStatus: Boolean = false
        private var userCentric: Boolean = false
        /**
         * Each call makes a new config from the builder's current values, so build can be called
         * repeatedly.
         */
        fun build() = MarketBooleanConfig(showFlightCheckInStatus, userCentric)

        fun setShowFlightCheckInStatus(showFlightCheckInStatus: Boolean) = apply {
            this.showFlightCheckInStatus = showFlightCheckInStatus
        }

        fun setUserCentric(isUserCentric: Boolean) = apply {
            this.userCentric = isUserCentric
        }
    }
}
