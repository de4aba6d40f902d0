package common.fragments.extensions

import androidx.fragment.app.FragmentManager

/**
 * Removes every fragment this manager holds (e.g. the pages of a pager whose content is about to
 * be rebuilt), in one transaction that may run after the state was saved.
 */
fun FragmentManager.clearFragments() {
    if (fragments.isEmpty()) {
        return
    }
    beginTransaction().apply {
        fragments.forEach { remove(it) }
    }.commitAllowingStateLoss()
}
