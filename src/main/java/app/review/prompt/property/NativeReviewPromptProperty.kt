/*
 * Returns a reference to the preferences' nativeReviewPromptPositiveAnswer member, bound to that
 * instance.
 */
package app.review.prompt.property

import com.valraren.tda.data.storage.cache.NativeReviewPreferences

internal fun nativeReviewPromptProperty(preferences: NativeReviewPreferences) = preferences::nativeReviewPromptPositiveAnswer
