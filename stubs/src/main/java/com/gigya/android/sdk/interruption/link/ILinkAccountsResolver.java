/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): resolves a
 * login that conflicts with existing accounts.
 */
package com.gigya.android.sdk.interruption.link;

import com.gigya.android.sdk.interruption.link.models.ConflictingAccounts;

public interface ILinkAccountsResolver {

    ConflictingAccounts getConflictingAccounts();
}
