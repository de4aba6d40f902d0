/*
 * Builds the contact-us screen from booking data. It first gets a ContactUs, either from a
 * BookingResponse or by rebuilding a Garda from stored GardaData. It then maps that ContactUs into
 * a CallCenterContainer holding a title, a subtitle, carousel images and an ordered list of view
 * models. createCallCenterContainer is the entry point: it calls buildCarouselImages and
 * buildContactUsItems, and the latter chains section builders that mostly return null when their
 * source data is absent, so addIfNotNull and addAllIfNotNull skip that section. The message,
 * contact, meet-the-team and more-help sections all read the same travel agent cta list, and each
 * picks the first cta that matches its own criterion.
 */
package com.valraren.tda.components.contacts.mapper

import com.google.android.gms.maps.model.LatLng
import com.valraren.network.models.common.Coordinate
import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.InfoBanner
import com.valraren.network.models.response.booking.InterimHotelContactDetails
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.network.models.response.booking.garda.contactus.AgentAddress
import com.valraren.network.models.response.booking.garda.contactus.Complaints
import com.valraren.network.models.response.booking.garda.contactus.ContactUs
import com.valraren.network.models.response.booking.garda.contactus.OpeningHours
import com.valraren.network.models.response.booking.garda.contactus.TravelAgent
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.cta.simplecta.CallToActionSections
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addAllIfNotNull
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.compkit.ui.viewmodels.ContactUiModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.MapInfoCardViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SectionTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.contacts.viewmodels.ComplaintsIntroUiModel
import com.valraren.tda.components.contacts.viewmodels.ComplaintsLinkUiModel
import com.valraren.tda.components.contacts.viewmodels.ContactUsAddressUIModel
import com.valraren.tda.components.contacts.viewmodels.OpeningTimesUIModel
import com.valraren.tda.components.contacts.viewmodels.containers.CallCenterContainer
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.api.booking.contactUs
import com.valraren.tda.data.models.booking.garda.Hour
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaData

/**
 * Holds no state besides its injected collaborators, so one instance can map any number of
 * bookings.
 */
