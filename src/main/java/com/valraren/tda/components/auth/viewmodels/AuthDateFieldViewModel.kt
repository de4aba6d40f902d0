/*
 * Holds a labelled date input field that can be saved to and restored from a Parcel, and formats
 * its current date for display. The public constructor sets the texts and an initial date, and
 * date stays mutable afterwards. The private parcel constructor, reached through CREATOR, reads
 * fields in exactly the order writeToParcel writes them.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class AuthDateFieldViewModel : AuthBaseViewModel {
    val label: String?
    val hint: String?
    val tip: String?
    val fieldName: String?
    var date: Date?

    constructor(
        viewModelType: Int,
        label: String? = null,
        tip: String? = null,
        hint: String? = null,
        fieldName: String? = null,
        defaultValue: Date? = null
    ) : super(
        viewModelType,
        -1
    ) {
        this.label = label
        this.hint = hint
        this.tip = tip
        this.fieldName = fieldName
        date = defaultValue
    }

    private constructor(parcel: Parcel) : super(parcel) {
        label = parcel.readString()
        hint = parcel.readString()
        tip = parcel.readString()
        fieldName = parcel.readString()
        // writeValue stores the epoch milliseconds boxed or a null marker, so an unset date comes
        // back as null, not as epoch zero.
        date = (parcel.readValue(Long::class.java.classLoader) as Long?)?.let { Date(it) }
    }

    /**
     * Resolved on first access, so restoring from a Parcel never touches DateUtilsHolder.
     */
    val formatter: DateHelper by lazy {
        DateUtilsHolder.getDefault()
    }

    fun formatDate(): String =
        formatter.getStringFromDate(date, TuiDateFormat.FORMAT_TUI_DATE_PICKER)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(label)
        dest.writeString(hint)
        dest.writeString(tip)
        dest.writeString(fieldName)
        // Storing time rather than the Date keeps the parcel independent of Date's own
        // serialization.
        dest.writeValue(date?.time)
    }

    companion object CREATOR : Parcelable.Creator<AuthDateFieldViewModel> {
        override fun createFromParcel(source: Parcel) = AuthDateFieldViewModel(source)
        override fun newArray(size: Int) = arrayOfNulls<AuthDateFieldViewModel>(size)
    }
}
