/*
 * Implements ModalScreenManager over one FragmentManager, reading its current fragment list afresh
 * on each call.
 */
package com.valraren.tda.compkit.modalscreens

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valraren.tda.compkit.base.basemvp.BaseFragment
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment

class ModalScreenManagerImpl(
    private val fragmentManager: FragmentManager
) : ModalScreenManager {

    override fun dismissDialogs() {
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismiss() }
    }

    override fun countBaseFragments(): Int {
        // Counts fragments of either base type. Other fragments, including dialogs of other types,
        // are excluded, and fragments in child managers are not searched.
        return fragmentManager.fragments.filter { it is BaseFragment<*, *> || it is BaseMVVMFragment }.size
    }
}
