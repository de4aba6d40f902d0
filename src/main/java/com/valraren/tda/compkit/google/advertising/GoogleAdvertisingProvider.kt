/*
 * Marker type for the advertising provider; it declares no members.
 */
package com.valraren.tda.compkit.google.advertising

interface GoogleAdvertisingProvider
