/*
 * Holds one process-wide instance of each extras handler and hands them out through the properties
 * that ExtrasHandler declares. Each handler sits behind its own Kotlin lazy delegate, so reading a
 * property builds that handler the first time and returns the same object afterward. Every
 * specific handler is constructed with the shared generic handler, so whichever is read first also
 * forces the generic one, and with it the app config read. A few builders also pass
 * RouteFactoryUtils. Kotlin's default lazy mode locks during construction, so concurrent first
 * reads still end with one instance per handler.
 */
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
        // Built on first use, so TuiConfig.appConfig is read only then, not when this
        // object loads; the first call must come after the config is set up. If construction
        // throws, nothing is stored and the next access runs the builder again.
        GenericExtrasHandler(
            TuiConfig.appConfig,
            IabModule.provideUrlHelper()
        )
    }

    /**
     * Reading genericExtrasHandler inside this builder goes through the overriding getter, so the
     * generic handler is built here if no earlier read created it. If that construction throws,
     * this handler is not stored either, and the next read retries both.
     */
    private val checklistExtrasLazy = lazy {
        ChecklistExtrasHandler(genericExtrasHandler)
    }

    private val boardingPassExtrasLazy = lazy {
        BoardingPassExtrasHandler(genericExtrasHandler)
    }

    private val customerAccountExtrasLazy = lazy {
        CustomerAccountExtrasHandler(genericExtrasHandler)
    }

    private val excursionExtrasLazy = lazy {
        ExcursionExtrasHandler(genericExtrasHandler)
    }

    private val holidayConfigExtrasLazy = lazy {
        HolidayConfigExtrasHandler(genericExtrasHandler)
    }

    private val holidayDetailsExtrasLazy = lazy {
        // RouteFactoryUtils is passed by its type name with no constructor call, so it is a Kotlin
        // object. This handler, like the search and complaints handlers, therefore shares that
        // single instance rather than getting its own.
        HolidayDetailsExtrasHandler(genericExtrasHandler, RouteFactoryUtils)
    }

    private val holidaySearchExtrasLazy = lazy {
        HolidaySearchExtrasHandler(genericExtrasHandler, RouteFactoryUtils)
    }

    private val interimExtrasLazy = lazy {
        InterimExtrasHandler(genericExtrasHandler)
    }

    private val smsAssistantExtrasLazy = lazy {
        SmsAssistantExtrasHandler(genericExtrasHandler)
    }

    private val excursionsCartDetailsExtrasLazy = lazy {
        ExcursionsCartDetailsExtrasHandler(genericExtrasHandler)
    }

    private val excursionDiscountExtrasLazy = lazy {
        ExcursionDiscountExtasHandler(genericExtrasHandler)
    }

    private val complaintsExtrasLazy = lazy {
        ComplaintsExtrasHandler(genericExtrasHandler, RouteFactoryUtils)
    }

    private val destinationsExtrasLazy = lazy {
        DestinationsExtrasHandler(genericExtrasHandler)
    }

    private val destinationDetailsExtrasLazy = lazy {
        DestinationDetailsExtrasHandler(genericExtrasHandler)
    }

    private val shortListExtrasLazy = lazy {
        ShortListExtrasHandler(genericExtrasHandler)
    }

    private val travelCompanionExtrasLazy = lazy {
        TravelCompanionExtrasHandler(genericExtrasHandler)
    }

    private val hotelCheckInExtrasLazy = lazy {
        HotelCheckInExtrasHandler(genericExtrasHandler)
    }

    private val tdaChatExtrasLazy = lazy {
        TdaChatExtrasHandler(genericExtrasHandler)
    }

    /**
     * Each getter only reads its delegate's value. After the first read a call just returns the
     * stored handler, while the first read may run the generic and specific constructors in turn.
     */
    override val shortListExtrasHandler: ShortListExtrasHandler
        get() = shortListExtrasLazy.value

    override val excursionExtrasHandler: ExcursionExtrasHandler
        get() = excursionExtrasLazy.value

    override val smsAssistantExtrasHandler: SmsAssistantExtrasHandler
        get() = smsAssistantExtrasLazy.value

    override val excursionsCartDetailsExtrasHandler: ExcursionsCartDetailsExtrasHandler
        get() = excursionsCartDetailsExtrasLazy.value

    override val hotelCheckInExtrasHandler: HotelCheckInExtrasHandler
        get() = hotelCheckInExtrasLazy.value

    /**
     * Every other builder in this object reads this getter. Returning a fresh instance per call
     * here would give each handler its own generic handler instead of the shared one.
     */
    override val genericExtrasHandler: GenericExtrasHandler
        get() = genericExtrasLazy.value

    override val destinationDetailsExtrasHandler: DestinationDetailsExtrasHandler
        get() = destinationDetailsExtrasLazy.value

    override val interimExtrasHandler: InterimExtrasHandler
        get() = interimExtrasLazy.value

    override val travelCompanionExtrasHandler: TravelCompanionExtrasHandler
        get() = travelCompanionExtrasLazy.value

    override val tdaChatExtrasHandler: TdaChatExtrasHandler
        get() = tdaChatExtrasLazy.value

    override val excursionDiscountExtasHandler: ExcursionDiscountExtasHandler
        get() = excursionDiscountExtrasLazy.value

    override val boardingPassExtrasHandler: BoardingPassExtrasHandler
        get() = boardingPassExtrasLazy.value

    override val holidayConfigExtrasHandler: HolidayConfigExtrasHandler
        get() = holidayConfigExtrasLazy.value

    override val destinationsExtrasHandler: DestinationsExtrasHandler
        get() = destinationsExtrasLazy.value

    override val complaintsExtrasHandler: ComplaintsExtrasHandler
        get() = complaintsExtrasLazy.value

    override val checklistExtrasHandler: ChecklistExtrasHandler
        get() = checklistExtrasLazy.value

    override val holidayDetailsExtrasHandler: HolidayDetailsExtrasHandler
        get() = holidayDetailsExtrasLazy.value

    /**
     * Provides an instance of CustomerAccountExtrasHandler.
     * @return CustomerAccountExtrasHandler instance.
     */
    override val customerAccountExtrasHandler: CustomerAccountExtrasHandler
        get() = customerAccountExtrasLazy.value

    /**
     * No type is written here, so the property's type is inferred from holidaySearchExtrasLazy as
     * HolidaySearchExtrasHandler. Changing the class that builder constructs changes the type this
     * override exposes, and that type must still match the one ExtrasHandler declares.
     */
    override val holidaySearchExtrasHandler
        get() = holidaySearchExtrasLazy.value
}
