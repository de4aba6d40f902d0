package com.valraren.tda.compkit.ui.views.tabdigit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * One digit of a flip clock. It shows one of its characters at a time; flip() moves on to the next
 * one, wrapping round after the last.
 */
class TabDigit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var chars: CharArray = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9')

    private var charIndex = 0

    val charsLastIndex: Int
        get() = chars.lastIndex

    init {
        gravity = Gravity.CENTER
        showChar()
    }

    fun setChars(newChars: CharArray) {
        require(newChars.isNotEmpty()) { "A digit needs at least one character" }
        chars = newChars
        charIndex = 0
        showChar()
    }

    fun setChar(index: Int) {
        charIndex = index.coerceIn(0, chars.lastIndex)
        showChar()
    }

    fun flip() {
        charIndex = (charIndex + 1) % chars.size
        showChar()
    }

    /**
     * The digit changes at once on flip(), so there is no flip in progress to end: it only stays on
     * the character it shows.
     */
    fun stopFlipping() {
        clearAnimation()
    }

    private fun showChar() {
        text = chars[charIndex].toString()
    }
}
