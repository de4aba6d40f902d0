/*
 * Callbacks the handler invokes after its logout chain completes.
 */
package com.valraren.tda.compkit.events.logout

interface LogoutView {
    fun onLogoutComplete()
    fun showDeauthMessage()
}
