/*
 * Header container that carries one tab's list of view models alongside the header fields kept by
 * HeaderContainer. Each public constructor hands header data to a matching base constructor and
 * then sets the list, whose private setter means it changes only during construction. Parcelling
 * writes the base fields first and the list last, and the Parcel constructor reads them in that
 * same order. Equality and hashing combine the base result with the list.
 */
package com.valraren.tda.components.guides.viewmodels.destination.containers

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.containers.HeaderContainer
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ConceptViewModel

class TabContentMappedData : HeaderContainer {
    var list: List<BaseViewModel> = emptyList()
        private set

    /**
     * Reads the list only after super has consumed the base fields; reading it first would
     * misalign every value in the parcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        list = arrayListOf<BaseViewModel>()
            .also { parcel.readList(it, BaseViewModel::class.java.classLoader) }
    }

    constructor(
        list: List<BaseViewModel>,
        title: String,
        subTitle: String,
        tabType: Int,
        carousel: List<CarouselImageViewModel>,
        shareModel: ShareModel,
        conceptViewModel: ConceptViewModel
    ) : super(title, subTitle, tabType, carousel, shareModel, conceptViewModel) {
        this.list = list
    }

    constructor(
        title: String,
        icon: Int,
        tabType: Int,
        backgroundImages: List<CarouselImageViewModel>,
        list: List<BaseViewModel>
    ) : super(title, icon, tabType, backgroundImages) {
        this.list = list
    }

    constructor(
        list: List<BaseViewModel>,
        title: String,
        subTitle: String,
        hotelBrandImageUrl: String?,
        tabType: Int,
        backgroundImages: List<CarouselImageViewModel>?,
        shareModel: ShareModel?,
        conceptViewModel: ConceptViewModel,
        icon: Int = -1
    ) : super(title, subTitle, hotelBrandImageUrl, tabType, backgroundImages, shareModel, conceptViewModel, icon) {
        this.list = list
    }

    /**
     * Requires an exact class match and base equality before comparing lists, so a subclass
     * instance never equals this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TabContentMappedData

        return list == other.list
    }

    override fun hashCode(): Int {
        // Mixes the base hash with the list hash by 31, so instances that are equal under equals
        // also hash alike.
        return super.hashCode() * 31 + list.hashCode()
    }

    override fun toString(): String {
        return "TabContentMappedData(list=$list)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeList(list)
    }

    companion object CREATOR : Parcelable.Creator<TabContentMappedData> {

        /**
         * A getter rather than a stored value, so each access builds a fresh empty instance; icon
         * falls back to its default of -1.
         */
        val createEmpty: TabContentMappedData
            get() = TabContentMappedData(
                list = emptyList(),
                title = "",
                subTitle = "",
                hotelBrandImageUrl = "",
                tabType = 0,
                backgroundImages = null,
                shareModel = null,
                conceptViewModel = ConceptViewModel()
            )

        override fun createFromParcel(parcel: Parcel): TabContentMappedData {
            return TabContentMappedData(parcel)
        }

        override fun newArray(size: Int): Array<TabContentMappedData?> {
            return arrayOfNulls(size)
        }
    }
}
