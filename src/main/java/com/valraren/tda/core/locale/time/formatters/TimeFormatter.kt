/*
 * Base class that gives formatters a default date helper, fetched lazily on first access.
 */
package com.valraren.tda.core.locale.time.formatters

import app.util.date.DateHelper
import app.util.date.DateUtilsHolder

abstract class TimeFormatter {
    protected val dateHelper: DateHelper by lazy { DateUtilsHolder.getDefault() }
}
