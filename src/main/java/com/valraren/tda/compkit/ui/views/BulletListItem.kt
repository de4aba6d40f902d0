/*
 * Shows one bulleted line of text. setBulletText wraps the whole text in a bullet span, applies a
 * text style and sets the text. It then sets line spacing to a 1.2 multiplier.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextHtmlOrHide
import com.valraren.tda.components.excursions.views.BulletPointSpan

class BulletListItem: AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context,attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @JvmOverloads
    fun setBulletText(text: CharSequence, gapWidth:Float= 16f,
                      colour: Int = ContextCompat.getColor(context, R.color.tda_dark_grey),
                      bulletSize: Float = 2.5f,
                      @StyleRes style: Int = R.style.ListHeaderSubtitle){
        // Each call assigns a new generated view id.
        id = generateViewId()
        val bullettedString = SpannableString(text)
        // The span covers index 0 to the full length, so the whole text is treated as one bullet
        // item.
        bullettedString.setSpan(
            BulletPointSpan(
                gapWidth * context.resources.displayMetrics.density,
                colour,
                false,
                bulletSize * context.resources.displayMetrics.density
            ),
            0,
            bullettedString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // setTextAppearance(int) needs API 23; older versions use the overload that also takes a
        // Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.setTextAppearance(style)
        } else {
            this.setTextAppearance(context, style)
        }
        setTextHtmlOrHide(bullettedString)
        this.setLineSpacing(0f,1.2f)
    }
}
