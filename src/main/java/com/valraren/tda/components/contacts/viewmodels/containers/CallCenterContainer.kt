/*
 * Holds a call center header block: title, subtitle and icon go to HeaderContainer along with the
 * background carousel images, plus a list of further view models shown under it.
 */
package com.valraren.tda.components.contacts.viewmodels.containers

import androidx.annotation.DrawableRes

import com.valraren.tda.compkit.ui.containers.HeaderContainer
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel

data class CallCenterContainer(
    override val title: String,
    val subtitle: String,
    @DrawableRes override val icon: Int,
    val backgroundImageList: List<CarouselImageViewModel>,
    val list: List<BaseViewModel>
) : HeaderContainer(title, subtitle, null, icon, -1, backgroundImageList) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // Fields kept by HeaderContainer are compared there first, so only the two lists are
        // checked here.
        if (!super.equals(other)) return false

        other as CallCenterContainer

        if (backgroundImageList != other.backgroundImageList) return false
        if (list != other.list) return false

        return true
    }

    /**
     * Folds both lists into the parent hash, so equal containers give equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + backgroundImageList.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }
}
