package com.valraren.tda.data.storage.cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/**
 * Stores review-prompt history as JSON arrays of epoch millis in native_review_prefs.
 */
class NativeReviewPreferences(
    private val context: Context
) : INativeReviewPrefs {

    override fun addPromptDate() {
        val currentList = getPromptDates()
        // keeps the last 10 stored dates and appends the current one
        val newList = currentList.sorted().takeLast(10).map { it.time }.toMutableList()
        // The stored list therefore holds at most 11 dates; e.g. 11 stored entries become the
        // newest 10 plus now.
        newList.add(Date().time)

        saveJsonList(
            key = NATIVE_REVIEW_PROMPT_DATES,
            value = newList)
    }

    override fun getPromptDates(): List<Date> =
        getJsonList<Number>(NATIVE_REVIEW_PROMPT_DATES).map { Date(it.toLong()) }

    override fun addSessionDate() {
        val currentList = getSessionDates()
        // keeps the last 10 stored dates and appends the current one
        val newList = currentList.sorted().takeLast(10).map { it.time }.toMutableList()
        // Same 11-entry cap as addPromptDate.
        newList.add(Date().time)

        saveJsonList(
            key = NATIVE_REVIEW_SESSION_DATES,
            value = newList)
    }

    override fun getSessionDates(): List<Date> =
        getJsonList<Number>(NATIVE_REVIEW_SESSION_DATES).map { Date(it.toLong()) }

    override fun setPromptPositiveAnswer(value: Date?) {
        // A null date is stored as -1, which getDate reads back as null.
        getPreferences(context).edit()
            .putLong(NATIVE_REVIEW_PROMPT_POSITIVE_ANSWER, value?.time ?: -1L)
            .apply()
    }

    override fun getPromptPositiveAnswer(): Date? {
        return getDate(NATIVE_REVIEW_PROMPT_POSITIVE_ANSWER)
    }

    /**
     * The last positive answer as one property (app.review.prompt.property reads it so).
     */
    var nativeReviewPromptPositiveAnswer: Date?
        get() = getPromptPositiveAnswer()
        set(value) = setPromptPositiveAnswer(value)

    private fun getDate(key: String): Date? {
        val timestamp = getPreferences(context).getLong(key, -1L)
        // -1 marks a key that was never written.
        return if (timestamp != -1L) {
            Date(timestamp)
        } else {
            null
        }
    }

    private fun getPreferences(context: Context) =
        context.applicationContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    // Helper function to save JSON list to SharedPreferences
    private fun <T> saveJsonList(key: String, value: List<T>) {
        val json = Gson().toJson(value, object : TypeToken<List<T>>() {}.type)
        getPreferences(context).edit().putString(key, json).apply()
    }

    // Helper function to get JSON list from SharedPreferences
    @Suppress("UNCHECKED_CAST")
    private fun <T> getJsonList(key: String): List<T> {
        // An absent key reads as "[]", giving an empty list.
        return getPreferences(context).getString(key, "[]").let {
            Gson().fromJson<Any>(it, object : TypeToken<List<T>>() {}.type) as List<T>
        }
    }

    private companion object {
        const val PREFERENCE_NAME = "native_review_prefs"
        const val NATIVE_REVIEW_PROMPT_DATES = "native_review_promopt_dates"
        const val NATIVE_REVIEW_SESSION_DATES = "native_review_session_dates"
        const val NATIVE_REVIEW_PROMPT_POSITIVE_ANSWER = "native_review_prompt_positive_answer"
    }
}
