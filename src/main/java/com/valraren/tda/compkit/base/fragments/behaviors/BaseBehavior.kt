/*
 * Base for screen behaviours: it holds the view binding a subclass creates in onViewCreated, drops
 * it on unbind, and by default writes nothing on saveState.
 */
package com.valraren.tda.compkit.base.fragments.behaviors

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BaseBehavior<T : ViewBinding> {

    var binding: T? = null

    abstract fun onViewCreated(view: View, savedInstanceState: Bundle?)

    open fun unbind() {
        // Subclasses that read binding through safe calls then do nothing until onViewCreated
        // binds again.
        binding = null
    }

    open fun saveState(@Suppress("UNUSED_PARAMETER") outState: Bundle) {
        // No-op by default; subclasses override to save their state
    }
}
