/*
 * Binds an agent card with a title, trimmed description, image and up to three contact rows for
 * location, phone and mail. bind hides all three rows, then walks the model's links. Each link
 * dispatches by type to a method that shows its row, sets its text and turns it into a tappable
 * link. Every link row forwards taps to the link model's optional linkCallback through
 * setUrlCallback.
 */
package com.valraren.tda.components.bookholiday.adapter.viewholders

import android.content.pm.PackageManager
import android.graphics.Typeface
import android.text.util.Linkify
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setUrlCallback
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgentUIModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationLinkUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.BookHolidayInspirationViewholderAgentBinding
import java.util.regex.Pattern

internal class InspirationAgentViewHolder(itemView: View) : BaseViewHolder<InspirationAgentUIModel>(itemView) {

    private val binding = BookHolidayInspirationViewholderAgentBinding.bind(itemView)

    /**
     * Both colours are resolved lazily from resources with the context theme. They are resolved on
     * first use, not at construction.
     */
    private val linkColor by lazy { ResourcesCompat.getColor(itemView.context.resources, R.color.link_color, itemView.context.theme) }
    private val darkFontColor by lazy { ResourcesCompat.getColor(itemView.context.resources, R.color.dark_font, itemView.context.theme) }

    override fun bind(model: InspirationAgentUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)

        Sydalio.setTextValue(binding.viewholderAgentTitle, model.title)
        // Surrounding whitespace in the description is stripped before display. The title is set
        // as given.
        Sydalio.setTextValue(binding.viewholderAgentDescription, model.text.trim())
        binding.viewholderAgentImage.let { view ->
            ImageLoader.create(view.context).apply {
                withUrl(model.imageUrl)
                withImageView(view)
                withPlaceHolder(R.drawable.grey_placeholder)
                withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
                load()
            }
        }

        // A recycled holder may still show rows from a previous agent, so every row is hidden
        // first. Only rows whose link type appears in model.links are shown again. An empty list
        // leaves all three hidden.
        binding.viewholderAgentLocationContainer.visibility = View.GONE
        binding.viewholderAgentPhoneContainer.visibility = View.GONE
        binding.viewholderAgentMailContainer.visibility = View.GONE
        // Links are applied in list order. If two links share a type, the later one overwrites the
        // row's text and callback.
        model.links.forEach { link ->
            bindLink(link)
        }
    }

    /**
     * Covers the text, image, each contact text and each contact icon. Every one is keyed by the
     * row position.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.viewholderAgentTitle.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agent_title, position)
        binding.viewholderAgentDescription.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agent_description, position)
        binding.viewholderAgentImage.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agent_image, position)
        binding.viewholderAgentPhone.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_phone_link, position)
        binding.viewholderAgentMail.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_mail_link, position)
        binding.viewholderAgentLocation.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_location_link, position)
        binding.mailIcon.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_mail_icon, position)
        binding.phoneIcon.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_phone_icon, position)
        binding.locationIcon.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_location_icon, position)
    }

    /**
     * Only MAP, PHONE and MAIL are handled. Any other link type is ignored, and no row is shown
     * for it.
     */
    private fun bindLink(model: InspirationLinkUIModel) {
        when (model.link) {
            InspirationLinkUIModel.Link.MAP -> bindMapLink(model)
            InspirationLinkUIModel.Link.PHONE -> bindPhoneLink(model)
            InspirationLinkUIModel.Link.MAIL -> bindMailLink(model)
            else -> Unit
        }
    }

    /**
     * The location uses the dark font colour and a normal typeface, unlike the bold mail and phone
     * rows.
     */
    private fun bindMapLink(model: InspirationLinkUIModel) = with(binding) {
        viewholderAgentLocationContainer.show()
        Sydalio.setTextValue(viewholderAgentLocation, model.text)
        viewholderAgentLocation.setTextColor(darkFontColor)
        viewholderAgentLocation.setTypeface(viewholderAgentLocation.typeface, Typeface.NORMAL)
        // Turns the address text into a map query link
        Linkify.addLinks(viewholderAgentLocation, Pattern.compile("(.*?)"), "geo:0,0?q=${model.text}")
        // The tap handler calls linkCallback only if the model provides one. A null callback makes
        // the tap do nothing extra here.
        viewholderAgentLocation.setUrlCallback(true) { model.linkCallback?.invoke() }
    }

    /**
     * Text and link spans both use linkColor in bold, so the row looks like a link even when
     * Linkify finds no match.
     */
    private fun bindMailLink(model: InspirationLinkUIModel) = with(binding) {
        viewholderAgentMailContainer.show()
        Sydalio.setTextValue(viewholderAgentMail, model.text)
        viewholderAgentMail.setTextColor(linkColor)
        viewholderAgentMail.setLinkTextColor(linkColor)
        viewholderAgentMail.setTypeface(viewholderAgentMail.typeface, Typeface.BOLD)
        // Web URLs and email addresses found in the text become links. Other text stays plain.
        Linkify.addLinks(viewholderAgentMail, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        viewholderAgentMail.setUrlCallback(true) { model.linkCallback?.invoke() }
    }

    /**
     * The row is bold. Its colour depends on whether the device reports telephony support.
     */
    private fun bindPhoneLink(model: InspirationLinkUIModel) = with(binding) {
        viewholderAgentPhoneContainer.show()
        Sydalio.setTextValue(viewholderAgentPhone, model.text)
        viewholderAgentPhone.setTypeface(viewholderAgentPhone.typeface, Typeface.BOLD)
        // Phone numbers are only linked on devices that can place calls
        if (itemView.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            Linkify.addLinks(viewholderAgentPhone, Linkify.PHONE_NUMBERS)
            // Only the linked span takes linkColor here. The text colour is left as the layout set
            // it.
            viewholderAgentPhone.setLinkTextColor(linkColor)
        } else {
            Linkify.addLinks(viewholderAgentPhone, 0)
            // Without telephony, the whole text is still drawn in linkColor.
            viewholderAgentPhone.setTextColor(linkColor)
        }
        viewholderAgentPhone.setUrlCallback(true) { model.linkCallback?.invoke() }
    }

}
