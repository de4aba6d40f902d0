/*
 * Finds sms: links and phone numbers in a text and returns each one as a range of that text, with
 * SMS spans first. A phone number is five or more digits with an optional plus, matched on a copy
 * stripped of brackets, hyphens and whitespace. Each match is then mapped back to its original
 * position through a cursor string that is consumed from the front, so matches must be resolved
 * left to right. findTelephoneSpans sets the shared text and cursor fields before any helper runs.
 */
package com.valraren.tda.core.utils.tdaspanutils

import java.util.regex.Pattern

class TelephoneNumberHelper {

    private lateinit var text: String
    /**
     * The unread suffix of text; text.length minus its length gives the absolute offset of its
     * first char.
     */
    private lateinit var trimmedStringToFindNumbers: String

    // force any whitespace and format chars to be removed
    private fun stripSeparators(text: String): String = text.replace(Regex(SEPARATORS_REGEX), "")
    private fun isSeparator(c: Char): Boolean = Pattern.compile(SEPARATORS_REGEX).matcher(c.toString()).find()

    fun findTelephoneSpans(text: String): List<TelephoneSpanData> {
        this.text = text
        this.trimmedStringToFindNumbers = text.toCharArray().concatToString()
        val normalizedText = text.toCharArray().concatToString()
        val trimmed = stripSeparators(normalizedText)
        val result = mutableListOf<TelephoneSpanData>()
        // SMS spans are collected first so that findPhoneSpans can drop numbers lying inside them.
        findSmsSpans(normalizedText, result)
        findPhoneSpans(trimmed, result)
        return result.toList()
    }

    private fun findSmsSpans(
        normalizedText: String,
        result: MutableList<TelephoneSpanData>
    ) {
        val matcher = Pattern.compile("sms:[+]?\\d+").matcher(normalizedText)
        while (matcher.find()) {
            val linkText = matcher.group()
            val p = linkText.substring(4)
            val s = matcher.start()
            // e is exclusive: "sms:+4412" at 0 gives the range 0 to 9 and the number "+4412".
            val e = s + linkText.length
            result.add(TelephoneSpanData(s, e, p, true))
        }
    }

    private fun findPhoneSpans(
        normalizedText: String,
        result: MutableList<TelephoneSpanData>
    ) {
        val matcher = Pattern.compile("[+]?\\d{5,}").matcher(normalizedText)
        while (matcher.find()) {
            val numberString = matcher.group()
            // For "Tel 0123-45678" the stripped match "012345678" maps back to 4 and 14, the
            // exclusive end, so the range includes the hyphen.
            var (firstPosition, lastPosition) = findNumberPositions(numberString)
            // Only the start moves back. It takes in a preceding "+", or a "(" when the char right
            // after the number is ")".
            if (isPrefixedByPlusOrParens(firstPosition, lastPosition)) firstPosition--
            if (!result.any {
                    it.isSms && (it.firstPosition <= firstPosition && it.lastPosition >= firstPosition)
                }
            ) {
                result.add(
                    TelephoneSpanData(
                        firstPosition,
                        lastPosition,
                        numberString
                    )
                )
            }
        }
    }

    private fun findNumberPositions(numberString: String): Pair<Int, Int> {
        var found = false
        var firstPosition = 0
        // A failed attempt leaves the cursor past the first char it tried. For "1x 123456" the
        // first try fails at "x", and the retry finds "1" at index 3.
        while (!found) {
            //Find the position of the first character of our numberString.
            val numberFirstDigitTrimmedText = trimmedStringToFindNumbers.indexOf(numberString[0], 0)

            firstPosition = text.length - trimmedStringToFindNumbers.length + numberFirstDigitTrimmedText
            //then loop through the following characters, making sure that each is found in the pattern before the next.
            found = matchRemainingDigits(numberFirstDigitTrimmedText, numberString)
        }
        val lastPosition = text.length - trimmedStringToFindNumbers.length
        return Pair(firstPosition, lastPosition)
    }

    private fun matchRemainingDigits(
        firstPosition: Int,
        numberString: String
    ): Boolean {
        trimLeadingTo(firstPosition + 1)
        for (i in 1 until numberString.length) {
            val index = indexOfSkippingSeparators(numberString[i])
            if (index == -1) return false
            trimLeadingTo(index + 1)
        }
        return true
    }

    private fun isPrefixedByPlusOrParens(
        firstPosition: Int,
        lastPosition: Int
    ) = (firstPosition != 0) &&
            text.substring(firstPosition - 1, minOf(lastPosition + 1, text.length))
                .let { it.startsWith("(") && it.endsWith(")") || it.startsWith("+") }

    /**
     * Scans the cursor for charToFind and steps over separators only; if any other char comes
     * first, it returns -1.
     */
    private fun indexOfSkippingSeparators(
        charToFind: Char
    ): Int {
        for (i in trimmedStringToFindNumbers.indices) {
            val c = trimmedStringToFindNumbers[i]
            if (c == charToFind) return i
            if (!isSeparator(c)) return -1
        }
        return trimmedStringToFindNumbers.length
    }

    private fun trimLeadingTo(
        newFirstPosition: Int
    ) {
        trimmedStringToFindNumbers = trimmedStringToFindNumbers.substring(newFirstPosition)
    }

    companion object {
        private const val SEPARATORS_REGEX = "[\\(\\)\\-\\s]"
    }
}
