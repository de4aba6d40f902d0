package com.valraren.tda.components.search.holiday.form.duration

/**
 * Asks the holiday search form to fetch its durations again, after a picker changed a criterion
 * the durations depend on.
 */
interface RefetchDurationPublisher {
    fun publish()
}
