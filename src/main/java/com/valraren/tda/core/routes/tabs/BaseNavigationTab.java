/*
 * Holds the fixed description of a navigation tab and carries it across Android Parcel boundaries:
 * an id, icon and title resource ids, a visibility flag and an optional Uri. Each of the three
 * public constructors fills a different subset of these: a visibility flag, a Uri (which also
 * raises uriSet), or neither, which leaves visible false. equals and hashCode cover the same six
 * fields, so tabs behave consistently in hash-based collections. writeToParcel and the Parcel
 * constructor must keep one shared field order. The nested FragmentKey is a separate parcelable
 * wrapper around a single string key.
 */
package com.valraren.tda.core.routes.tabs;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public abstract class BaseNavigationTab implements Parcelable {

    public BaseNavigationTab(final int pTabId, final int pIconResId, final int pTitleResId,
            final boolean pVisibleStatus) {
        tabId = pTabId;
        iconResId = pIconResId;
        titleResId = pTitleResId;
        visible = pVisibleStatus;
    }

    /**
     * Sets uriSet to true even when pUri is null, so isUriSet reports how the tab was built rather
     * than whether a Uri is present; visible keeps its default false.
     */
    public BaseNavigationTab(final int pTabId, final int pIconResId, final int pTitleResId,
            final Uri pUri) {
        tabId = pTabId;
        iconResId = pIconResId;
        titleResId = pTitleResId;
        uri = pUri;
        uriSet = true;
    }

    public BaseNavigationTab(final int pTabId, final int pIconResId, final int pTitleResId) {
        tabId = pTabId;
        iconResId = pIconResId;
        titleResId = pTitleResId;
        visible = false;
    }

    public Uri getUri() {
        return uri;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getTabId() {
        return tabId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public final boolean isUriSet() {
        return uriSet;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseNavigationTab)) {
            return false;
        }
        BaseNavigationTab other = (BaseNavigationTab) obj;
        // Two tabs are equal only when all six fields match, so a Uri-built tab with a null Uri
        // and a visibility-built tab with the same ids still differ through uriSet.
        return getTabId() == other.getTabId()
            && getTitleResId() == other.getTitleResId()
            && getIconResId() == other.getIconResId()
            && isVisible() == other.isVisible()
            && isUriSet() == other.isUriSet()
            && Objects.equals(getUri(), other.getUri());
    }

    public boolean isVisible() {
        return visible;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTabId(), getTitleResId(), getIconResId(), isVisible(),
                isUriSet(), getUri());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel pDest, final int pFlags) {
        // Write order is tabId, titleResId, iconResId, visible, uriSet, uri, which differs from
        // the field declaration order; the Parcel constructor reads in exactly this order, so any
        // change here must be mirrored there.
        pDest.writeInt(tabId);
        pDest.writeInt(titleResId);
        pDest.writeInt(iconResId);
        pDest.writeByte((byte) (visible ? 1 : 0));
        pDest.writeByte((byte) (uriSet ? 1 : 0));
        pDest.writeParcelable(uri, pFlags);
    }

    /**
     * Rebuilds a tab from a Parcel produced by writeToParcel; each boolean comes back from one
     * byte, and any non-zero value means true.
     */
    public BaseNavigationTab(final Parcel pIn) {
        tabId = pIn.readInt();
        titleResId = pIn.readInt();
        iconResId = pIn.readInt();
        visible = pIn.readByte() != 0;
        uriSet = pIn.readByte() != 0;
        uri = pIn.readParcelable(Uri.class.getClassLoader());
    }

    /** Unique id used for this tab. */
    public int tabId;

    /** Resource id for the icon used for this tab. */
    public int iconResId;

    /** Resource id for the title used for this tab. */
    public int titleResId;

    /** Whether this tab was created with a uri. */
    public boolean uriSet = false;

    public Uri uri = null;

    /** Information indicating if this tab is visible to the user. */
    public boolean visible;

    public static class FragmentKey implements Parcelable {
        public final String key;

        public FragmentKey(final String fragmentKey) {
            key = fragmentKey;
        }

        @Override
        public boolean equals(final Object obj) {
            // Compares only the key strings, which matches hashCode hashing the same string.
            return obj instanceof FragmentKey && ((FragmentKey) obj).key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel pDest, final int pFlags) {
            pDest.writeString(key);
        }

        public FragmentKey(final Parcel pIn) {
            key = pIn.readString();
        }

        public static final Creator<FragmentKey> CREATOR = new Creator<FragmentKey>() {
            @Override
            public FragmentKey createFromParcel(final Parcel pIn) {
                return new FragmentKey(pIn);
            }

            @Override
            public FragmentKey[] newArray(final int pSize) {
                return new FragmentKey[pSize];
            }
        };
    }

}
