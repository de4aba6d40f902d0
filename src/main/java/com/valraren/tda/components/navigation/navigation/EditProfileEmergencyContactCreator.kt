/*
 * Builds the emergency contact edit dialog through newInstance on each invoke; unlike its
 * siblings, this object is public.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import com.valraren.tda.components.account.fragments.EditProfileEmergencyContactFragment

object EditProfileEmergencyContactCreator : () -> DialogFragment {
    override fun invoke() = EditProfileEmergencyContactFragment.newInstance()
}
