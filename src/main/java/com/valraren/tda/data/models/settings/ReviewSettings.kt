package com.valraren.tda.data.models.settings

/**
 * Omitted gaps fall back to the defaults below, but review has no default and may be null.
 */
data class ReviewSettings(
    val review: Review?, // link to the Review object
    val timeGapAfterPositiveAnswer: Long = TIME_GAP_DAYS_POSITIVE_ANSWER, // default time gap of one year
    val timeGapAfterNegativeAnswer: Long = TIME_GAP_DAYS_NEGATIVE_ANSWER, // default time gap of one week
    val timeGapAfterSession: Int = TIME_GAP_DAYS_SESSION, // default time gap in days after a session
    val timeGapAfterPrompt: Int = TIME_GAP_DAYS_PROMPTS // default time gap in days between prompts
) {
    /**
     * All defaults count days; answer gaps are Long, session and prompt gaps Int.
     */
    companion object {
        private const val TIME_GAP_DAYS_POSITIVE_ANSWER = 365L
        private const val TIME_GAP_DAYS_NEGATIVE_ANSWER = 7L
        private const val TIME_GAP_DAYS_SESSION = 30
        private const val TIME_GAP_DAYS_PROMPTS = 365
    }
}
