/*
 * Builds the ordered list of view models for a holiday inspiration screen: a heading and intro
 * block, a fixed section of five agency cards, and, only when a travel agent with an address is
 * given, one agent card with contact links. Almost all text and image URLs come from string
 * resources through the StringProvider. The agent card's image URL is a literal. Contact links are
 * looked up in the address's ctas by action type. Tapping a link forwards its Link enum value to
 * the caller's callback, which may be null.
 */
package com.valraren.tda.components.bookholiday.mappers

import com.valraren.network.models.response.booking.garda.contactus.AgentAddress
import com.valraren.network.models.response.booking.garda.contactus.TravelAgent
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgencyInfoUIModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgencySectionUIModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgentUIModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationInfoUIModel
import com.valraren.tda.components.bookholiday.uimodels.InspirationLinkUIModel
import com.valraren.tda.core.resources.StringProvider

class BookHolidayInspirationMapper(private val stringProvider: StringProvider) {

    /**
     * Items always come in this order: info model, agency section, then zero or one agent card. So
     * with travelAgent null, or an agent without an address, the result has exactly two entries.
     */
    fun buildInspirationList(
        travelAgent: TravelAgent? = null,
        callback: ((InspirationLinkUIModel.Link) -> Unit)?
    ): List<BaseViewModel> {
        return mutableListOf<BaseViewModel>().apply {
            add(createInfoModel())
            add(createAgencySection())
            // The nullable callback is wrapped in a non-null lambda so the link builders can call
            // it without a check. When callback is null, tapping a link does nothing.
            val agentList = createAgentList(travelAgent = travelAgent) { linkType ->
                callback?.invoke(linkType)
            }
            addAll(agentList)
        }
    }

    private fun createInfoModel(): InspirationInfoUIModel {
        return InspirationInfoUIModel(
            title = stringProvider.getString(R.string.agency_inspiration_heading),
            description = stringProvider.getString(R.string.agency_inspiration_intro_text)
        )
    }

    private fun createAgencySection(): InspirationAgencySectionUIModel {
        // Each card reads its logo, image, title and text from resources. The order in the listOf
        // at the end of this method is the order the cards appear in.
        val tuiBlueModel = InspirationAgencyInfoUIModel(
            logoUrl = stringProvider.getString(R.string.inspiration_logo_tui_blue),
            imageUrl = stringProvider.getString(R.string.inspiration_image_tui_blue),
            title = stringProvider.getString(R.string.agency_inspiration_tui_blue_title),
            text = stringProvider.getString(R.string.agency_inspiration_tui_blue_text)
        )
        val tuiMagicModel = InspirationAgencyInfoUIModel(
            logoUrl = stringProvider.getString(R.string.inspiration_logo_tui_magic_life),
            imageUrl = stringProvider.getString(R.string.inspiration_image_tui_magic_life),
            title = stringProvider.getString(R.string.agency_inspiration_tui_magic_life_title),
            text = stringProvider.getString(R.string.agency_inspiration_tui_magic_life_text)
        )
        val tuiSensatoriModel = InspirationAgencyInfoUIModel(
            logoUrl = stringProvider.getString(R.string.inspiration_logo_sensatori),
            imageUrl = stringProvider.getString(R.string.inspiration_image_sensatori),
            title = stringProvider.getString(R.string.agency_inspiration_sensatori_title),
            text = stringProvider.getString(R.string.agency_inspiration_sensatori_text)
        )
        val robinsonModel = InspirationAgencyInfoUIModel(
            logoUrl = stringProvider.getString(R.string.inspiration_logo_robinson),
            imageUrl = stringProvider.getString(R.string.inspiration_image_robinson),
            title = stringProvider.getString(R.string.agency_inspiration_robinson_title),
            text = stringProvider.getString(R.string.agency_inspiration_robinson_text)
        )
        val riuModel = InspirationAgencyInfoUIModel(
            logoUrl = stringProvider.getString(R.string.inspiration_logo_riu),
            imageUrl = stringProvider.getString(R.string.inspiration_image_riu),
            title = stringProvider.getString(R.string.agency_inspiration_rui_title),
            text = stringProvider.getString(R.string.agency_inspiration_rui_text)
        )
        return InspirationAgencySectionUIModel(
            listOf(tuiBlueModel, tuiMagicModel, tuiSensatoriModel, robinsonModel, riuModel)
        )
    }

