package com.valraren.tda.core.routes.factory

object RouteFactoryConstants {
    /*
       How a launch treats the existing fragment stack.
   */
    enum class LaunchAction {
        LAUNCH,
        /**
         * launchHome uses this value unless a caller passes another action.
         */
        LAUNCH_AND_CLEAR_STACK,
        LAUNCH_FOR_RESULT,
        POP_LAST_FRAGMENT_AND_LAUNCH,
        CLEAR_STACK_FOR_DESTINATION_TAB_AND_LAUNCH
    }
}
