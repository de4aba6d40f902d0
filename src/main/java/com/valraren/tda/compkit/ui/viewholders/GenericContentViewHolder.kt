/*
 * Renders a collapsible list section: a header with a title and an expansion indicator, above a
 * container that is refilled from the model's text groups on each bind. bind first clears the
 * container and applies the model's padding. It then sets up the header and expansion state, and
 * adds plain, paragraph, bullet, HTML or contact views according to each group's format. The
 * expanded state is kept on the model, written by the expansion listener and read back on each
 * bind, so a recycled holder shows the state the user left. Every dp value from the model passes
 * through dpToPixel before use.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.content.pm.PackageManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.github.florent37.expansionpanel.ExpansionHeader
import com.github.florent37.expansionpanel.ExpansionLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.*
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.data.models.generic.TextItems
import com.valraren.tda.data.models.generic.TextItems.TextFormat.HTML
import com.valraren.tda.data.models.generic.TextItems.TextFormat.LIST
import com.valraren.tda.data.models.generic.TextItems.TextFormat.PARAGRAPHS
import com.valraren.tda.data.models.generic.TextItems.TextFormat.PHONE
import com.valraren.tda.data.models.generic.TextItems.TextFormat.PLAIN
import com.valraren.tda.databinding.ExcursionGenericContentBinding
import com.valraren.tda.databinding.ViewholderContactBinding

class GenericContentViewHolder(itemView: View) : BaseViewHolder<GenericContentUIModel>(itemView) {


    val binding = ExcursionGenericContentBinding.bind(itemView)

    /**
     * Converts dp to pixels with this item's resources.
     */
    private val dpToPixel: (Int) -> Int = { dp ->
        ViewUtils.dpToPxWithResources(dp, itemView.context.resources)
    }

    /**
     * Serves as the bottom padding between paragraphs, not as a start padding.
     */
    private val paddingStartPx = dpToPixel(12)

    val expansionHeader: ExpansionHeader
        get() = binding.expansionHeader

    val expansionIndicator: ImageView
        get() = binding.expansionIndicator

    val expansionLayout: ExpansionLayout
        get() = binding.expansionLayout

    val contentContainer: LinearLayout
        get() = binding.genericContentText

    val titleView: TextView
        get() = binding.genericInfoTitle

    private var expansionListener: ExpansionLayout.Listener? = null

    override fun bind(
        model: GenericContentUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        // The holder is recycled, so views added for a previous model must be cleared before new
        // ones are added.
        contentContainer.removeAllViews()
        model.paddingConfig.run {
            expansionHeader.setPadding(
                dpToPixel(rootPadding.start),
                dpToPixel(rootPadding.top),
                dpToPixel(rootPadding.end),
                dpToPixel(rootPadding.bottom)
            )
            // Top padding stays at zero because contentPadding.top is applied as the gap above
            // each added view instead (see paragraphsGap).
            contentContainer.setPadding(
                dpToPixel(contentPadding.start),
                0,
                dpToPixel(contentPadding.end),
                dpToPixel(contentPadding.bottom)
            )

        }
        if (model.title.isNullOrBlank()) {
            expansionHeader.gone()
        } else {
            Sydalio.setTextValue(titleView, model.title)
            expansionHeader.show()
        }
        // Runs after the title check, so when showIndicator is false the header is hidden even if
        // a title is set.
        applyExpansionState(model)

        expansionLayout.apply {
            setEnable(true)
            // Drops the listener from the previous bind so that a recycled holder does not write
            // to or report for an old model.
            expansionListener?.let { removeListener(it) }
            // Stores the new state on the model and reports it with the title only when there is
            // one; the section click gets an empty string when the title is null.
            expansionListener = ExpansionLayout.Listener { layout, expanded ->
                model.isCollapsed = !expanded
                model.title?.let { listener.onExpandedChanged(it, expanded) }
                listener.onSectionClick(model.title ?: "")
            }.also { addListener(it) }
        }
        // Applies the stored state on every bind, because the layout may still hold the state of
        // the model it showed before.
        if (model.isCollapsed) {
            expansionLayout.collapse(false)
        } else {
            expansionLayout.expand(false)
        }
        // Example: a contentPadding.top of 8 puts 8 dp, in pixels, above each added view, except a
        // contact group placed first.
        val paragraphsGap = dpToPixel(model.paddingConfig.contentPadding.top)

        model.texts?.forEachIndexed { index, textItems ->
            when (textItems.textFormat) {
                PLAIN -> {
                    textItems.items.forEach { plainText ->
                        addTextView(plainText, paragraphsGap)
                    }
                }

                PARAGRAPHS -> {
                    addParagraphs(textItems.items, paragraphsGap)
                }

                LIST -> {
                    addBulletList(textItems.items, paragraphsGap)
                }

                HTML -> {
                    textItems.items.forEach { htmlText ->
                        addTextView(Html.fromHtml(htmlText), paragraphsGap)
                    }
                }

                PHONE -> {
                    // A contact group at index 0 gets no top margin, so it sits directly under the
                    // header.
                    addContactView(textItems, if (index == 0) 0 else paragraphsGap)
                }

                else -> {}
            }
        }
    }


    private fun applyExpansionState(uiModel: GenericContentUIModel) {
        val isExpandable = uiModel.showIndicator
        // showIndicator both enables toggling by tapping the header and decides whether the
        // indicator and the header are shown.
        expansionHeader.setToggleOnClick(isExpandable)
        expansionIndicator.toggleVisibility(isExpandable)
        expansionHeader.showOrHide(isExpandable)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // Each description is the resource string formatted with the position, followed by the
            // position once more.
            titleView.contentDescription =
                getStringWithArgs(R.string.collapsible_content_title, position) + position
            contentContainer.contentDescription =
                getStringWithArgs(R.string.collapsible_content_text, position) + position
            expansionIndicator.contentDescription =
                getStringWithArgs(R.string.chevron_button, position) + position
        }

    }

    private fun addBulletList(
        textToUse: List<String>, paragraphsGap: Int
    ) {
        textToUse.forEach {
            contentContainer.addView(
                BulletListItem(itemView.context).apply {
                    setBulletText(it)
                    // Each bullet gets the same gap above it and nothing below.
                    setPadding(0, paragraphsGap, 0, 0)
                }
            )
        }
    }

    private fun addParagraphs(
        textToUse: List<String>,
        paragraphsGap: Int
    ) {
        // Expects a non-empty list, since first() throws on an empty one. With three items, the
        // first gets the gap above and paddingStartPx below, the middle gets paddingStartPx below,
        // and the last gets no padding. With two items the slice is empty, so only the first and
        // the last are added.
        addTextView(textToUse.first(), paddingTop = paragraphsGap, paddingBottom = paddingStartPx)
        textToUse.slice(1 until textToUse.lastIndex).forEach {
            addTextView(it, paddingBottom = paddingStartPx)
        }
        // A single paragraph has already been added as the first one
        if (textToUse.size > 1) {
            addTextView(textToUse.last())
        }
    }


    /**
     * topMarginDp receives a pixel value, either paragraphsGap or 0, and is applied as it is.
     */
    private fun addContactView(text: TextItems, topMarginDp: Int) {
        val view =
            LayoutInflater.from(contentContainer.context)
                .inflate(R.layout.viewholder_contact, contentContainer, false)
        contentContainer.addView(view)
        val binding = ViewholderContactBinding.bind(view)

        // Only the first item is shown as the number, and the group's title becomes the contact
        // name. If items is empty, null is passed.
        val phoneNumber = text.items.firstOrNull()
        Sydalio.setTextValue(binding.contactName, text.title)
        Sydalio.setTextValue(binding.contactValue, phoneNumber)

        (binding.root.layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = 0
            marginEnd = 0
            topMargin = topMarginDp
            binding.root.layoutParams = this
        }
        binding.root.setPadding(0, 0, 0, 0)
        // Example: a gap of 16 px leaves 4 px below the contact name.
        binding.contactName.setPadding(0, 0, 0, topMarginDp / 4)

        // On devices with telephony the number becomes a link; elsewhere it stays plain text in
        // dark grey.
        if (hasTelephony) {
            binding.contactValue.run {
                linkifyPhoneNumbers(3)
                setTextEllipsize(enable = true)
                setTextLinesLimit()
            }
        } else {
            binding.contactValue.setTextColor(
                ContextCompat.getColor(binding.root.context, R.color.tda_dark_grey)
            )
        }

    }

    /**
     * Evaluated once per holder, when the first contact view is built.
     */
    private val hasTelephony by lazy {
        itemView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
    }

    private fun addTextView(
        textToUse: CharSequence,
        paddingTop: Int = 0,
        paddingBottom: Int = 0
    ) {
        contentContainer.addView(
            AppCompatTextView(itemView.context).apply {
                TextViewCompat.setTextAppearance(this, R.style.Body17Dark)
                Sydalio.setTextValue(this, textToUse)
                // Makes links in the text clickable, such as anchors from HTML groups.
                movementMethod = LinkMovementMethod.getInstance()
                setPadding(0, paddingTop, 0, paddingBottom)
                setLineSpacing(0f, 1.2f)
            }
        )
    }
}
