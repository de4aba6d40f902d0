/*
 * Builds the contact-us objects by hand (an interactor, its repository and mapper, sharing
 * utilities and analytics), taking dependencies from other modules' factory methods. Each create
 * call returns a new instance rather than caching one. Creating the interactor also creates a
 * repository that builds its own mapper.
 */
package com.valraren.tda.components.contacts

import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.contacts.analytics.ContactUsAnalytics
import com.valraren.tda.components.contacts.interactors.ContactUsInteractor
import com.valraren.tda.components.contacts.mapper.ContactUsMapper
import com.valraren.tda.components.contacts.repository.ContactUsRepository
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import app.util.date.DateUtilsHolder
import kotlin.jvm.JvmStatic

object ContactsModule {

    @JvmStatic
    fun createSharingUtils() = SharingUtils(ContextProviderModule.provideContext(), ResourcesModule.provideStringProvider())

    /**
     * Because createContactUsRepository builds its own mapper, one interactor ends up with two
     * separate ContactUsMapper instances: one passed directly and one held inside the repository.
     */
    fun createContactUsInteractor() =
        ContactUsInteractor(
            createContactUsRepository(),
            BookingModule.createBookingDetailsRepository(),
            createContactUsMapper(),
            ComplaintsModule.createRepository(),
            BookingProviderModule.provideBookingProvider()
        )

    /**
     * Private, so callers outside this module only receive mappers inside an interactor or
     * repository; the nested BookingMapper gets the default date utilities and the object-declared
     * DTO mappers.
     */
    private fun createContactUsMapper() =
        ContactUsMapper(
            ResourcesModule.provideStringProvider(),
            HtmlFormatterModule.provideHtmlFormatter(),
            UtilsModule.createMarketResolver(),
            BookingMapper(
                DateUtilsHolder.getDefault(),
                TdaChatDtoMapper,
                NetworkErrorModelDtoMapper
            ),
            RouteFactoryUtils,
            ImageDtoMapper
        )

    /**
     * Uses the shared network API and the DAO from the database manager's getInstance(), so the
     * database must be obtainable whenever this runs.
     */
    fun createContactUsRepository() =
        ContactUsRepository(
            NetworkApi.api,
            createContactUsMapper(),
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao()
        )

    fun createContactUsAnalytics() = ContactUsAnalytics()

}
