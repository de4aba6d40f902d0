package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels

import android.os.Parcel
import android.os.Parcelable

class ManagePriceBreakdownDetail: ManagePriceBreakdownBaseViewModel {

    val headerName: String
    val headerValue: String

    // region Constructors
    /**
     * Creates an instance from the given parcel from which it initializes the field members.
     *
     * @param parcel
     *        the parcel associated to a given instance to read the field members.
     */
    constructor(
        parcel: Parcel
    )   :   super(parcel,) {
        // Fields are read after super(parcel) and in the same order writeToParcel writes them. A
        // null string is read back as empty.
        this.headerName	= parcel.readString().orEmpty()
        this.headerValue	= parcel.readString().orEmpty()
    }

    /**
     * The row type is not fixed here; it is passed through unchanged to the base class.
     */
    constructor(headerName: String, headerValue: String, modelType: Int
    ): super(modelType) {
        this.headerName = headerName
        this.headerValue = headerValue
    }


	// region Equals
	override fun equals(
		other: Any?
	):	Boolean {
		val isEqual: Boolean

		// Base state must match as well as both header strings, so equal text with a different
		// base state is not equal.
		if(this === other) {
			isEqual = true
		} else if(other !is ManagePriceBreakdownDetail) {
			isEqual = false
		} else if(super.equals(other)) {
            if (headerName != other.headerName)
                isEqual = false
            else if (headerValue != other.headerValue)
                isEqual = false
            else
                isEqual = true
        }	else {
			isEqual = false
		}

		return isEqual
	}
	// endregion

	// region Hash Code
	override fun hashCode():	Int {
        // Starts from the base hash and folds in each field with 31, so objects equal under equals
        // hash the same.
        var result = super.hashCode()
        result = result * 31 + headerName.hashCode()
        result = result * 31 + headerValue.hashCode()
		return result
	}
	// endregion

	// region Overridden Methods
	override fun writeToParcel(
		parcel: Parcel,
		flags: Int
	) {
		// Base fields go first, then headerName and headerValue; the parcel constructor reads them
		// back in this order.
		super.writeToParcel(parcel, flags)
        parcel.writeString(headerName)
        parcel.writeString(headerValue)
	}
	// endregion

	// region Companion Object
	// -----------------------------------------------------------------------------------------------------------------
	//    Companion Object
	// -----------------------------------------------------------------------------------------------------------------
	companion	object CREATOR: Parcelable.Creator<ManagePriceBreakdownDetail> {
		override fun	createFromParcel(
			source: Parcel
		):	ManagePriceBreakdownDetail {
			return ManagePriceBreakdownDetail(source)
		}

		override fun	newArray(
			size: Int
		):	Array<ManagePriceBreakdownDetail?> {
			return arrayOfNulls(size)
		}
	}

}
