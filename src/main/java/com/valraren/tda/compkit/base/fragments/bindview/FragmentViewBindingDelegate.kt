package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Both callbacks default to null, so a fragment that needs no hooks passes only the factory.
 */
fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroyBindingCallback: ((T) -> Unit)? = null,
    onStopBindingCallback: (() -> Unit)? = null
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(
        this,
        viewBindingFactory,
        onDestroyBindingCallback,
        onStopBindingCallback
    )
}