class ContactUsMapper(
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val marketResolver: MarketResolver,
    private val bookingMapper: BookingMapper,
    private val routeFactoryUtils: IRouteFactoryUtils,
    private val imageDtoMapper: ImageDtoMapper
) {

    /**
     * Delegates the lookup by reservation code to the contactUs extension on the response's garda.
     */
    fun extractContactUs(bookingResponse: BookingResponse?, reservationCode: String): ContactUs? =
        bookingResponse?.garda.contactUs(reservationCode)

    /**
     * Wraps a Garda rebuilt from stored data, so cached data can be shaped like a network
     * response.
     */
    fun buildBookingResponse(gardaData: GardaData) = BookingResponse(toGarda(gardaData))

    /**
     * Same reservation-code lookup as extractContactUs, but on a Garda rebuilt from stored
     * GardaData instead of a response.
     */
    fun buildContactUs(gardaData: GardaData, reservationCode: String) = toGarda(gardaData).contactUs(reservationCode)

    /**
     * The order of the add calls is the on-screen order: banner, message, complaints, agent
     * contacts, opening times, address, map, hotel, meet the team, more help. Any section whose
     * builder returns null is skipped without leaving a gap.
     */
    private fun buildContactUsItems(contactUs: ContactUs, hasComplaints: Boolean): List<BaseViewModel> {
        val contactUsItems = arrayListOf<BaseViewModel>()
        contactUsItems.addIfNotNull(createInfoBannerModel(contactUs.infoBanner))
        // Message items have no leading separator, so they sit directly under the info banner when
        // both are present.
        contactUsItems.addAllIfNotNull(
            buildMessageItems(
                contactUs.travelAgent?.agentAddress?.ctas
            )
        )
        contactUsItems.addAllIfNotNull(buildComplaintsItems(contactUs.complaints, hasComplaints))
        contactUsItems.addAllIfNotNull(buildContactItems(contactUs.travelAgent))
        contactUsItems.addIfNotNull(createOpeningTimesModel(contactUs.openingHours))
        contactUsItems.addIfNotNull(createAddressModel(contactUs.travelAgent))
        contactUsItems.addIfNotNull(
            createMapInfoCard(
                contactUs.travelAgent?.agentAddress?.location
            )
        )
        contactUsItems.addAllIfNotNull(buildHotelContactItems(contactUs.hotelContactDetails))
        contactUsItems.addAllIfNotNull(
            buildMeetTheTeamItems(
                contactUs.travelAgent?.agentAddress?.ctas
            )
        )
        contactUsItems.addAllIfNotNull(
            buildMoreHelpItems(
                contactUs.ctaSections, contactUs.travelAgent?.agentAddress?.ctas
            )
        )
        return contactUsItems
    }

    /**
     * Copies each API hour into the Hour model. An empty hours list still yields a model with no
     * rows; only a null openingHours removes the section.
     */
    private fun createOpeningTimesModel(openingHours: OpeningHours?): OpeningTimesUIModel? {
        openingHours ?: return null
        return OpeningTimesUIModel(
            title = openingHours.title,
            openingTimes = openingHours.hours.map {
                Hour(
                    dayOfWeek = it.dayOfWeek,
                    timings = it.timings
                )
            }
        )
    }

    /**
     * Returns null when the booking has no interim hotel contact details. Otherwise it always
     * returns four items: separator, title, name-and-description text, and a call button.
     */
    private fun buildHotelContactItems(
        contactUsHotelDetails: InterimHotelContactDetails?
    ): List<BaseViewModel>? {
        contactUsHotelDetails ?: return null
        val hotelItems = mutableListOf<BaseViewModel>()
        // Each section starts with a separator of type LARGE_VERTICAL_SPACE.
        hotelItems.add(SeparatorViewModel(type = LARGE_VERTICAL_SPACE))
        hotelItems.add(SectionTitleUiModel(title = contactUsHotelDetails.title))

        hotelItems.add(
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(
                    stringProvider.getTranslation(
                        contactUsHotelDetails.hotelName
                    )
                ),
                paragraph = htmlFormatter.toParcelableSpannable(
                    stringProvider.getTranslation(
                        contactUsHotelDetails.description
                    )
                )
            )
        )
        // When the hotel cta or its layout title is missing, an empty string is translated, and
        // the button may have a null action target.
        hotelItems.add(
            ChevronButtonUiModel(
                title = stringProvider.getTranslation(contactUsHotelDetails.cta?.layout?.title.orEmpty()),
                actionTarget = contactUsHotelDetails.cta?.action?.target,
                layoutType = CTA_CALL_US_HOTEL
            )
        )
        return hotelItems
    }

    /**
     * Builds the complaints block: separator, intro, links, buttons from the API ctas and an
     * optional view-complaints button. A null complaintsData removes the whole block regardless of
     * hasComplaints.
     */
    private fun buildComplaintsItems(
        complaintsData: Complaints?,
        hasComplaints: Boolean
    ): List<BaseViewModel>? {
        complaintsData ?: return null
        val complaintsItems = mutableListOf<BaseViewModel>()
        complaintsItems.add(SeparatorViewModel(type = LARGE_VERTICAL_SPACE))
        complaintsItems.add(
            ComplaintsIntroUiModel(
                stringProvider.getTranslation(complaintsData.title),
                stringProvider.getTranslation(complaintsData.text)
            )
        )

        // Only the first link carries the links heading. With three links, the first model gets
        // heading plus text, and the other two get text and target only, so the heading appears
        // once above the list.
        complaintsData.links?.items?.forEachIndexed { index, item ->
            if (index == 0) {
                complaintsItems.add(
                    ComplaintsLinkUiModel(
                        stringProvider.getTranslation(complaintsData.links?.title.orEmpty()),
                        stringProvider.getTranslation(item.text),
                        item.target
                    )
                )
            } else {
                complaintsItems.add(
                    ComplaintsLinkUiModel(
                        linkValue = stringProvider.getTranslation(item.text),
                        linkTarget = item.target
                    )
                )
            }
        }

        // Ctas missing either a title or a target are dropped silently; the !! assertions below
        // rely on this check.
        complaintsData.ctas?.forEach {
            if (!it.title.isNullOrEmpty() && !it.target.isNullOrEmpty()) {
                complaintsItems.add(
                    TertiaryButtonViewModel(
                        title = stringProvider.getTranslation(
                            it.title!!
                        ), target = it.target!!,
                        tabletSpan = 1f
                    )
                )
            }
        }
        // The extra button points at an app-internal route built from the app scheme and the
        // submitted-complaints module string, not at an API target.
        if (hasComplaints) {
            complaintsItems.add(
                TertiaryButtonViewModel(
                    title = stringProvider.getString(R.string.complaints_view_complaints_cta),
                    target = routeFactoryUtils.createUriBuilder(
                        stringProvider.getString(R.string.app_config_scheme),
                        stringProvider.getString(R.string.module_config_complaints_submitted)
                    ).toString(),
                    tabletSpan = 1f
                )
            )
        }
        return complaintsItems
    }

    /**
     * Returns null when the agent or its cta list is missing, even if an agent name and number
     * exist. Otherwise it always emits the separator and the name model, then at most one phone
     * row and one email row.
     */
    private fun buildContactItems(contactData: TravelAgent?): List<BaseViewModel>? {
        val ctas = contactData?.agentAddress?.ctas ?: return null
        val agentName = contactData.agentName.orEmpty()
        val phoneNumber = contactData.agentNumber.orEmpty()
        val contactItems = mutableListOf<BaseViewModel>()
        contactItems.add(SeparatorViewModel(type = LARGE_VERTICAL_SPACE))
        contactItems.add(
            createAgentNameModel(agentName, phoneNumber)
        )
        // Only the first cta whose action type maps to CALL is used, and its action target becomes
        // the displayed value. Later call ctas are ignored.
        ctas.firstOrNull { TertiaryButtonViewModel.typeToButtonType(it?.action?.type) == CALL }
            ?.let {
                contactItems.add(
                    ContactUiModel(
                        CALL,
                        contactName = stringProvider.getString(R.string.contact_us_phone),
                        contactValue = it.action?.target.orEmpty()
                    )
                )
            }
        // Same rule for email: the first cta mapping to EMAIL wins, and a missing target shows as
        // an empty string.
        ctas.firstOrNull { TertiaryButtonViewModel.typeToButtonType(it?.action?.type) == EMAIL }
            ?.let {
                contactItems.add(
                    ContactUiModel(
                        EMAIL,
                        contactName = stringProvider.getString(R.string.contact_us_e_mail),
                        contactValue = it.action?.target.orEmpty()
                    )
                )
            }
        return contactItems
    }

    /**
     * For the Norway market group, the name and phone number are shown as a translated
     * description. Elsewhere only the name appears, as a plain section title, and the phone number
     * is not shown.
     */
    private fun createAgentNameModel(
        agentName: String,
        phoneNumber: String
    ): BaseViewModel {
        return if (marketResolver.isNorwayGroup()) {
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(stringProvider.getTranslation(agentName)),
                paragraph = htmlFormatter.toParcelableSpannable(stringProvider.getTranslation(phoneNumber))
            )
        } else {
            SectionTitleUiModel(title = agentName)
        }
    }

    /**
     * Joins the non-empty address parts with newlines in a fixed order, with zipcode last and not
     * followed by a newline. For example, address "1 Main St", town "Oslo" and no zipcode give "1
     * Main St\nOslo\n", with a trailing newline. A null agentAddress gives "".
     */
    private fun formatAddress(agentAddress: AgentAddress?): String {
        val formattedAddress = StringBuilder()
        agentAddress?.run {
            if (!address.isNullOrEmpty()) {
                formattedAddress.append(address).append("\n")
            }
            if (!addressLineTwo.isNullOrEmpty()) {
                formattedAddress.append(addressLineTwo).append("\n")
            }
            if (!town.isNullOrEmpty()) {
                formattedAddress.append(town).append("\n")
            }
            if (!zipcode.isNullOrEmpty()) {
                formattedAddress.append(zipcode)
            }
        }
        return formattedAddress.toString()
    }

    /**
     * Returns null when there is no agent or when every address part is null or empty, so no empty
     * address card is shown.
     */
    private fun createAddressModel(contactData: TravelAgent?): ContactUsAddressUIModel? {
        contactData ?: return null
        val address = formatAddress(contactData.agentAddress)
        if (address.isNotEmpty()) {
            val mappedModel = ContactUsAddressUIModel(
                sectionTitle = stringProvider.getString(R.string.contact_us_address),
                centreAddress = address
            )
            return mappedModel
        }
        return null
    }

    /**
     * The map card depends only on a non-null coordinate. No check is made on the latitude and
     * longitude values.
     */
    private fun createMapInfoCard(location: Coordinate?): MapInfoCardViewModel? {
        val latLng =
            location?.run { LatLng(location.latitude, location.longitude) }

        return latLng?.let {
            return MapInfoCardViewModel(
                locationLatLng = it,
                sectionTitle = stringProvider.getString(R.string.contact_us_map_location)
            )
        }
    }

    /**
     * Uses the first cta whose layout type is "message". The heading and body come from fixed
     * string resources, while the button's title, target and method come from the cta.
     */
    private fun buildMessageItems(ctaList: List<RichCallToAction?>?): List<BaseViewModel>? {
        val messageCta = ctaList?.firstOrNull { it?.layout?.type == "message" }
        messageCta ?: return null
        val messageItems = mutableListOf<BaseViewModel>()
        messageItems.add(
            DescriptionViewModel(
                title = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.contact_us_GOL_title)),
                paragraph = htmlFormatter.toParcelableSpannable(stringProvider.getString(R.string.contact_us_GOL_text_on))
            )
        )
        messageItems.add(
            PrimaryButtonViewModel(
                title = stringProvider.getTranslation((messageCta.title.orEmpty())),
                target = messageCta.target.orEmpty(),
                action = messageCta.action?.method
            )
        )
        return messageItems
    }

    /**
     * Uses the first "meet_the_team" cta. Its layout subtitle becomes the section title and its
     * layout title the button text, and its layout type is passed on as the button's layoutType.
     */
    private fun buildMeetTheTeamItems(
        ctaList: List<RichCallToAction?>?
    ): List<BaseViewModel>? {
        val teamCta = ctaList?.firstOrNull { it?.layout?.type == "meet_the_team" }
        teamCta ?: return null
        val teamItems = mutableListOf<BaseViewModel>()
        teamItems.add(SeparatorViewModel(type = LARGE_VERTICAL_SPACE))
        teamItems.add(SectionTitleUiModel(title = teamCta.layout?.subtitle.orEmpty()))
        teamItems.add(
            ChevronButtonUiModel(
                title = stringProvider.getTranslation((teamCta.layout?.title.orEmpty())),
                actionTarget = teamCta.action?.target,
                layoutType = teamCta.layout?.type
            )
        )
        return teamItems
    }

    private fun buildMoreHelpItems(
        moreHelp: List<CallToActionSections>?,
        ctaList: List<RichCallToAction?>?
    ): List<BaseViewModel>? {
        val helpItems = mutableListOf<BaseViewModel>()
        // The contact cta comes from the travel agent list, not from the help sections, and is
        // appended after them.
        val contactCta = ctaList?.firstOrNull { it?.layout?.type == "contact" }
        // Shared builder so section and contact buttons get the same margins. The position string
        // is passed through as the button's layoutType.
        val buildItemUiModel: (RichCallToAction?, String) -> ChevronButtonUiModel = { ctaItem, position ->
            ChevronButtonUiModel(
                title = stringProvider.getTranslation(ctaItem?.layout?.title.orEmpty()),
                actionTarget = ctaItem?.action?.target,
                margins = BaseViewModel.Margins(0, 16, 12, 12),
                layoutType = position
            )
        }
        // The section is omitted only when there are no help sections and no contact cta. A
        // non-empty list of sections is still subject to the discard rule below.
        if (moreHelp.isNullOrEmpty() && contactCta == null) {
            return null
        }
        helpItems.add(SeparatorViewModel(type = LARGE_VERTICAL_SPACE))
        helpItems.add(SectionTitleUiModel(title = stringProvider.getString(R.string.contact_us_more_help)))
        // A section without a first call to action discards the whole block
        moreHelp?.forEach {
            // The elvis branch runs only when the section's ctas are null or empty, or the first
            // cta is null, because add always returns a non-null Boolean. Its return leaves
            // buildMoreHelpItems entirely, not just the loop, so even the contact cta is lost.
            it.ctas?.takeIf { it.isNotEmpty() }?.get(0)?.run {
                helpItems.add(
                    buildItemUiModel.invoke(
                        this,
                        "cta_help"
                    )
                )
            } ?: run { return null }
        }

        // With two valid sections and a contact cta, the result is separator, title, two
        // "cta_help" buttons, then one "contact" button.
        if (contactCta != null) {
            helpItems.add(buildItemUiModel.invoke(contactCta, "contact"))
        }
        return helpItems
    }

    /**
     * A null banner gives no model. Otherwise cta is read without a null check, and a missing
     * layout title or target becomes an empty string.
     */
    private fun createInfoBannerModel(infoBanner: InfoBanner?): InfoBannerUiModel? {
        return infoBanner?.let {
            InfoBannerUiModel(
                title = stringProvider.getTranslation(it.title),
                subTitle = stringProvider.getTranslation(it.text),
                actionText = stringProvider.getTranslation(it.cta.layout?.title.orEmpty()),
                actionTarget = it.cta.action?.target.orEmpty()
            )
        }
    }

    /**
     * Null title or text is replaced by an empty string before translation. The item list is built
     * in full each time this is called.
     */
    fun createCallCenterContainer(contactUs: ContactUs, hasComplaints: Boolean): CallCenterContainer {
        return CallCenterContainer(
            title = stringProvider.getTranslation(
                contactUs.title ?: ""
            ),
            subtitle = stringProvider.getTranslation(
                contactUs.text ?: ""
            ),
            -1,
            backgroundImageList = buildCarouselImages(contactUs.carousel, contactUs),
            list = buildContactUsItems(
                contactUs = contactUs,
                hasComplaints = hasComplaints
            )
        )
    }

    /**
     * When contactUs.carousel is set, only the carousel images are used, without orientation, even
     * if that list is null or empty, so the call-centre images are then never used. They are used,
     * with orientation, only when no carousel exists. The caller passes contactUs.carousel as
     * carouselItems, so the condition and the iterated list refer to the same object.
     */
    private fun buildCarouselImages(
        carouselItems: CarouselResponse?,
        contactUs: ContactUs
    ): ArrayList<CarouselImageViewModel> {
        val carouselImages = ArrayList<CarouselImageViewModel>()
        if (contactUs.carousel != null) {
            carouselItems?.run {
                images?.forEach { photo ->
                    carouselImages.add(CarouselImageViewModel(imageUrl = imageDtoMapper.getImageUrl(photo)))
                }
            }
        } else {
            contactUs.run {
                callCenterImages?.forEach { image ->
                    carouselImages.add(
                        CarouselImageViewModel(
                            imageUrl = imageDtoMapper.getImageUrl(image),
                            imageType = imageDtoMapper.getOrientation(image)
                        )
                    )
                }
            }
        }
        return carouselImages
    }

    /**
     * Copies only the booking reference and status from the stored garda record and converts the
     * stored bookings through bookingMapper. Any other Garda field is left to its constructor
     * default.
     */
    private fun toGarda(gardaData: GardaData) = with(gardaData) {
        Garda(
            bookingRef = garda.bookingReference,
            status = garda.status,
            bookings = bookingMapper.toBookings(bookings)
        )
    }

    companion object {
        private const val LARGE_VERTICAL_SPACE = 20008
        private const val CTA_CALL_US_HOTEL = "cta_bed_banks"
        /**
         * Compared against TertiaryButtonViewModel.typeToButtonType results to pick the phone and
         * email ctas.
         */
        private const val CALL = 2
        private const val EMAIL = 1
    }
}
