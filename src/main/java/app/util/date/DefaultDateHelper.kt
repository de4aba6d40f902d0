package app.util.date

/**
 * The app's date helper, the one DateUtilsHolder hands out.
 */
object DefaultDateHelper : DateHelper by DateHelperImpl.instance

/** Another name callers give the default date helper. */
typealias DateTimeHelper = DefaultDateHelper
