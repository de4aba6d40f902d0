package com.valraren.tda.data.storage.cache

import java.util.Date

/**
 * The history the native review prompt is decided on: when it was shown, the app sessions, and
 * the last positive answer.
 */
interface INativeReviewPrefs {

    fun addPromptDate()

    fun getPromptDates(): List<Date>

    fun addSessionDate()

    fun getSessionDates(): List<Date>

    fun setPromptPositiveAnswer(value: Date?)

    fun getPromptPositiveAnswer(): Date?
}
