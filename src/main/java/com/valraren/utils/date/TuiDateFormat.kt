package com.valraren.utils.date

/**
 * The date patterns of the app, for SimpleDateFormat. API dates and timestamps are ISO-8601
 * (FORMAT_DATE, FORMAT_*_TIMESTAMP); the others are for display.
 */
enum class TuiDateFormat(val pattern: String) {
    FORMAT_DATE("yyyy-MM-dd"),
    FORMAT_ZONE_TIMESTAMP("yyyy-MM-dd'T'HH:mm:ssXXX"),
    FORMAT_ZONE_HOMECARDS_TIMESTAMP("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
    FORMAT_WITHOUT_ZONE_TIMESTAMP("yyyy-MM-dd'T'HH:mm:ss"),
    FORMAT_SIMPLE_DATE("dd/MM/yyyy"),
    FORMAT_SIMPLE_TIME("HH:mm"),
    FORMAT_TUI_DATE_PICKER("dd MMM yyyy"),
    FORMAT_TUI_DATE_PICKER_WITH_DASHES("dd-MM-yyyy"),
    FORMAT_TUI_DATE_WITH_DAY_OF_WEEK("EEE dd MMM yyyy"),
    FORMAT_RESULTS_DATE("d MMM yyyy"),
    FORMAT_FLIGHT_HEADER_DATE("EEE dd MMM"),
    FORMAT_DAY_OF_WEEK("EEEE"),
    FORMAT_MONTH("MMMM"),
    FORMAT_ABBREVIATED_MONTH("MMM"),
    FORMAT_MESSAGES_TIMESTAMP("dd/MM/yyyy"),
    FORMAT_TDA_CHAT_MESSAGES_TIMESTAMP("dd/MM/yyyy HH:mm"),
}
