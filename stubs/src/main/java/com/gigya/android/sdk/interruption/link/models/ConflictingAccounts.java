/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): the accounts a
 * login conflicts with, as their login providers.
 */
package com.gigya.android.sdk.interruption.link.models;

import java.util.List;

public class ConflictingAccounts {

    private List<String> loginProviders;

    public List<String> getLoginProviders() {
        return loginProviders;
    }
}
