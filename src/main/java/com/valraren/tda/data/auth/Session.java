/*
 * Holds a user's login state: free-form credential parameters, the current booking, token data
 * keyed by lower-cased identifier, and optional group customer account info, with Gson field names
 * fixed by SerializedName. Token lookups go through findTokenData. Methods taking a CentricAuth
 * first ask it for an identifier via getTokenString, then read username or password from that
 * token's params. isLoggedIn is true when a group account holds a valid token or when any token
 * data is stored.
 */
package com.valraren.tda.data.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valraren.tda.data.models.api.auth.TokenData;

import io.reactivex.Single;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;
import app.system.StringUtils;

public class Session implements Serializable {

    @SerializedName("credentialsParams")
    public Map<String, String> credentialsParams = Collections.emptyMap();

    @SerializedName("currentBooking")
    public BookingIdentifier currentBooking = BookingIdentifier.EMPTY;

    /** This property auto initiates to empty map. */
    @SerializedName("tokenDataMap")
    public Map<String, TokenData> tokenDataMap = new HashMap<>();

    @SerializedName("groupCustomerAccountAuthInfo")
    @Nullable
    public GroupCustomerAccountAuthInfo groupCustomerAccountAuthInfo;

    public Session() {
    }

    @NonNull
    public static Session empty() {
        return createDefault();
    }

    @NonNull
    public static Session createDefault() {
        final Session session = new Session();
        session.setCurrentBooking(BookingIdentifier.EMPTY);
        return session;
    }

    public void putTokenData(final TokenData tokenData) {
        // Keys are lower-cased here and in findTokenData and removeTokenData, so identifiers match
        // case-insensitively: data put under "ABC1" is found by "abc1". A second token with the
        // same lower-cased identifier replaces the first.
        tokenDataMap.put(tokenData.getIdentifier().toLowerCase(), tokenData);
    }

    @Nullable
    public String getAdditionalInfo() {
        return getCredential("additionalInfo");
    }

    @Nullable
    public Map<String, String> getParams(@NonNull final String identifier) {
        final TokenData tokenData = findTokenData(identifier);
        return tokenData != null ? tokenData.getParams() : null;
    }

    @Nullable
    public AuthenticationToken getAuthenticationToken(@NonNull final CentricAuth centricAuth) {
        return centricAuth.getAuthenticationToken(this);
    }

    public Map<String, String> getCredentialsParams() {
        return credentialsParams;
    }

    public BookingIdentifier getCurrentBooking() {
        return currentBooking;
    }

    @Nullable
    public GroupCustomerAccountAuthInfo getGroupCustomerAccountAuthInfo() {
        return groupCustomerAccountAuthInfo;
    }

    @NonNull
    public String getCredential(final String key) {
        // A missing key yields an empty string rather than null, and getAdditionalInfo inherits
        // this behaviour.
        final String value = credentialsParams.get(key);
        return value != null ? value : "";
    }

    @Nullable
    public String getPassword(@NonNull final CentricAuth centricAuth) {
        final TokenData tokenData = getTokenData(centricAuth);
        // Null when no token data matches; otherwise whatever the params map holds under
        // "password", which may itself be null.
        return tokenData != null ? tokenData.getParams().get("password") : null;
    }

    @Nullable
    public TokenData getTokenData(@NonNull final CentricAuth centricAuth) {
        // A null or empty identifier from the CentricAuth means no token applies, so null is
        // returned without touching the map.
        final String pathToTokenData = centricAuth.getTokenString(this);
        if (StringUtils.isNullOrEmpty(pathToTokenData)) {
            return null;
        }
        return findTokenData(pathToTokenData);
    }

    @Nullable
    public TokenData findTokenData(@NonNull final String identifier) {
        return tokenDataMap.get(identifier.toLowerCase());
    }

    @Nullable
    public String getUsername(@NonNull final CentricAuth centricAuth) {
        final TokenData tokenData = getTokenData(centricAuth);
        return tokenData != null ? tokenData.getParams().get("username") : null;
    }

    public boolean isLoggedIn() {
        return isGroupCustomerAccount() || !tokenDataMap.isEmpty();
    }

    public final boolean isGroupCustomerAccount() {
        // A stored group account counts only when its own hasValidToken check passes.
        return groupCustomerAccountAuthInfo != null && groupCustomerAccountAuthInfo.hasValidToken();
    }

    @NonNull
    public Single<ReAuthenticationResult> reAuthenticate(@NonNull final CentricAuth centricAuth) {
        return centricAuth.reAuthenticate(this);
    }

    public void removeTokenData(final String identifier) {
        // Besides dropping the token, resets the current booking to EMPTY when it matches the
        // removed identifier, so the session does not keep pointing at a booking whose token is
        // gone.
        tokenDataMap.remove(identifier.toLowerCase());
        if (getCurrentBooking().matchesIdentifier(identifier)) {
            setCurrentBooking(BookingIdentifier.EMPTY);
        }
    }

    public void setCredentialsParams(@NonNull final Map<String, String> credentialsParams) {
        this.credentialsParams = credentialsParams;
    }

    public void setCurrentBooking(@NonNull final BookingIdentifier currentBooking) {
        this.currentBooking = currentBooking;
    }

    public void setGroupCustomerAccountAuthInfo(
            @Nullable final GroupCustomerAccountAuthInfo groupCustomerAccountAuthInfo) {
        this.groupCustomerAccountAuthInfo = groupCustomerAccountAuthInfo;
    }

    public void setMwToken(@NonNull final String identifier, @NonNull final String mwToken) {
        final TokenData tokenData = findTokenData(identifier);
        // Does nothing when no token data exists for the identifier; setPassword behaves the same
        // way.
        if (tokenData != null) {
            tokenData.setMwToken(mwToken);
        }
    }

    public void setPassword(final CentricAuth centricAuth, final String password) {
        final TokenData tokenData = getTokenData(centricAuth);
        if (tokenData != null) {
            // Writes the password into the params map that getUsername and getPassword later read
            // through getParams.
            final Map<String, String> params = tokenData.getParams();
            params.put("password", password);
        }
    }

    /**
     * Takes the given maps as they are, without copying them or lower-casing existing keys, and
     * leaves groupCustomerAccountAuthInfo null. Keys in pTokenDataMap must already be lower case
     * for findTokenData to match them.
     */
    public Session(
            final Map<String, String> pCredentialsParams,
            final BookingIdentifier pCurrentBooking,
            final Map<String, TokenData> pTokenDataMap
    ) {
        this.credentialsParams = pCredentialsParams;
        this.currentBooking = pCurrentBooking;
        this.tokenDataMap = pTokenDataMap;
    }

}
