package com.valraren.tda.components.navigation.navigation

/**
 * A fragment that wants the first look at a back press. FragmentManagerNavigationHandler asks the
 * fragment on top of the selected tab; true means it consumed the press and the stacks stay as they are.
 */
interface HandlesBackButton {
    fun onBackPressed(): Boolean
}
