/*
 * Holds several date-time values (original, ISO, UTC and a Unix timestamp) with a zone name,
 * offset, abbreviation and a text message. Jackson fills it from JSON keys, and it moves between
 * Android components as a Parcelable. Parceling goes through writeToParcel and the Parcel
 * constructor, which must handle the same fields in the same order; CREATOR routes unparceling to
 * that constructor. getDisplayDateTime uses the noTimezoneData flag to choose which stored
 * date-time to show. equals and hashCode cover every field.
 */
package com.valraren.network.serialization.datetime;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

/**
 * Data class to store Date/Time information with its time zone data.
 */
public class TimeZoneData implements Parcelable {

    /**
     * Android rebuilds instances through this static creator: createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<TimeZoneData> CREATOR = new Parcelable.Creator<TimeZoneData>() {
        @Override
        public TimeZoneData createFromParcel(final Parcel source) {
            return new TimeZoneData(source);
        }

        @Override
        public TimeZoneData[] newArray(final int size) {
            return new TimeZoneData[size];
        }
    };

    /**
     * Jackson binds each annotated private field directly by the JSON key given, so no setter is
     * needed; a key missing from the JSON leaves the field null, or false or 0 for the primitives.
     */
    @JsonProperty("noTimezoneData")
    private boolean noTimezoneData;
    @JsonProperty("timezoneName")
    private String timezoneName;
    @JsonProperty("originalDateTime")
    private DateTime originalDateTime;
    @JsonProperty("isoDateTime")
    private DateTime isoDateTime;
    /**
     * utcDateTime, timezoneAbbreviation and unixTimestamp have no getters or setters here; only
     * Jackson or the Parcel constructor sets them, and only parceling, equals and hashCode read
     * them.
     */
    @JsonProperty("utcDateTime")
    private DateTime utcDateTime;
    @JsonProperty("timeTbdMessage")
    private String timeTbdMessage;
    @JsonProperty("offset")
    private String offset;
    @JsonProperty("timezoneAbbreviation")
    private String timezoneAbbreviation;
    @JsonProperty("unixTimestamp")
    private long unixTimestamp;


    public DateTime getIsoDateTime() {
        return isoDateTime;
    }

    /**
     * When noTimezoneData is true this returns originalDateTime, otherwise isoDateTime; the field
     * not chosen is ignored, and the chosen one may be null if the JSON lacked it.
     */
    public DateTime getDisplayDateTime() {
        return noTimezoneData ? originalDateTime
                : isoDateTime;
    }

    public String getOffset() {
        return offset;
    }

    public DateTime getOriginalDateTime() {
        return originalDateTime;
    }

