package com.valraren.tda.components.navigation.extra

import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils

/**
 * ExtrasProvider is responsible for providing instances of different types of ExtraHandlers.
 * It utilizes lazy initialization to create instances only when they are first used.
 */
@Suppress("LargeClass")
object ExtrasProvider : ExtrasHandler {

    // Every handler except the generic one is built on top of the shared GenericExtrasHandler.
    private val genericExtrasLazy = lazy {
        // Built on first use, so TuiConfig.instance.appConfig is read only then, not when this
        // object loads; the first call must come after the config is set up. If construction
        // throws, nothing is stored and the next access runs the builder again.
        GenericExtrasHandler(
            TuiConfig.instance.appConfig,
            IabModule.provideUrlHelper()
        )
    }

    /**
     * Each handler below resolves the generic handler inside its own builder, so the first call to
     * any of them also builds it, and all of them share that one instance.
     */
    private val checklistExtrasLazy = lazy {
        ChecklistExtrasHandler(getGenericExtrasHandler())
    }

    private val boardingPassExtrasLazy = lazy {
        BoardingPassExtrasHandler(getGenericExtrasHandler())
    }

    private val customerAccountExtrasLazy = lazy {
        CustomerAccountExtrasHandler(getGenericExtrasHandler())
    }

    private val excursionExtrasLazy = lazy {
        ExcursionExtrasHandler(getGenericExtrasHandler())
    }

    private val holidayConfigExtrasLazy = lazy {
        HolidayConfigExtrasHandler(getGenericExtrasHandler())
    }

    private val holidayDetailsExtrasLazy = lazy {
        // Handlers that build routes also receive the RouteFactoryUtils object, as do search and
        // complaints.
        HolidayDetailsExtrasHandler(getGenericExtrasHandler(), RouteFactoryUtils)
    }

    private val holidaySearchExtrasLazy = lazy {
        HolidaySearchExtrasHandler(getGenericExtrasHandler(), RouteFactoryUtils)
    }

    private val interimExtrasLazy = lazy {
        InterimExtrasHandler(getGenericExtrasHandler())
    }

    private val smsAssistantExtrasLazy = lazy {
        SmsAssistantExtrasHandler(getGenericExtrasHandler())
    }

    private val excursionsCartDetailsExtrasLazy = lazy {
        ExcursionsCartDetailsExtrasHandler(getGenericExtrasHandler())
    }

    private val excursionDiscountExtrasLazy = lazy {
        ExcursionDiscountExtasHandler(getGenericExtrasHandler())
    }

    private val complaintsExtrasLazy = lazy {
        ComplaintsExtrasHandler(getGenericExtrasHandler(), RouteFactoryUtils)
    }

    private val destinationsExtrasLazy = lazy {
        DestinationsExtrasHandler(getGenericExtrasHandler())
    }

    private val destinationDetailsExtrasLazy = lazy {
        DestinationDetailsExtrasHandler(getGenericExtrasHandler())
    }

    private val shortListExtrasLazy = lazy {
        ShortListExtrasHandler(getGenericExtrasHandler())
    }

    private val travelCompanionExtrasLazy = lazy {
        TravelCompanionExtrasHandler(getGenericExtrasHandler())
    }

    private val hotelCheckInExtrasLazy = lazy {
        HotelCheckInExtrasHandler(getGenericExtrasHandler())
    }

    private val tdaChatExtrasLazy = lazy {
        TdaChatExtrasHandler(getGenericExtrasHandler())
    }

    /**
     * Lazy defaults to synchronized mode, so concurrent first calls still build a single handler
     * and every later call returns that same instance.
     */
    override fun getShortListExtrasHandler(): ShortListExtrasHandler = shortListExtrasLazy.value

    override fun getExcursionExtrasHandler(): ExcursionExtrasHandler = excursionExtrasLazy.value

    override fun getSmsAssistantExtrasHandler(): SmsAssistantExtrasHandler =
        smsAssistantExtrasLazy.value

    override fun getExcursionsCartDetailsExtrasHandler(): ExcursionsCartDetailsExtrasHandler =
        excursionsCartDetailsExtrasLazy.value

    override fun getHotelCheckInExtrasHandler(): HotelCheckInExtrasHandler =
        hotelCheckInExtrasLazy.value

    /**
     * The builders above call this too; it never creates a second instance.
     */
    override fun getGenericExtrasHandler(): GenericExtrasHandler =
        genericExtrasLazy.value

    override fun getDestinationDetailsExtrasHandler(): DestinationDetailsExtrasHandler =
        destinationDetailsExtrasLazy.value

    override fun getInterimExtrasHandler(): InterimExtrasHandler =
        interimExtrasLazy.value

    override fun getTravelCompanionExtrasHandler(): TravelCompanionExtrasHandler =
        travelCompanionExtrasLazy.value

    override fun getTdaChatExtrasHandler(): TdaChatExtrasHandler =
        tdaChatExtrasLazy.value

    override fun getExcursionDiscountExtasHandler(): ExcursionDiscountExtasHandler =
        excursionDiscountExtrasLazy.value

    override fun getBoardingPassExtrasHandler(): BoardingPassExtrasHandler =
        boardingPassExtrasLazy.value

    override fun getHolidayConfigExtrasHandler(): HolidayConfigExtrasHandler =
        holidayConfigExtrasLazy.value

    override fun getDestinationsExtrasHandler(): DestinationsExtrasHandler =
        destinationsExtrasLazy.value

    override fun getComplaintsExtrasHandler(): ComplaintsExtrasHandler =
        complaintsExtrasLazy.value

    override fun getChecklistExtrasHandler(): ChecklistExtrasHandler =
        checklistExtrasLazy.value

    override fun getHolidayDetailsExtrasHandler(): HolidayDetailsExtrasHandler =
        holidayDetailsExtrasLazy.value

    /**
     * Provides an instance of CustomerAccountExtrasHandler.
     * @return CustomerAccountExtrasHandler instance.
     */
    override fun getCustomerAccountExtrasHandler(): CustomerAccountExtrasHandler =
        customerAccountExtrasLazy.value

    /**
     * The return type is inferred from the lazy value, so changing that constructor's type changes
     * this override's type, which must still match the interface.
     */
    override fun getHolidaySearchExtrasHandler() = holidaySearchExtrasLazy.value
}
