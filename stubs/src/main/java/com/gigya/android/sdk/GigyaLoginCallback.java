/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): the callback of
 * login-type calls, which can also be interrupted by conflicting accounts.
 */
package com.gigya.android.sdk;

import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver;

public abstract class GigyaLoginCallback<T> extends GigyaCallback<T> {

    public void onConflictingAccounts(GigyaApiResponse response, ILinkAccountsResolver resolver) {
    }
}
