/*
 * Groups one extras handler per app area under a single interface, so a caller holding it can
 * reach the parser for any destination. The generic handler is exposed alongside the area
 * handlers.
 */
package com.valraren.tda.components.navigation.extra

interface ExtrasHandler {
    val destinationsExtrasHandler: DestinationsExtrasHandler
    val holidaySearchExtrasHandler: HolidaySearchExtrasHandler
    val holidayConfigExtrasHandler: HolidayConfigExtrasHandler
    val holidayDetailsExtrasHandler: HolidayDetailsExtrasHandler
    val travelCompanionExtrasHandler: TravelCompanionExtrasHandler
    val tdaChatExtrasHandler: TdaChatExtrasHandler
    val interimExtrasHandler: InterimExtrasHandler
    val shortListExtrasHandler: ShortListExtrasHandler
    val checklistExtrasHandler: ChecklistExtrasHandler
    val excursionExtrasHandler: ExcursionExtrasHandler
    /**
     * The discount and cart details handlers each hold a GenericExtrasHandler, from which they
     * take the URL helper and the debug flag.
     */
    val excursionDiscountExtasHandler: ExcursionDiscountExtasHandler
    val excursionsCartDetailsExtrasHandler: ExcursionsCartDetailsExtrasHandler
    /**
     * Exposes the same generic handler type that the excursion handlers above take in their
     * constructors.
     */
    val genericExtrasHandler: GenericExtrasHandler
    val complaintsExtrasHandler: ComplaintsExtrasHandler
    val hotelCheckInExtrasHandler: HotelCheckInExtrasHandler
    val boardingPassExtrasHandler: BoardingPassExtrasHandler
    val smsAssistantExtrasHandler: SmsAssistantExtrasHandler
    val customerAccountExtrasHandler: CustomerAccountExtrasHandler
    val destinationDetailsExtrasHandler: DestinationDetailsExtrasHandler
}
