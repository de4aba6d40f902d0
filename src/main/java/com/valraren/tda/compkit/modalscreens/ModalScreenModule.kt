/*
 * Factory that wraps the given FragmentManager in a new ModalScreenManagerImpl on every call.
 */
package com.valraren.tda.compkit.modalscreens

import androidx.fragment.app.FragmentManager
import kotlin.jvm.JvmStatic

object ModalScreenModule {

    @JvmStatic
    fun provideModalScreenManager(fragmentManager: FragmentManager): ModalScreenManager {
        return ModalScreenManagerImpl(fragmentManager)
    }
}
