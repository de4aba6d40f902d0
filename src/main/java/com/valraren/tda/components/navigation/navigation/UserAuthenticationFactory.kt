/*
 * Singleton function typed to DialogFragment, returning a new UserAuthenticationFragment from
 * newInstance on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.authuser.fragments.UserAuthenticationFragment

object UserAuthenticationFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = UserAuthenticationFragment.newInstance()
}