    public String getTimeTbdMessage() {
        return timeTbdMessage;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public boolean isNoTimezoneData() {
        return noTimezoneData;
    }

    public void setIsoDateTime(final DateTime isoDateTime) {
        this.isoDateTime = isoDateTime;
    }

    public void setNoTimezoneData(final boolean noTimezoneData) {
        this.noTimezoneData = noTimezoneData;
    }

    public void setOffset(final String offset) {
        this.offset = offset;
    }

    public void setOriginalDateTime(final DateTime originalDateTime) {
        this.originalDateTime = originalDateTime;
    }

    public void setTimeTbdMessage(final String timeTbdMessage) {
        this.timeTbdMessage = timeTbdMessage;
    }

    public void setTimezoneName(final String timezoneName) {
        this.timezoneName = timezoneName;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order here must match the read order in the Parcel constructor. Every field is
        // written.
        dest.writeByte((byte) (this.noTimezoneData ? 1 : 0));
        // A null string is written as "" so the reader can test it with TextUtils.isEmpty; as a
        // result, a field that held an empty string also comes back as null.
        dest.writeString(this.timezoneName == null ? "" : this.timezoneName);
        dest.writeString(this.timeTbdMessage == null ? "" : this.timeTbdMessage);
        dest.writeString(this.offset == null ? "" : this.offset);
        // Date-times are written as their toString ISO-8601 text and rebuilt with DateTime.parse
        // on the read side.
        dest.writeString(this.isoDateTime != null ? this.isoDateTime.toString() : "");
        dest.writeString(this.originalDateTime != null ? this.originalDateTime.toString() : "");
        dest.writeString(this.utcDateTime != null ? this.utcDateTime.toString() : "");
        dest.writeString(this.timezoneAbbreviation == null ? "" : this.timezoneAbbreviation);
        // The long is written as is, with no null marker, so a value never set arrives as 0.
        dest.writeLong(this.unixTimestamp);
    }

    /**
     * Jackson uses this no-argument constructor before filling the annotated fields; until then
     * every field is null, false or 0.
     */
    public TimeZoneData() {

    }

    /**
     * Reads the flag byte, three plain strings, three date-time strings, the abbreviation and the
     * long, in writeToParcel's order; an empty string leaves its field null instead of setting it
     * to "".
     */
    public TimeZoneData(final Parcel in) {
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        this.noTimezoneData = in.readByte() != 0;
        final String readPrefs = in.readString();
        if (!TextUtils.isEmpty(readPrefs)) {
            this.timezoneName = readPrefs;
        }
        final String readCurrency = in.readString();
        if (!TextUtils.isEmpty(readCurrency)) {
            this.timeTbdMessage = readCurrency;
        }
        final String readOffset = in.readString();
        if (!TextUtils.isEmpty(readOffset)) {
            this.offset = readOffset;
        }
        final String readIsoDate = in.readString();
        if (!TextUtils.isEmpty(readIsoDate)) {
            // DateTime.parse throws on text it cannot parse, so this relies on the string having
            // come from DateTime.toString in writeToParcel.
            this.isoDateTime = DateTime.parse(readIsoDate);
        }
        final String readOriginalDate = in.readString();
        if (!TextUtils.isEmpty(readOriginalDate)) {
            this.originalDateTime = DateTime.parse(readOriginalDate);
        }
        final String readUtcDate = in.readString();
        if (!TextUtils.isEmpty(readUtcDate)) {
            this.utcDateTime = DateTime.parse(readUtcDate);
        }
        final String readAbbreviation = in.readString();
        if (!TextUtils.isEmpty(readAbbreviation)) {
            this.timezoneAbbreviation = readAbbreviation;
        }
        this.unixTimestamp = in.readLong();
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with the usual multiplier of 31; each null field adds 0.
        int result = (noTimezoneData ? 1 : 0);
        result = 31 * result + (originalDateTime != null ? originalDateTime.hashCode() : 0);
        result = 31 * result + (isoDateTime != null ? isoDateTime.hashCode() : 0);
        result = 31 * result + (utcDateTime != null ? utcDateTime.hashCode() : 0);
        result = 31 * result + (timezoneName != null ? timezoneName.hashCode() : 0);
        result = 31 * result + (timeTbdMessage != null ? timeTbdMessage.hashCode() : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        result = 31 * result + (timezoneAbbreviation != null ? timezoneAbbreviation.hashCode() : 0);
        // The long is reduced to an int by XOR-ing its high and low 32 bits: for unixTimestamp
        // 0x100000005 the high half 1 XOR the low half 5 gives 4.
        result = 31 * result + (int) (unixTimestamp ^ (unixTimestamp >>> 32));
        return result;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeZoneData)) {
            return false;
        }

        final TimeZoneData that = (TimeZoneData) o;

        // The flag and the timestamp are compared first; a difference in either returns false
        // before any object field is examined.
        if (noTimezoneData != that.noTimezoneData) {
            return false;
        }
        if (unixTimestamp != that.unixTimestamp) {
            return false;
        }
        // A null field never matches, not even a null field of the other instance.
        if (originalDateTime == null || !originalDateTime.equals(that.originalDateTime)
                || that.originalDateTime == null) {
            return false;
        }
        if (isoDateTime == null || !isoDateTime.equals(that.isoDateTime)
                || that.isoDateTime == null) {
            return false;
        }
        if (utcDateTime == null || !utcDateTime.equals(that.utcDateTime)
                || that.utcDateTime == null) {
            return false;
        }
        if (timezoneName == null || !timezoneName.equals(that.timezoneName)
                || that.timezoneName == null) {
            return false;
        }
        if (timeTbdMessage == null || !timeTbdMessage.equals(that.timeTbdMessage)
                || that.timeTbdMessage == null) {
            return false;
        }
        if (offset == null || !offset.equals(that.offset) || that.offset == null) {
            return false;
        }
        // The last field decides the result directly: true only when both abbreviations are
        // non-null and equal.
        return timezoneAbbreviation != null && timezoneAbbreviation.equals(that.timezoneAbbreviation)
                && that.timezoneAbbreviation != null;

    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
