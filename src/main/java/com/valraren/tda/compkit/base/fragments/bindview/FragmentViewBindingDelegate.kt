/*
 * Provides a property delegate that builds a fragment's view binding on first read and ties its
 * lifetime to each view lifecycle rather than to the fragment. Registration runs in a chain: the
 * fragment's ON_CREATE starts watching viewLifecycleOwnerLiveData, every new view owner gets the
 * event observer, and that observer's ON_DESTROY clears the cached binding. getValue is the only
 * place that fills the cache, so a binding read after a view is destroyed is built again from the
 * next view.
 */
package com.valraren.tda.compkit.base.fragments.bindview

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T,
    onDestroyBindingCallback: (T.(T) -> Unit)? = null,
    onStopBindingCallback: (T.() -> Unit)? = null
): FragmentViewBindingDelegate<T> {
    return FragmentViewBindingDelegate(
        this,
        viewBindingFactory,
        onDestroyBindingCallback,
        onStopBindingCallback
    )
}

/**
 * Creates the binding from the fragment's view on first read and keeps it for the life of that view.
 * When the view lifecycle stops, the stop callback runs on the binding; when it is destroyed, the
 * destroy callback runs on it and the binding is dropped, so the next view gets a new one.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    private val viewBindingFactory: (View) -> T,
    private val onDestroyBindingCallback: (T.(T) -> Unit)? = null,
    private val onStopBindingCallback: (T.() -> Unit)? = null
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Null until the first read and again after each view is destroyed; getValue and the view
     * observer share it.
     */
    private var binding: T? = null

    private val viewLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_STOP -> binding?.let { onStopBindingCallback?.invoke(it) }
                Lifecycle.Event.ON_DESTROY -> {
                    // Detaches from this view owner so a destroyed view's lifecycle stays
                    // unobserved; the next view owner gets the same observer added anew.
                    owner.lifecycle.removeObserver(this)
                    // The binding is passed both as receiver and as argument to fit the T.(T)
                    // callback type.
                    binding?.let { onDestroyBindingCallback?.invoke(it, it) }
                    binding = null
                }
                else -> Unit
            }
        }
    }

    private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { owner ->
        owner?.lifecycle?.addObserver(viewLifecycleObserver)
    }

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // INITIALIZED is the lowest state above DESTROYED, so this check fails only once the view
        // lifecycle is destroyed.
        check(lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            "Should not attempt to get bindings when Fragment views are destroyed."
        }
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}
