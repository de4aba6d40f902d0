/*
 * Holds a countdown card's optional target date and its display strings. The main constructor
 * loads the four time-unit labels and the share label from the StringProvider, then builds text
 * from a fixed heading and the translation of the second entry of pre. The parcel constructor and
 * writeToParcel move the same fields in the same order, with -1 standing for a null date. equals
 * and hashCode cover the date, the built texts and the card identifiers but not the titles or
 * shareText, so models differing only in those labels are equal.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.R
import com.valraren.tda.core.resources.StringProvider
import java.util.Date

class CountDownCardUIModel : HighlightsBaseUIModel {
    val date: Date?
    var text: String = ""
    var dateText: String = ""
    /**
     * Passed to the base constructor and also stored here, so equals, hashCode and the parcel
     * include it.
     */
    private val cardId: Int
    override val cardType: String
    override val analyticsEventName: String?

    lateinit var secondsTitle: String
    /**
     * These lateinit labels are assigned in both constructors, so reading them after construction
     * does not throw.
     */
    lateinit var minutesTitle: String
    lateinit var hoursTitle: String
    lateinit var daysTitle: String
    lateinit var shareText: String

    constructor(
        date: Date?,
        pre: List<String>?,
        type: Int,
        cardId: Int,
        cardType: String,
        analyticsEventName: String?,
        stringProvider: StringProvider
    ) : super(
        type = type,
        cardId = cardId,
        cardType = cardType,
        analyticsEventName = analyticsEventName
    ) {
        this.date = date
        this.cardId = cardId
        this.cardType = cardType
        this.analyticsEventName = analyticsEventName
        secondsTitle = stringProvider.getString(R.string.core_common_seconds_label)
        minutesTitle = stringProvider.getString(R.string.core_common_minutes_label)
        hoursTitle = stringProvider.getString(R.string.core_common_hours_label)
        daysTitle = stringProvider.getString(R.string.core_common_days_label)
        shareText = stringProvider.getString(R.string.Action_label_share)
        // Runs last and fills both dateText and text.
        buildCountdownText(pre, stringProvider)
    }

    /**
     * Titles, shareText and dateText are read back from the parcel after text, so a restored
     * model matches the one that was written.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // -1 marks a missing date
        val time = parcel.readLong()
        date = if (time == -1L) null else Date(time)
        cardId = parcel.readInt()
        // orEmpty turns a null string read back into "" so this non-null field stays non-null.
        cardType = parcel.readString().orEmpty()
        analyticsEventName = parcel.readString()
        text = parcel.readString().orEmpty()
        secondsTitle = parcel.readString().orEmpty()
        minutesTitle = parcel.readString().orEmpty()
        hoursTitle = parcel.readString().orEmpty()
        daysTitle = parcel.readString().orEmpty()
        shareText = parcel.readString().orEmpty()
        dateText = parcel.readString().orEmpty()
    }

    /**
     * Returns pre[1], or "" when pre is null or has fewer than two entries; ["a", "b"] gives "b"
     * and ["a"] gives "".
     */
    private fun pickSecondEntry(
        pre: List<String>?
    ) = pre?.getOrNull(1).orEmpty()

    private fun buildCountdownText(pre: List<String>?, stringProvider: StringProvider) {
        val countdown = stringProvider.getString(R.string.homecards_countdown_ImOffTo)
        // The picked entry goes through getTranslation rather than being shown as is.
        dateText = stringProvider.getTranslation(pickSecondEntry(pre))
        // The heading and the translated date sit on two lines; heading H and date D give "H\nD".
        text = "$countdown\n$dateText"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        // The base fields must match as well before this class's own fields are compared.
        if (!super.equals(other)) return false

        other as CountDownCardUIModel

        if (date != other.date) return false
        if (text != other.text) return false
        if (dateText != other.dateText) return false
        if (cardId != other.cardId) return false
        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false

        return true
    }

    /**
     * Mixes the same fields that equals compares, multiplying by 31 at each step, so equal models
     * hash alike; a null date or analyticsEventName adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + text.hashCode()
        result = 31 * result + dateText.hashCode()
        result = 31 * result + cardId.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (analyticsEventName?.hashCode() ?: 0)
        return result
    }

    /**
     * The write order must mirror the parcel constructor: base fields, time, cardId, cardType,
     * analyticsEventName, text, the four titles, shareText, dateText.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeLong(date?.time ?: -1)
        parcel.writeInt(cardId)
        parcel.writeString(cardType)
        parcel.writeString(analyticsEventName)
        parcel.writeString(text)
        parcel.writeString(secondsTitle)
        parcel.writeString(minutesTitle)
        parcel.writeString(hoursTitle)
        parcel.writeString(daysTitle)
        parcel.writeString(shareText)
        parcel.writeString(dateText)
    }

    /**
     * Android looks up a Parcelable's static CREATOR by that name; this one rebuilds the model
     * through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<CountDownCardUIModel> {
        override fun createFromParcel(parcel: Parcel): CountDownCardUIModel {
            return CountDownCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<CountDownCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
