/*
 * Holds an auth token record, made of an identifier, a string map of params and an mwToken, which
 * Gson fills by the serialized names and which can pass between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must use the same field order. Equality and
 * hashing use params and mwToken but not the identifier.
 */
package com.valraren.tda.data.models.api.auth;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class TokenData implements Parcelable {
    @SerializedName("identifier")
    private String identifier;
    @SerializedName("params")
    private Map<String, String> params;
    @SerializedName("mwToken")
    private String mwToken;

    public TokenData() {
    }

    public TokenData(
            final String identifier,
            final Map<String, String> params,
            final String mwToken
    ) {
        this.identifier = identifier;
        this.mwToken = mwToken;
        this.params = params;
    }

    /**
     * Reads in the same order writeToParcel writes: identifier, params, mwToken. Changing one side
     * without the other shifts every later value.
     */
    public TokenData(final Parcel in) {
        // After unparceling, params is always a non-null map, empty when a null map was written;
        // the other constructors keep whatever map they are given.
        params = new HashMap<>();
        identifier = in.readString();
        final Map<String, String> readParams = in.readHashMap(params.getClass().getClassLoader());
        if (readParams != null) {
            params.putAll(readParams);
        }
        mwToken = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(identifier);
        dest.writeMap(params);
        dest.writeString(mwToken);
    }

    @Override
    public boolean equals(final Object o) {

        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TokenData tokenData = (TokenData) o;

        // Two tokens with different identifiers but equal params and mwToken compare equal;
        // hashCode uses the same two fields, so the contract holds.
        if (params != null ? !params.equals(tokenData.params) : tokenData.params != null) {
            return false;
        }
        return mwToken != null ? mwToken.equals(tokenData.mwToken) : tokenData.mwToken == null;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getMwToken() {
        return mwToken;
    }

    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public int hashCode() {
        int result = params != null ? params.hashCode() : 0;
        result = 31 * result + (mwToken != null ? mwToken.hashCode() : 0);
        return result;
    }

    public void setMwToken(final String mwToken) {
        this.mwToken = mwToken;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds one line per field, plus one "param: key : value" line for each map entry in the
        // map's iteration order.
        final StringBuilder result = new StringBuilder();
        result.append("Identifier: ").append(identifier).append("\n");
        if (this.params != null) {
            for (final Map.Entry<String, String> entry : this.params.entrySet()) {
                result.append("param: ").append(entry.getKey())
                        .append(" : ").append(entry.getValue()).append("\n");
            }
        }
        result.append("MwToken: ").append(mwToken).append("\n");
        return result.toString();
    }

    public static final Creator<TokenData> CREATOR = new Creator<TokenData>() {
        @Override
        public TokenData createFromParcel(final Parcel in) {
            return new TokenData(in);
        }

        @Override
        public TokenData[] newArray(final int size) {
            return new TokenData[size];
        }
    };
}
