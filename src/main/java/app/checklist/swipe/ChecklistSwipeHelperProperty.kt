/*
 * Exposes the fragment's nullable swipeHelper as a mutable property reference, so callers in this
 * module can read or replace it through get and set.
 */
package app.checklist.swipe

import com.valraren.tda.compkit.ui.swipe.SwipeHelper
import com.valraren.tda.components.checklist.fragments.listitems.ChecklistItemsBaseTabFragment
import kotlin.reflect.KMutableProperty0

internal inline val ChecklistItemsBaseTabFragment.checklistSwipeHelperProperty: KMutableProperty0<SwipeHelper?>
    inline get() = this::swipeHelper
