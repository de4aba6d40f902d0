/*
 * Applies navigation changes to one FragmentManager by turning StandardFragment descriptors into
 * add, attach, detach and remove operations keyed by each descriptor's tag. Each navigation call
 * builds a single transaction, picks animations from the NavigationContext and the descriptors'
 * transition flags, applies its operations, then commits and runs it at once through
 * commitTransaction. Later calls look fragments up by tag, so they depend on earlier transactions
 * having already run. Dialogs skip the host container and are shown on the same manager.
 */
package com.valraren.tda.components.navigation.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import app.parcel.firstNonNull
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero

internal class FragmentManagerNavigationHandler(
    private val fragmentManager: FragmentManager
) {
    fun findFragmentOrNull(tag: String?) =
        fragmentManager.findFragmentByTag(tag)

    fun findFragmentByTag(tag: String) =
        fragmentManager.findFragmentByTag(tag)

    private fun detachFragment(fd: FragmentDescriptor.StandardFragment?, ft: FragmentTransaction) {
        fd?.tag?.let { tag -> findFragmentOrNull(tag)?.let(ft::detach) }
    }

    private fun removeFragment(fd: FragmentDescriptor.StandardFragment?, ft: FragmentTransaction) {
        fd?.takeIf { it.tag != null }?.let {
            findFragmentOrNull(it.tag)?.let(ft::remove)
        }
    }

    fun navigateTo(
        current: FragmentDescriptor.StandardFragment?,
        destination: FragmentDescriptor.StandardFragment,
        navigationContext: NavigationContext
    ) {
        val ft = createTransaction(resolveTransitions(navigationContext, destination, current))
        val fragment = findFragmentOrNull(destination.tag)
        // Current is detached rather than removed, so it stays in the manager and can be
        // reattached later.
        detachFragment(current, ft)
        addOrAttachFragment(fragment, ft, destination)
        commitTransaction(ft)
    }

    fun popAndAttach(
        toPop: FragmentDescriptor.StandardFragment?,
        toAttach: FragmentDescriptor.StandardFragment?,
        navigationContext: NavigationContext
    ) {
        val ft = createTransaction(resolveTransitions(navigationContext, toAttach, toPop))
        toPop?.let {
            // The popped fragment is removed, not detached; toAttach is only reattached if a
            // fragment with its tag already exists.
            removeFragment(it, ft)
        }
        toAttach?.let { findFragmentOrNull(it.tag)?.let(ft::attach) }
        commitTransaction(ft)
    }

    fun resetStack(
        destinations: Array<out List<FragmentDescriptor.StandardFragment>?>,
        newActiveDestination: FragmentDescriptor.StandardFragment? = null,
        hiddenDestination: FragmentDescriptor.StandardFragment? = null,
        navigationContext: NavigationContext = NavigationContext.Undefined
    ) {
        // With the default Undefined context no transitions are resolved, so both animation ids
        // come from a null FragmentTransitions.
        val ft = createTransaction(resolveTransitions(navigationContext, newActiveDestination, hiddenDestination))
        detachFragment(hiddenDestination, ft)
        // Every fragment in every given stack is removed; null and empty stacks are skipped.
        destinations.forEach { list ->
            list?.let { stack ->
                stack.lastIndex.takeIf { it >= 0 }?.let { lastIndex ->
                    stack.forEachIndexed { index, item ->
                        if (index in 0..lastIndex) {
                            removeFragment(item, ft)
                        }
                    }
                }
            }
        }
        // The new active destination is only reattached from the manager, never created here.
        newActiveDestination?.let { findFragmentOrNull(it.tag)?.let(ft::attach) }
        commitTransaction(ft)
    }

    /**
     * The simple class name serves as the tag, so dialogs of the same class share one tag.
     */
    fun showDialog(dialogFragment: DialogFragment) =
        dialogFragment.show(fragmentManager, dialogFragment::class.java.simpleName)

    /**
     * Gives false when no fragment has the tag or it does not implement HandlesBackButton;
     * otherwise the fragment's own answer.
     */
    fun handleBackPress(fd: FragmentDescriptor.StandardFragment?) =
        (findFragmentOrNull(fd?.tag) as? HandlesBackButton)?.onBackPressed() ?: false

    fun dismissDialogs() {
        fragmentManager.fragments
            .forEach {
                // Only visible dialog fragments are dismissed; regular fragments and hidden
                // dialogs are left alone.
                if (it is DialogFragment && it.isVisible) {
                    (it).dismiss()
                }
            }
    }

    fun commitTransaction(ft: FragmentTransaction) {
        // Executing pending transactions right after the commit means the next tag lookup already
        // sees this transaction's changes.
        ft.commit()
        fragmentManager.executePendingTransactions()
    }

    private fun addOrAttachFragment(
        cachedFragment: Fragment?,
        ft: FragmentTransaction,
        fda: FragmentDescriptor.StandardFragment
    ) {
        // A detached cached fragment is reattached with its state; otherwise a new instance is
        // added to the host under the descriptor's tag, or nothing when there is no initializer.
        if (cachedFragment != null && cachedFragment.isDetached) {
            ft.attach(cachedFragment)
        } else {
            fda.createFragment()?.let { ft.add(R.id.navigation_host, it, fda.tag) }
        }
    }

    private fun resolveTransitions(
        navigationContext: NavigationContext,
        toOpen: FragmentDescriptor.StandardFragment?,
        toDetach: FragmentDescriptor.StandardFragment?
    ) =
        when (navigationContext) {
            is NavigationContext.OnBackPressedNavigationContext -> {
                // Back-press context uses the push rules and hierarchical context the pop rules;
                // bottom navigation always fades, and any other context gets no transition.
                resolvePushTransitions(toOpen, toDetach)
            }
            is NavigationContext.HierarchicalNavigationContext -> {
                resolvePopTransitions(toOpen, toDetach)
            }
            is NavigationContext.BottomNavigationContext -> FragmentTransitions.platformFade()
            else -> null
        }

    private fun createTransaction(fragmentTransitions: FragmentTransitions?): FragmentTransaction {
        // Reordering is allowed so the manager may optimise the operations inside this
        // transaction.
        return fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(
                fragmentTransitions?.enterTransitionId.intOrZero(),
                fragmentTransitions?.exitTransitionId.intOrZero()
            )
    }

    private fun resolvePushTransitions(
        toOpen: FragmentDescriptor.StandardFragment?,
        toDetach: FragmentDescriptor.StandardFragment?
    ): FragmentTransitions? {
        // Example: toOpen and toDetach both enabled gives fadeSlideTop; a null or disabled
        // toDetach gives no transition.
        return if (((toOpen?.isTransitionEnabled).firstNonNull(true)) && toDetach != null && toDetach.isTransitionEnabled) {
            FragmentTransitions.fadeSlideTop()
        } else {
            null
        }
    }

    private fun resolvePopTransitions(
        toOpen: FragmentDescriptor.StandardFragment?,
        toDetach: FragmentDescriptor.StandardFragment?
    ): FragmentTransitions? {
        // Example: toOpen and toDetach both enabled gives fadeSlideBottom; a null or disabled
        // toOpen gives no transition.
        return if (toOpen != null && toOpen.isTransitionEnabled && ((toDetach?.isTransitionEnabled).firstNonNull(true))) {
            FragmentTransitions.fadeSlideBottom()
        } else {
            null
        }
    }
}
