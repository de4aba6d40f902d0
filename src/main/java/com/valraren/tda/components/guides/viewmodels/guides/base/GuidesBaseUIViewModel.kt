package com.valraren.tda.components.guides.viewmodels.guides.base

import android.os.Parcel

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * The base viewModel for all viewModels which are related to the Guides List.
 */
abstract class GuidesBaseUIViewModel : BaseViewModel {

    /**
     * The empty companion object gives extensions a receiver, so type constants can be declared
     * elsewhere on Types.Companion.
     */
    class Types {
        companion object
    }

    /**
     * The constructor for the base class of the Guides List.
     * @param type The [Int] which indicates that the item is part of the Guides List module.
     * @param dataId The [String] id for the item.
     * @param groupId The [Int] group id for the item.
     */
    constructor(
        type: Int,
        dataId: String? = "",
        groupId: Int? = -1
    ) : super(
        modelType = type,
        id = dataId?.hashCode(),
        groupId = groupId,
        dataId = dataId
    )

    /**
     * The constructor for the base class of the Guides List. It uses a [Parcel] to create
     * the viewModel.
     * @param parcel The [Parcel] which will be used to create the viewModel.
     */
    constructor(parcel: Parcel) : super(parcel)
}
