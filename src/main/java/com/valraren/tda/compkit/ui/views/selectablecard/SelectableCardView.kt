/*
 * Draws a selectable card: a Material card with a fixed stroke and radius, a caller-supplied
 * content layout, and a bottom label. The label's colours, the divider and the outline follow the
 * selected state. bind does a full refresh when no payloads are given; otherwise it applies only
 * the changes packed into a Bundle as the first payload. Taps are reported to the listener through
 * a throttled click handler. The card never changes its own selected state on tap, so its owner
 * must bind it again.
 */
package com.valraren.tda.compkit.ui.views.selectablecard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.selectablecard.SelectableCardUiModel

class SelectableCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : MaterialCardView(context, attrs, defStyleAttr) {

    private val bottomText: TextView
    private val divider: View
    private val cardContent: LinearLayout
    private val outline: View

    init {
        // This must run before the findViewById calls, because the four child views come from this
        // layout, and attaching to this makes them children of the card.
        LayoutInflater.from(context).inflate(R.layout.selectable_card_view, this, true)
        applyStyle()
        bottomText = findViewById(R.id.bottom_text)
        divider = findViewById(R.id.divider)
        cardContent = findViewById(R.id.card_content)
        outline = findViewById(R.id.outline)
    }

    constructor(context: Context, @LayoutRes contentLayoutId: Int) : this(context) {
        // The content goes inside card_content, so it can only be inflated after init has looked
        // that container up.
        inflateContent(contentLayoutId)
    }

    fun bind(
            uiModel: SelectableCardUiModel,
            listener: BaseViewHolder.BaseInteractionListener?,
            payloads: List<Any> = emptyList()
    ) {
        if (payloads.isEmpty()) bindModel(uiModel, listener) else applyPayloads(uiModel, listener, payloads )
    }

    fun applyPayloads(uiModel: SelectableCardUiModel,
                              listener: BaseViewHolder.BaseInteractionListener?,
                              payloads: List<Any>) {
        // Only the first payload is read. It must be a Bundle or the cast throws, and any further
        // payloads are ignored.
        val payloadsBundle = payloads[0] as Bundle
        for (key in payloadsBundle.keySet()) {
            when(key) {
                "CHANGE_SELECTED" -> {
                    val isSelected = payloadsBundle.getBoolean("CHANGE_SELECTED")
                    setSelectedState(isSelected)
                    setDividerBackground(isSelected)
                    // An unselected card becomes tappable again, while a selected one loses its
                    // click listener entirely. This differs from bindModel, which keeps the
                    // listener and checks allowTapSelectedCard.
                    if (!isSelected) {
                        setThrottledClickListener {
                            listener?.onModelSelected(uiModel)
                        }
                    } else setOnClickListener(null)
                }
                "CHANGE_BOTTOM_TEXT" -> {
                    // A missing or null string is passed on as empty.
                    val newText = payloadsBundle.getString("CHANGE_BOTTOM_TEXT") ?: ""
                    setBottomText(newText)
                }
            }
        }
    }

    private fun bindModel(uiModel: SelectableCardUiModel, listener: BaseViewHolder.BaseInteractionListener?) {
        setSelectedState(uiModel.selected)
        setBottomText(uiModel.bottomText ?: "")
        setDividerBackground(uiModel.selected)
        // The check reads the model captured at bind time, so later payload changes do not update
        // it until the card is bound again.
        setThrottledClickListener {
            // a selected card only reacts to taps when the model allows it
            if (!uiModel.selected || uiModel.allowTapSelectedCard) {
                listener?.onModelSelected(uiModel)
            }
        }
    }

    private fun inflateContent(@LayoutRes contentLayoutId: Int) {
        LayoutInflater.from(context).inflate(contentLayoutId, cardContent, true)
    }

    private fun applyStyle() {
        setStrokeColor(ContextCompat.getColor(context, R.color.tui_grey_25))
        radius = resources.getDimension(R.dimen.dimen_4)
        strokeWidth = resources.getDimension(R.dimen.dimen_1).toInt()
    }

    fun setAutomationKey(@StringRes stringId: Int, position: Int) {
        // The content description is built on the bottom label from the string resource and the
        // list position.
        bottomText.buildPositionContentDescription(stringId, position)
    }

    fun setAutomationKeys(position: Int) {
        setAutomationKey(R.string.selectable_card_view_label, position)
    }

    private fun setBottomText(text: String) {
        bottomText.setTextOrHide(text)
    }

    private fun setDividerBackground(isSelected: Boolean) {
        val dividerColor = if (isSelected) ContextCompat.getColor(context, R.color.brand_primary)
        else ContextCompat.getColor(context, R.color.tui_grey_25)
        divider.setBackgroundColor(dividerColor)
    }

    private fun setSelectedState(isSelected: Boolean) {
        // Selected gives the selected outline drawable and white text on the brand colour;
        // unselected gives black text on light grey.
        outline.setBackgroundResource(
            if (isSelected) {
                R.drawable.selectable_card_view_shape_selected
            } else {
                R.drawable.selectable_card_view_shape_unselected
            }
        )
        val textColor = if (isSelected) ContextCompat.getColor(context, R.color.white)
        else ContextCompat.getColor(context, R.color.black)
        bottomText.setTextColor(textColor)
        val backgroundColor = if (isSelected) ContextCompat.getColor(context, R.color.brand_primary)
        else ContextCompat.getColor(context, R.color.light_grey_background)
        bottomText.setBackgroundColor(backgroundColor)
    }
}
