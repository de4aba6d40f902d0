/*
 * Singleton function typed to DialogFragment, returning a new EditProfileFragment from newInstance
 * on every call.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.account.fragments.EditProfileFragment

object EditProfileFactory : () -> DialogFragment {
    override operator fun invoke(): DialogFragment = EditProfileFragment.newInstance()
}
