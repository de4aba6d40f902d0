/*
 * Wraps a ShortlistTabModel as tab data, passing the model's title, its hash code and an icon of
 * -1 to the base class.
 */
package com.valraren.tda.components.shortlist.adapter

import com.valraren.tda.compkit.base.adapter.TabDataWithIcon

class ShortlistTabDataWithIcon(
    val shortlistTabModel: ShortlistTabModel
) : TabDataWithIcon(
    hashCode = shortlistTabModel.hashCode(),
    title = shortlistTabModel.title,
    icon = -1
) {
    /**
     * Equality and the hash code both delegate to the wrapped model, so two wrappers around equal
     * models compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShortlistTabDataWithIcon) return false

        if (shortlistTabModel != other.shortlistTabModel) return false

        return true
    }

    override fun hashCode(): Int {
        return shortlistTabModel.hashCode()
    }

    override fun toString(): String {
        return "ShortlistTabDataWithIcon(shortlistTabModel=$shortlistTabModel)"
    }
}
