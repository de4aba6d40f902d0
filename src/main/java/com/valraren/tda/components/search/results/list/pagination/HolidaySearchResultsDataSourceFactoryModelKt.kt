/*
 * Sets the timeout in milliseconds passed when querying cached results.
 */
package com.valraren.tda.components.search.results.list.pagination

internal const val CACHE_TIME_OUT = 30 * 60 * 1000L // 30 minutes
