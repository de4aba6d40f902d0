package com.valraren.tda.components.search.holiday.utils

import androidx.annotation.StringRes
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.isNonZero
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import java.util.LinkedList

class FormTextLengthCalculator(private val stringProvider: StringProvider) {

    /**
     * Constructs a selection text based on the given list of selection items and ensures it fits within the available space.
     *
     * This function creates a human-readable string summary of the selected items, appending
     * a prefix if needed.
     * It uses [fitWordsInView] to ensure the resulting text fits within the
     * constraints of the available space.
     *
     * @param items List of [SelectionItem] objects representing the current selection.
     * @param prefixId Id of the prefix text to append before the selection text.
     * @param wordsFitInView A lambda function that checks if the given text fits within the available space.
     * @param fallBackInCaseOfEmptyStringId Id of the text used when the selection is empty.
     *
     * @return A truncated or formatted string summary of the selection that fits within the constraints.
     */
    fun buildSelectionText(
        items: List<SelectionItem>,
        @StringRes prefixId: Int,
        wordsFitInView: (String) -> Boolean,
        @StringRes fallBackInCaseOfEmptyStringId: Int
    ): String {
        // Null or empty lists count as empty, and so does a single item whose id and name are both
        // empty.
        return if (isEmptySelection(items)) {
            buildFallbackText(wordsFitInView, fallBackInCaseOfEmptyStringId)
        } else {
            val selectionNames = items.map { it.name }
            // A zero prefixId means no prefix; otherwise the prefix is followed by one space
            // before the first name.
            val prefix = if (prefixId.isNonZero()) "${stringProvider.getString(prefixId)} " else ""
            fitWordsInView(
                words = LinkedList(selectionNames),
                wordsFitInView = wordsFitInView,
                acc = StringBuilder(prefix)
            )
        }
    }

    private fun buildFallbackText(
        wordsFitInView: (String) -> Boolean,
        @StringRes fallBackInCaseOfEmptyStringId: Int
    ): String {
        val fallbackText = stringProvider.getString(fallBackInCaseOfEmptyStringId)
        // The fallback is shortened only when it does not fit whole.
        return if (!wordsFitInView(fallbackText)) {
            truncateWithEllipsis(
                words = listOf(fallbackText),
                wordsFitInView = wordsFitInView
            )
        } else {
            fallbackText
        }
    }

    private fun isEmptySelection(items: List<SelectionItem>?) =
        (items.isNullOrEmpty() || items.size == 1 && items.first().id.isEmpty() && items.first().name.isEmpty())

    /**
     * Truncates a text string by adding ellipses and summarizing the remaining content if necessary.
     *
     * @param words A list of words (or the single-element list containing the text to be truncated).
     * @param wordsFitInView A lambda function that checks if the text fits within the available space.
     * @return A truncated string that fits within the constraints.
     */
    private fun truncateWithEllipsis(words: List<String>, wordsFitInView: (String) -> Boolean): String {
        // Earlier ellipses are removed first, so each pass shortens the text by three more
        // characters instead of stacking dots.
        return with(words.joinToString().replace("...", "")) {
            // The last three characters become "...": "Barcelona" gives "Barcel...". A second pass
            // gives "Bar...".
            val truncatedText = this.replaceRange((this.length - 3).coerceAtLeast(0), this.length, "...")
            if (this.length > 3 && !wordsFitInView(truncatedText)) {
                // Still too wide, so go back through fitWordsInView. With one word and no earlier
                // fit, it calls truncateWithEllipsis again, three characters shorter each time.
                fitWordsInView(
                    words = LinkedList(listOf(truncatedText)),
                    wordsFitInView = wordsFitInView,
                    acc = StringBuilder()
                )
            } else {
                truncatedText
            }
        }
    }

    /**
     * Summarizes a list of words or selections, either truncating individual text or providing a summary of the total number of selections.
     *
     * @param words A list of selected text strings to be summarized.
     * @param wordsFitInView A lambda function that checks if the text fits within the available space.
     * @return A summarized string that either shows a truncated text (if only one selection) or a count of total selections.
     */
    private fun summarizeWords(words: List<String>, wordsFitInView: (String) -> Boolean) = if (words.size == 1) {
        truncateWithEllipsis(
            words = words,
            wordsFitInView = wordsFitInView
        )
    } else {
        "${words.size} ${stringProvider.getString(R.string.search_panel_selections)}"
    }

    /**
     * Fits the words in the given view by summarizing the content and ensuring it does not exceed the space provided.
     * This function adds words one by one while they fit the view, summarizing if the text is too long.
     *
     * @param words A list of words to fit in the available space.
     * @param wordsFitInView A lambda function that checks if the current string fits within the view's width.
     * @param acc A string builder to accumulate the words that fit within the view.
     * @param latestValidInput The last valid string that fits within the view.
     * @return A summarized string that fits within the view, including a summary of remaining selections if necessary.
     */
    private fun fitWordsInView(
        words: LinkedList<String>,
        wordsFitInView: (String) -> Boolean,
        acc: StringBuilder,
        latestValidInput: String = ""
    ): String {
        var copyOfLatestValidInput = latestValidInput

        // pollFirst returns null once the list is empty, which ends the loop after every word was
        // accepted.
        while (true) {
            val word = words.pollFirst() ?: break
            // The count is taken after pollFirst, so it counts only the words still waiting behind
            // this one.
            val summarize = " + ${words.size} ${stringProvider.getString(R.string.search_panel_more)}"
            acc.append(word)
            // Each candidate except the last word's is tested with its "+ N more" suffix. With
            // prefix "From " and words [A, B, C], "From A + 2 more" fits. If "From A, B + 1 more"
            // does not, the first is returned.
            val candidate = if (words.isEmpty()) acc.toString() else "${acc}${summarize}"

            if (!wordsFitInView(candidate)) {
                // No earlier candidate fitted, so even the first word fails. The current word is
                // put back so the summary counts every remaining selection, and the prefix is
                // dropped.
                return if (copyOfLatestValidInput.isEmpty()) {
                    summarizeWords(words = words + word, wordsFitInView = wordsFitInView)
                } else {
                    copyOfLatestValidInput
                }
            } else {
                acc.append(", ")
                copyOfLatestValidInput = candidate
            }
        }

        // Reaching here means every word fitted. Only acc with its trailing ", " is cleaned up.
        val commaSpaceCount = acc.count { it == ',' }

        return when {
            // One comma means a single word, so only its trailing ", " is removed.
            commaSpaceCount == 1 -> stripCommaSpaces(acc)
            else -> stripCommas(acc)
        }
    }

    /**
     * With several words every comma is removed, so "A, B, " becomes "A B".
     */
    private fun stripCommas(acc: StringBuilder) = acc.toString()
        .trim()
        .replace(",", "")
        .trim()
        .trim()

    private fun stripCommaSpaces(acc: StringBuilder) = acc.toString().replace(", ", "").trim()
}
