/*
 * Holds one home-screen card as read from JSON by Jackson and passed between Android components as
 * a Parcelable. The JSON "identifier" value chooses the concrete class, and the same value also
 * fills type. Template and copy are read through the nested layout first, so the layout should be
 * set before those getters are relied on. Parcel reads in the secondary constructor must mirror
 * writeToParcel field for field. equals and hashCode use the same set of fields so that they stay
 * consistent.
 */
package com.valraren.network.models.response.homecards

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab
import com.valraren.network.models.response.common.image.ImageResponse
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmField

/**
 * Model the Home Card.
 * @property action an instance of [Action] model for the card's action.
 * @property priority The priority of the card.
 * @property serviceId The id of the service.
 * @property analytics The analytics label for the card.
 * @property layout An instance of [Layout] model holding the card's template and copy.
 * @property image the image information.
 * @property type The card type.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY,
        defaultImpl = HomeCard::class, property = "identifier", visible = true)
/**
 * Identifiers FLIGHT, FLIGHT_INBOUND and FLIGHT_OUTBOUND deserialize to FlightHomeCard. Any other
 * or unknown identifier falls back to defaultImpl, a plain HomeCard. Because of visible = true,
 * the identifier also reaches the type property instead of being consumed.
 */
@JsonSubTypes(JsonSubTypes.Type(FlightHomeCard::class, name = HomeCard.CardTypes.FLIGHT),
        JsonSubTypes.Type(FlightHomeCard::class, name = HomeCard.CardTypes.FLIGHT_INBOUND),
        JsonSubTypes.Type(FlightHomeCard::class, name = HomeCard.CardTypes.FLIGHT_OUTBOUND)
)
open class HomeCard @JvmOverloads constructor(
        @field:JsonProperty("layout") open val layout: Layout? = null,
                                                  ) : Parcelable {

    @CardTypes.Type
    @JsonProperty("identifier")
    var type: String? = null

    @CardTemplateTypes.Type
    @JsonProperty("template")
    var template: String?= null
        get() {
            // The layout's template wins when present. Otherwise the stored value is used, and
            // null becomes "". For example, a null layout template with a stored
            // "WEATHER_TEMPLATE" returns "WEATHER_TEMPLATE", while both being null returns "".
            return if (layout?.template != null) layout?.template else field?:""
        }

    @JsonProperty("copy")
    var copy: String? = ""
        get() {
            // The getter reads only layout.copy and never the stored field, so a value assigned
            // here is not what callers read back. With no layout, the result is "".
            return layout?.copy?:""
        }

    @JsonProperty("priority")
    var priority: Int = 0

    @JsonProperty("serviceId")
    var serviceId: String? = ""

    @JsonProperty("analytics")
    var analytics: String? = ""

    @JsonProperty("action")
    var action: Action? = null

    @JsonProperty("image")
    var image: List<ImageResponse>? = null

    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("items")
    open var items: List<SearchAndBookTab>? = null

    /**
     * Reads must match the order and types in writeToParcel: layout, type, template, copy,
     * priority, serviceId, analytics, action, items. Any change to one side needs the same change
     * to the other.
     */
    constructor(parcel: Parcel) : this(parcel.readParcelable<Layout>(Layout::class.java.classLoader)) {
        type = parcel.readString()
        template = parcel.readString()
        copy = parcel.readString()
        priority = parcel.readInt()
        serviceId = parcel.readString()
        analytics = parcel.readString()
        action = parcel.readParcelable<Action>(Action::class.java.classLoader)
        // A null list written to the parcel comes back as an empty list, not null. This means
        // equals against the card before parcelling can differ on items.
        items = parcel.createTypedArrayList(SearchAndBookTab.CREATOR) ?: emptyList<SearchAndBookTab>()
    }

    /**
     * 0 means no special objects such as file descriptors are flattened.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested Parcelables receive the same flags that this method was given.
        parcel.writeParcelable(layout, flags)
        parcel.writeString(type)
        parcel.writeString(template)
        parcel.writeString(copy)
        parcel.writeInt(priority)
        parcel.writeString(serviceId)
        parcel.writeString(analytics)
        parcel.writeParcelable(action, flags)
        parcel.writeTypedList(items)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeCard> = object : Parcelable.Creator<HomeCard> {
            override fun createFromParcel(parcel: Parcel): HomeCard {
                // Always builds a base HomeCard, whichever subclass was written.
                return HomeCard(parcel)
            }

            override fun newArray(size: Int): Array<HomeCard?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Supported Card Types.
     */
    object CardTypes {
        const val TRANSFER = "TRANSFER"
        const val AIRPORT_TRANSFER = "AIRPORT_TRANSFER"
        const val HOTEL_TRANSFER = "HOTEL_TRANSFER"
        const val FLIGHT = "FLIGHT"
        const val FLIGHT_INBOUND = "FLIGHT_INBOUND"
        const val FLIGHT_OUTBOUND = "FLIGHT_OUTBOUND"
        const val BOOKINGS = "BOOKINGS"
        const val MANAGE_BOOKING = "MANAGE_BOOKING"
        const val POST_HOLIDAY = "POST_HOLIDAY"
        const val BOARDING_PASS = "BOARDING_PASS"
        const val WEATHER = "WEATHER"
        /**
         * The constant name and its wire value differ, so a feedback card arrives with identifier
         * "FEEDBACK".
         */
        const val APP_FEEDBACK = "FEEDBACK"
        const val BOOK_ANOTHER_HOLIDAY = "BOOK_ANOTHER_HOLIDAY"
        const val DESTINATION = "DESTINATION"
        const val CLIMATE = "CLIMATE"
        const val COUNT_DOWN = "COUNT_DOWN"
        const val MY_DOCUMENTS = "MY_DOCUMENTS"
        const val MY_MESSAGES = "MY_MESSAGES"
        const val CUSTOMER_MESSAGE = "CUSTOMER_MESSAGE"
        const val ANCILLARY = "ANCILLARY"
        const val GUIDES = "GUIDES"
        const val GUIDE_ONLINE = "GUIDE_ONLINE"
        const val FLIGHT_EXTRAS = "FLIGHT_EXTRAS"
        const val HOLIDAY_EXTRAS = "HOLIDAY_EXTRAS"
        const val RECENTLY_VIEWED_HOLIDAYS = "RECENTLY_VIEWED_HOLIDAYS"
        const val SHORTLIST_HOLIDAYS = "SHORTLIST_HOLIDAYS"
        const val CONTACT_US = "CONTACT_US"
        const val HOTEL_NORMAL = "HOTEL_NORMAL"
        const val URL = "URL"
        const val MANAGE_PAYMENT = "MANAGE_PAYMENT"
        const val HOLIDAY_RECENT_SEARCHES = "HOLIDAY_RECENT_SEARCHES"

        /**
         * The annotation is a source-only marker for type and has no runtime effect.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    /**
     * Source of card Template Types.
     */
    object CardTemplateTypes {
        const val FLIGHTS_TEMPLATE = "FLIGHTS_TEMPLATE"
        const val COUNTDOWN_TEMPLATE = "COUNTDOWN_TEMPLATE"
        const val WEATHER_TEMPLATE = "WEATHER_TEMPLATE"
        const val CLIMATE_TEMPLATE = "CLIMATE_TEMPLATE"
        const val TOP_TEXT_IMAGE_TEMPLATE = "TOP_TEXT_IMAGE_TEMPLATE"
        const val BOTTOM_TEXT_IMAGE_TEMPLATE = "BOTTOM_TEXT_IMAGE_TEMPLATE"
        const val TEXT_ONLY_TEMPLATE = "TEXT_ONLY_TEMPLATE"
        const val SMALL_IMAGE_TEMPLATE = "SMALL_IMAGE_TEMPLATE"
        const val TALL_IMAGE_TEMPLATE = "TALL_IMAGE_TEMPLATE"
        const val BIG_IMAGE_TEMPLATE = "BIG_IMAGE_TEMPLATE"
        const val CTA_STYLE_TEMPLATE = "CTA_STYLE_TEMPLATE"
        const val CAROUSEL_RECENT_SEARCHES_TEMPLATE = "CAROUSEL_RECENT_SEARCHES_TEMPLATE"
        const val CAROUSEL_BOTTOM_BUTTON_TEMPLATE = "CAROUSEL_BOTTOM_BUTTON_TEMPLATE"
        const val CAROUSEL_TOP_BUTTON_TEMPLATE = "CAROUSEL_TOP_BUTTON_TEMPLATE"
        const val CAROUSEL_TOP_BUTTON_MINI_TEMPLATE = "CAROUSEL_TOP_BUTTON_MINI_TEMPLATE"
        const val MULTI_CARD_TEMPLATE = "MULTI_CARD_TEMPLATE"
        const val SEARCH_TABS_TEMPLATE = "SEARCH_TABS_TEMPLATE"
        /**
         * The wire value here is "PROMOTION_BANNER_TEMPLATE", not the constant's name.
         */
        const val PROMOTION_STYLE_TEMPLATE = "PROMOTION_BANNER_TEMPLATE"
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a FlightHomeCard never equals a plain HomeCard, even
        // when every field matches.
        if (javaClass != other?.javaClass) return false

        other as HomeCard

        // The comparison covers the stored fields but not template or copy. Two cards that differ
        // only in those values are therefore equal.
        if (type != other.type) return false
        if (priority != other.priority) return false
        if (serviceId != other.serviceId) return false
        if (analytics != other.analytics) return false
        if (layout != other.layout) return false
        if (action != other.action) return false
        if (image != other.image) return false
        if (url != other.url) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash folds in the same fields as equals, each multiplied through by 31. Kotlin's
        // hashCode on a nullable receiver returns 0 for null, so a null type is handled.
        var result = type.hashCode()
        result = 31 * result + priority
        result = 31 * result + (serviceId?.hashCode() ?: 0)
        result = 31 * result + (analytics?.hashCode() ?: 0)
        result = 31 * result + (layout?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }
}
