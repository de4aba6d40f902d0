/*
 * Holds the flags (enabled, expanded, tracked, viewed), a label and an optional date for one
 * flight analytics item, and lets it travel through an Android Parcel. writeToParcel and the
 * Parcel constructor must use the same field order: the date as a long, then the four flags as
 * bytes, then the label.
 */
package com.valraren.tda.components.flight.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class FlightAnalyticsModel implements Parcelable {
    public boolean enabled;

    public boolean expanded;

    public boolean tracked;

    public boolean viewed;
    public String label;

    public Date date;

    public FlightAnalyticsModel(boolean enabled, String label) {
        this.enabled = enabled;
        this.label = label;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getTracked() {
        return tracked;
    }

    public boolean getViewed() {
        return viewed;
    }

    public boolean getExpanded() {
        return expanded;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setTracked(boolean tracked) {
        this.tracked = tracked;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as the marker -1, which the Parcel constructor turns back into
        // null.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeByte(tracked ? (byte) 1 : (byte) 0);
        dest.writeByte(viewed ? (byte) 1 : (byte) 0);
        dest.writeByte(expanded ? (byte) 1 : (byte) 0);
        dest.writeByte(enabled ? (byte) 1 : (byte) 0);
        dest.writeString(label);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing one without the
     * other shifts every later field.
     */
    public FlightAnalyticsModel(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        // Any nonzero byte reads as true, matching the 1 or 0 written for each flag.
        this.tracked = in.readByte() != 0;
        this.viewed = in.readByte() != 0;
        this.expanded = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.label = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<FlightAnalyticsModel> CREATOR = new Creator<FlightAnalyticsModel>() {
        @Override
        public FlightAnalyticsModel createFromParcel(Parcel source) {
            return new FlightAnalyticsModel(source);
        }

        @Override
        public FlightAnalyticsModel[] newArray(int size) {
            return new FlightAnalyticsModel[size];
        }
    };
}
