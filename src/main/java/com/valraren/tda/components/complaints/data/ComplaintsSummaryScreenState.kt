/*
 * Summary screen states: nothing to show, or issue label pairs shown as either Full or Available.
 */
package com.valraren.tda.components.complaints.data

sealed class ComplaintsSummaryScreenState {

    object Empty : ComplaintsSummaryScreenState()

    data class Full(val issues: List<Pair<String, String>>) : ComplaintsSummaryScreenState()

    data class Available(val issues: List<Pair<String, String>>) : ComplaintsSummaryScreenState()
}
