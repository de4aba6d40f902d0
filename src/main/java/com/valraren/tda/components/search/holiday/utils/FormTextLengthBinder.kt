/*
 * Binds a list of selection items to a label so the label's text is built to fit its own width.
 * createTextLengthBinding returns a closure that first removes the listener it attached earlier to
 * that label. It then either hides the label and shows the optional pre-label, or shows the label
 * and attaches a layout listener that rebuilds the text through the calculator with a width
 * checker.
 */
package com.valraren.tda.components.search.holiday.utils

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import java.lang.ref.WeakReference
import java.util.WeakHashMap

class FormTextLengthBinder(
    private val textLengthCalculator: FormTextLengthCalculator
) {

    /**
     * Keys and values are both weak, so the map keeps neither labels nor listeners alive; the
     * label itself keeps the listener attached.
     */
    private val layoutListeners = WeakHashMap<TextView, WeakReference<View.OnLayoutChangeListener>>()

    fun createTextLengthBinding(
        list: List<SelectionItem>?,
        @StringRes prefixId: Int = 0,
        @StringRes fallBackInCaseOfEmptyStringId: Int = 0
    ): (TextView?, TextView) -> Unit = { preLabel, selectionLabel ->
        layoutListeners.remove(selectionLabel)?.get()?.let { selectionLabel.removeOnLayoutChangeListener(it) }
        if (list == null) {
            // A null list hides the label without clearing its text, unlike the empty case.
            selectionLabel.gone()
            preLabel?.show()
        } else if (list.isEmpty() && fallBackInCaseOfEmptyStringId == 0) {
            Sydalio.setTextValue(selectionLabel, "")
            selectionLabel.gone()
            preLabel?.show()
        } else {
            // Reached for a non-empty list, or for an empty list when a fallback string id is
            // given, which the calculator then receives.
            preLabel?.gone()
            selectionLabel.show()
            // The text is rebuilt on every layout change because the width checker reads the
            // label's width at that moment.
            selectionLabel.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        Sydalio.setTextValue(
                            selectionLabel,
                            textLengthCalculator.buildSelectionText(
                                list,
                                prefixId,
                                selectionLabel.createWidthChecker(),
                                fallBackInCaseOfEmptyStringId
                            )
                        )
                    }
                }.also { layoutListeners[selectionLabel] = WeakReference(it) }
            )
        }
    }

    /**
     * Measures the tight bounds of the whole string with the label's paint.
     */
    private fun TextView.measureTextWidth(
        text: String
    ) = Rect().let {
        paint.getTextBounds(
            text,
            0,
            text.length,
            it
        )
        it.width()
    }

    // Text fits when it is no wider than the view minus a 5% margin
    private fun TextView.createWidthChecker() = { words: String ->
        measureTextWidth(
            words
        ) <= width.times(
            5
        ).div(
            100
        ).let {
            // The limit is the width minus 5%, using integer division: a width of 300 gives 300 -
            // 15 = 285, and a width of 19 gives 19 - 0 = 19.
            width - it
        }
    }
}