    private fun createAgentList(
        travelAgent: TravelAgent?,
        callback: (InspirationLinkUIModel.Link) -> Unit
    ): List<BaseViewModel> {
        // The agent card is built only when both travelAgent and its agentAddress are non-null,
        // otherwise the result is an empty list. listOfNotNull drops contact types that could not
        // be built, so the card holds zero to three links, always ordered phone, email, address.
        return travelAgent?.agentAddress?.let {
            val links = listOfNotNull(
                createPhoneLink(it, callback),
                createEmailLink(it, callback),
                createAddressLink(it, callback)
            )
            // A null agent name becomes empty text; the card is still shown.
            val agentName = travelAgent.agentName.orEmpty()
            listOf(
                InspirationAgentUIModel(
                    title = stringProvider.getString(R.string.agency_inspiration_agency_heading),
                    text = agentName,
                    imageUrl = "http://cdn.content.example/images/retail.jpg",
                    links = links
                )
            )
        } ?: listOf()
    }

    /**
     * Uses the first cta whose action type is "phone". A null ctas list, null entries, no match or
     * a null target all give null, so no phone link is added. The target string itself becomes the
     * link text.
     */
    private fun createPhoneLink(
        it: AgentAddress,
        callback: (InspirationLinkUIModel.Link) -> Unit
    ) = it.ctas?.firstOrNull { cta -> cta?.action?.type == "phone" }?.target?.let { phone ->
        InspirationLinkUIModel(
            iconRes = R.drawable.ic_phone,
            text = phone,
            link = InspirationLinkUIModel.Link.PHONE,
            linkCallback = {
                callback.invoke(InspirationLinkUIModel.Link.PHONE)
            }
        )
    }

    /**
     * Same lookup as createPhoneLink but for action type "email"; the matching target is shown and
     * a tap reports MAIL.
     */
    private fun createEmailLink(
        it: AgentAddress,
        callback: (InspirationLinkUIModel.Link) -> Unit
    ) = it.ctas?.firstOrNull { cta -> cta?.action?.type == "email" }?.target?.let { phone ->
        InspirationLinkUIModel(
            iconRes = R.drawable.ic_message,
            text = phone,
            link = InspirationLinkUIModel.Link.MAIL,
            linkCallback = {
                callback.invoke(InspirationLinkUIModel.Link.MAIL)
            }
        )
    }

    private fun createAddressLink(
        it: AgentAddress,
        callback: (InspirationLinkUIModel.Link) -> Unit
    ): InspirationLinkUIModel? {
        // Text has the form "line two, zipcode" then a newline and the town, trimmed at both ends.
        // For example, line two "Main St 1", no zipcode and town "Lyon" gives "Main St 1, "
        // followed by a newline and "Lyon". With all three null, only "," remains, so the check
        // below returns null.
        val addressText = StringBuilder()
            .append(it.addressLineTwo.orEmpty())
            .append(", ").append(it.zipcode.orEmpty())
            .append("\n").append(it.town.orEmpty())
            .toString()
            .trim()
        // Only separators left means there is no address to show
        return if (addressText.filterNot { symbol -> symbol == ',' }.isNotBlank()) {
            // The shown text keeps the separators as built, even when one part is empty.
            InspirationLinkUIModel(
                iconRes = R.drawable.ic_location,
                text = addressText,
                link = InspirationLinkUIModel.Link.MAP,
                linkCallback = {
                    callback.invoke(InspirationLinkUIModel.Link.MAP)
                }
            )
        } else {
            null
        }
    }
}
