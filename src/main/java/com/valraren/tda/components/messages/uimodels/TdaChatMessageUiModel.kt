/*
 * Chat message UI model carrying text, title, creation date, preformatted date and a status. It
 * round-trips through a Parcel: writeToParcel emits the base fields, then its own fields in a
 * fixed order that the private parcel constructor reads back, with the date turned into and out of
 * a string by the shared formatter. copy, equals and hashCode all cover the same five fields, and
 * equals and hashCode also defer to the base state.
 */
package com.valraren.tda.components.messages.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class TdaChatMessageUiModel : BaseTdaChatUiModel {

    /**
     * Status defaults to 2 here, in the constructor and when a null status is parcelled.
     */
    var status: Int? = 2

    /**
     * The lazy delegate exists before any constructor body runs, so the parcel constructor can
     * already use it to parse the date.
     */
    val formatter: DateHelper by lazy { DateUtilsHolder.default }

    val message: String
    val created: Date
    val formattedCreated: String
    private val title: String

    constructor(
        type: Int,
        message: String,
        created: Date = Date(),
        formattedCreated: String = "",
        title: String = "",
        id: Int,
        status: Int? = 2,
    ) : super(
        type = type,
        id = id
    ) {
        this.message = message
        this.created = created
        this.formattedCreated = formattedCreated
        this.title = title
        this.status = status
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // Reads must follow writeToParcel's order: message, title, created, formattedCreated,
        // status; a null string becomes empty.
        message = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        // The creation date is parcelled as a zone timestamp string
        created = formatter.parse(parcel.readString(), TuiDateFormat.FORMAT_ZONE_TIMESTAMP) ?: Date()
        formattedCreated = parcel.readString().orEmpty()
        // Read as a plain int, so a model rebuilt from a parcel never has a null status.
        status = parcel.readInt()
    }

    /**
     * Builds a new instance with the same values; the Date is the same object, and a null id
     * becomes -1.
     */
    fun copy(): TdaChatMessageUiModel {
        return TdaChatMessageUiModel(
            type = modelType,
            message = message,
            created = created,
            formattedCreated = formattedCreated,
            title = title,
            id = id ?: -1,
            status = status
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TdaChatMessageUiModel) return false
        // Base-class state must match before this class's own fields are compared.
        if (!super.equals(other)) return false

        if (message != other.message) return false
        if (title != other.title) return false
        if (created != other.created) return false
        if (formattedCreated != other.formattedCreated) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + formattedCreated.hashCode()
        // Fields are mixed in the same order as equals with the usual 31 multiplier; a null status
        // counts as 0.
        result = 31 * result + (status ?: 0)
        return result
    }

    override fun toString(): String {
        return "TdaChatMessageUiModel(" +
                "message='$message', " +
                "title='$title', " +
                "created=$created, " +
                "formattedCreated=$formattedCreated, " +
                "status=$status)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(message)
        parcel.writeString(title)
        // The Date goes out as a zone timestamp string, the form the parcel constructor parses
        // back.
        parcel.writeString(formatter.format(created, TuiDateFormat.FORMAT_ZONE_TIMESTAMP))
        parcel.writeString(formattedCreated)
        // A null status is written as 2, so it is read back as 2.
        parcel.writeInt(status ?: 2)
    }

    /**
     * Holds only Type, a source-retained annotation that does not exist at runtime.
     */
    object MessageStatus {

        @Retention(AnnotationRetention.SOURCE)
        annotation class Type

    }

    /**
     * Naming the companion CREATOR yields the static CREATOR field that Android's Parcelable
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<TdaChatMessageUiModel> {

        override fun createFromParcel(parcel: Parcel): TdaChatMessageUiModel {
            return TdaChatMessageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TdaChatMessageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
