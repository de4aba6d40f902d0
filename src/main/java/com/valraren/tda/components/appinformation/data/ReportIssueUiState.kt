/*
 * Closed set of states for the report-issue screen: a loading flag, a success message resource, or
 * an error title and subtitle.
 */
package com.valraren.tda.components.appinformation.data

import androidx.annotation.StringRes

sealed class ReportIssueUiState {
    data class Loading(val isLoading: Boolean) : ReportIssueUiState()
    data class Success(@StringRes val message: Int) : ReportIssueUiState()
    data class Error(@StringRes val title: Int, val subtitle: Int) : ReportIssueUiState()
}
