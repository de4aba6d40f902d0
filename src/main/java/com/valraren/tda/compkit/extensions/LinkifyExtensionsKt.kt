package com.valraren.tda.compkit.extensions

import android.widget.TextView
import androidx.core.text.util.LinkifyCompat
import java.util.regex.Pattern

fun TextView.linkifyPhoneNumbers(
    minDigits: Int = 9
) {
    LinkifyCompat.addLinks(
        /* text = */ this,
        /* pattern = */ Pattern.compile(phoneNumberPattern(minDigits)),
        /* scheme = */ "tel://"
    )
}

/**
 * Only the last alternative uses minDigits. For example, "+123456789" matches the first
 * alternative, "612 34 56 78" matches the third, and with the default minimum of 9 any run of nine
 * or more digits matches the last.
 */
fun phoneNumberPattern(minDigits: Int): String {
    return "([\\+][0-9]{9,})|" +
            "([\\+][0-9]{1,3}[\\s][0-9]{9,15})|" +
            "([0-9]{3}[\\s][0-9]{2}[\\s][0-9]{2}[\\s][0-9]{2})|" +
            "([0-9]{3}[\\s][0-9]{3}[\\s][0-9]{3})|" +
            "([0-9]{$minDigits,})"
}
