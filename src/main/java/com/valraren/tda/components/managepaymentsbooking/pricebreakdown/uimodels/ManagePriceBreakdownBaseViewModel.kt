package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels

import android.os.Parcel

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class ManagePriceBreakdownBaseViewModel: BaseViewModel {

	/**
	 * Values for modelType. The section class always uses PRICE_SECTION, while the detail class
	 * takes its type from the caller.
	 */
	companion object Types {
		const val PRICE_SECTION				= 0
		const val PRICE_DETAIL_HEADER 		= 1
		const val PRICE_DETAIL_ITEM			= 2
	}
	// region Constructors
	/**
	 * Creates an instance from the given parcel from which it initializes the field members.
	 *
	 * @param parcel
	 * 		the parcel associated to a given instance to read the field members.
	 */
	constructor(
		parcel: Parcel
	)	:	super(parcel)

	constructor(
		modelType: Int
	)	:	super(
		modelType = modelType
	)
}
