/*
 * Compares a PreferenceScreen already on display with new Preferences data and reports whether
 * anything differs. hasChanges checks, in order, the top-level count, the header in the first slot
 * and then each category group, stopping at the first difference; each category goes down to
 * per-index checks of its children. Element, button and header values are read back from
 * Parcelables that each preference holds in its extras under fixed keys and are compared with
 * equals, so the shown data is only recognised if it was stored under those keys.
 */
package com.valraren.tda.components.utils

import android.os.Bundle
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceScreen
import com.valraren.tda.components.preferences.HeaderPreference
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.components.preferences.mappers.objects.Preferences

/**
 * Helpers that detect whether preference data differs from what a preference screen shows.
 */
object PreferenceUtils {
    /**
     * Reads the Element stored under "key_preference_element" and compares it with the new one by
     * equals; a missing entry gives null, which counts as changed.
     */
    fun isElementChanged(
        newPreferenceElement: Element,
        preferenceExtras: Bundle,
    ): Boolean {
        return preferenceExtras.getParcelable<Element>("key_preference_element") != newPreferenceElement
    }

    /**
     * Same check as isElementChanged, for a ButtonElement stored under "key_preference_button".
     */
    fun isButtonChanged(
        newButtonElement: ButtonElement,
        preferenceExtras: Bundle,
    ): Boolean {
        return preferenceExtras.getParcelable<ButtonElement>("key_preference_button") != newButtonElement
    }

    /**
     * True exactly when the sizes differ: 3 and 4 give true, 4 and 4 give false.
     */
    fun isDataSizeChanged(
        previousDataSize: Int,
        newDataSize: Int,
    ): Boolean {
        return previousDataSize > newDataSize || previousDataSize < newDataSize
    }

    /**
     * The checks run in this order and the first one that finds a change ends the evaluation, so
     * categories are only walked when the counts and the header match.
     */
    fun hasChanges(
        preferenceScreen: PreferenceScreen,
        data: Preferences,
    ): Boolean {
        return when {
            isDataSizeChanged(
                previousDataSize = preferenceScreen.preferenceCount,
                newDataSize = data.itemCount
            ) -> true

            isHeaderChanged(preferenceScreen, data.header) -> true

            hasChangedCategories(preferenceScreen, data.categories) -> true

            else -> false
        }
    }

    /**
     * Walks the screen's direct children, skipping any that are not groups, and matches each group
     * to data by title. The first group with no matching title, a different child count or a
     * differing child returns true. With duplicate titles, find uses the first match.
     */
    fun hasChangedCategories(
        preferenceScreen: PreferenceScreen,
        categories: List<Category>,
    ): Boolean {
        for (i in 0 until preferenceScreen.preferenceCount) {
            val category = preferenceScreen.getPreference(i) as? PreferenceGroup ?: continue
            val categoryData = categories.find {
                it.title == category.title
            }

            when {
                categoryData == null -> return true
                isDataSizeChanged(category.preferenceCount, categoryData.itemCount) -> return true
                hasChangedElements(category, categoryData) -> return true
                else -> continue
            }
        }

        return false
    }

    /**
     * Returns true when the screen is empty or its first child is not a HeaderPreference, because
     * the value compared with header is then null.
     */
    fun isHeaderChanged(
        preferenceScreen: PreferenceScreen,
        header: HeaderItem,
    ): Boolean {
        // The header, when present, is always the first preference of the screen
        return preferenceScreen.takeIf {
            it.preferenceCount > 0
        }?.getPreference(0)?.let { headerPreference ->
            (headerPreference as? HeaderPreference)?.extras?.getParcelable<HeaderItem>(
                "key_preference_header"
            ) != header
        } ?: true
    }

    /**
     * Pairs screen children with combinedItems by index. An index with no data item, or with a
     * type other than Element or ButtonElement, counts as changed. Data items past the screen's
     * child count are not visited here.
     */
    fun hasChangedElements(
        categoryPreference: PreferenceGroup,
        category: Category,
    ): Boolean {
        for (index in 0 until categoryPreference.preferenceCount) {

            val hasChanged = when (val parcelable = category.combinedItems.getOrNull(index)) {
                is Element -> isElementChanged(
                    newPreferenceElement = parcelable,
                    preferenceExtras = categoryPreference.getPreference(index).extras
                )

                is ButtonElement -> isButtonChanged(
                    newButtonElement = parcelable,
                    preferenceExtras = categoryPreference.getPreference(index).extras
                )

                else -> true
            }
            if (hasChanged) return hasChanged
        }

        return false
    }
}
