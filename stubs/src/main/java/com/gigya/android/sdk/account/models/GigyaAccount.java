/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): the account
 * type a Gigya instance works with. The app reads none of its fields.
 */
package com.gigya.android.sdk.account.models;

public class GigyaAccount {
}
