/*
 * Marker interface with no members, implemented by AndroidSharedPreferences alongside Preferences.
 */
package com.valraren.tda.data.storage.cache

interface HomeCardsPrefs {}
