/*
 * Contract for summary data: any implementer must expose an excursion id.
 */
package com.valraren.tda.components.excursions.models

interface ExcursionSummaryData {
    val excursionId: String
}
