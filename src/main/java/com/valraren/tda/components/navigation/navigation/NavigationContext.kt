package com.valraren.tda.components.navigation.navigation

/**
 * Represents various contexts for navigation.
 *
 * Each variant defines a specific scenario or context in which navigation occurs,
 * allowing better tracking and handling of navigation events.
 */
sealed class NavigationContext {

    /**
     * Represents an undefined navigation context.
     *
     * Indicates that the navigation context is not explicitly defined or specified.
     */
    object Undefined: NavigationContext()

    /**
     * Represents navigation triggered by the bottom navigation tab selection.
     *
     * Used when navigation occurs within the context of the bottom navigation structure.
     */
    object BottomNavigationContext: NavigationContext()

    /**
     * Hierarchical navigation where subsequent navigation steps are considered part of the current
     * branch.
     *
     * Note: This scoping applies only within the same tab. When transitioning to a different tab,
     * Navigation switches to BottomNavigationContext.
     */
    object HierarchicalNavigationContext: NavigationContext()

    /**
     * Represents back navigation triggered by pressing the device's back button.
     *
     * Used to manage navigation behavior within the app when the back button is pressed.
     */
    object OnBackPressedNavigationContext: NavigationContext()
}
