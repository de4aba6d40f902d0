/*
 * Binds a DescriptionViewModel to a title and a paragraph that are both set as HTML through
 * setTextHtmlOrHide. When the paragraph has content, the text view gets LinkMovementMethod so that
 * its links respond to taps. When the model asks for it, the already-set text is also scanned for
 * web URLs and phone numbers. applyAutomationKeys tags both views by adapter position.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.linkifyPhoneNumbers
import com.valraren.tda.compkit.extensions.setTextHtmlOrHide
import com.valraren.tda.compkit.ui.viewholders.binding.ViewHolderDescriptionBinding
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.core.config.AppConfig

class DescriptionViewHolder(itemView: View) : BaseViewHolder<DescriptionViewModel>(itemView) {

    private val descriptionBinding: ViewHolderDescriptionBinding = ViewHolderDescriptionBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(descriptionBinding) {
            buildPositionContentDescription(descriptionTitle, R.string.comp_list_item_description_title, position)
            buildPositionContentDescription(descriptionText, R.string.comp_list_item_description_text, position)
        }
    }

    private fun enableLinks() {
        with(descriptionBinding) {
            // Linkify.addLinks only turns URLs already present in the current text into spans, so
            // it must run after the paragraph is set.
            Linkify.addLinks(descriptionText, Linkify.WEB_URLS)
            // On a TextView, autoLinkMask is applied to text that is set later; the phone numbers
            // in the current text are handled by linkifyPhoneNumbers.
            descriptionText.autoLinkMask = Linkify.PHONE_NUMBERS
            descriptionText.linksClickable = true
            descriptionText.linkifyPhoneNumbers()
        }
    }

    override fun bind(model: DescriptionViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        with(descriptionBinding) {
            if(!model.paragraph.isNullOrEmpty()) {
                // A TextView's links are not tappable without a movement method.
                descriptionText.movementMethod = LinkMovementMethod.getInstance()
            }
            descriptionText.setTextHtmlOrHide(model.paragraph)
            // enableLinks runs after setTextHtmlOrHide on purpose: reversed, the link scan would
            // work on the old text and the spans would be lost when the new text is set.
            if (model.enableLinks) enableLinks()
            descriptionTitle.setTextHtmlOrHide(model.title)
        }
    }
}
