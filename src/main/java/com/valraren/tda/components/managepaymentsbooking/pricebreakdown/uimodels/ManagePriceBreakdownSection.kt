/*
 * Holds one price row for the breakdown list: a name and a value, plus an optional secondary name
 * and value, always typed PRICE_SECTION. Parcelling writes the base fields and then the four
 * strings. The parcel constructor skips the base fields by reading them into a throwaway
 * BaseViewModel, reads the strings in the same order, and hands them to the main constructor.
 * Equality and hashing extend the base class's with all four strings.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ManagePriceBreakdownSection: ManagePriceBreakdownBaseViewModel {

    /**
     * The sub-values default to null, and the row keeps them null rather than empty.
     */
    constructor(priceName: String, priceValue: String, subPriceName: String? = null, subPriceValue: String? = null): super(
        modelType = Types.PRICE_SECTION
    ) {
        this.priceName = priceName
        this.priceValue = priceValue
        this.subPriceName = subPriceName
        this.subPriceValue = subPriceValue
    }

    val priceName: String
    val priceValue: String

    val subPriceName: String?
    val subPriceValue: String?

    // region Constructors
    /**
     * Creates an instance from the given parcel from which it initializes the field members.
     *
     * @param parcel
     *        the parcel associated to a given instance to read the field members.
     */
    constructor(
        parcel: Parcel
    )   :   this(
        priceName = BaseViewModel(parcel).let { parcel.readString().orEmpty() },
        priceValue = parcel.readString().orEmpty(),
        subPriceName = parcel.readString(),
        subPriceValue = parcel.readString()
    )

	// region Equals
	override fun equals(
		other: Any?
	):	Boolean {
        var isEqual: Boolean

        if(this === other) {
            isEqual = true
        } else if(other !is ManagePriceBreakdownSection) {
            isEqual = false
        } else if(super.equals(other)) {
            // This runs only once the type and base state match. The nullable sub-fields compare
            // with ==, so two nulls are equal but null and an empty string are not.
            if (priceName != other.priceName) {
                isEqual = false
            } else if (priceValue != other.priceValue) {
                isEqual = false
            } else if (subPriceName != other.subPriceName) {
                isEqual = false
            } else if (subPriceValue != other.subPriceValue) {
                isEqual = false
            } else
                isEqual = true
        }	else {
			isEqual = false
		}

		return isEqual
	}
	// endregion

	// region Hash Code
	override fun hashCode():	Int {
        var result = super.hashCode()
        result = result * 31 + priceName.hashCode()
        result = result * 31 + priceValue.hashCode()
        // A null sub-field hashes as 0, which agrees with equals treating two nulls as equal.
        result = result * 31 + (subPriceName?.hashCode() ?: 0)
        result = result * 31 + (subPriceValue?.hashCode() ?: 0)
		return result
	}
	// endregion

	// region Overridden Methods
	override fun writeToParcel(
		parcel: Parcel,
		flags: Int
	) {
		// Base fields go first, and the parcel constructor relies on this exact order. Adding or
		// reordering a write needs the same change on the read side.
		super.writeToParcel(parcel, flags)
        parcel.writeString(priceName)
        parcel.writeString(priceValue)
        // writeString keeps null, so absent sub-values come back as null after a round trip; only
        // the name and value reads apply orEmpty.
        parcel.writeString(subPriceName)
        parcel.writeString(subPriceValue)
	}
	// endregion

	// region Companion Object
	// -----------------------------------------------------------------------------------------------------------------
	//    Companion Object
	// -----------------------------------------------------------------------------------------------------------------
	companion	object CREATOR: Parcelable.Creator<ManagePriceBreakdownSection> {
		override fun	createFromParcel(
			source: Parcel
		):	ManagePriceBreakdownSection {
			return ManagePriceBreakdownSection(source)
		}

		override fun	newArray(
			size: Int
		):	Array<ManagePriceBreakdownSection?> {
			return arrayOfNulls(size)
		}
	}
}
