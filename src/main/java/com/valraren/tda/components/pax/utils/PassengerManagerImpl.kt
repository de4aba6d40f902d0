/*
 * Keeps a party of passengers as an immutable-style list of adults, children and infants, where
 * most operations return a new list built with plus and leave the input untouched, while
 * updatePassengerAge, removeLastAdult and removeLastChildOrInfant change the passed list or its
 * items in place. Passenger type is derived from age through the infantMaxAge and childrenMaxAge
 * limits of PaxConfigData, and an age of -1 marks an age the user has not yet chosen. Counting
 * helpers feed the summary, validation and button-state methods, which read party limits from the
 * same configuration. Validation returns one of the caller-supplied messages or an empty string
 * when the party passes.
 */
package com.valraren.tda.components.pax.utils

import androidx.core.util.Pair
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import java.util.UUID

class PassengerManagerImpl : PassengerManager {

    /**
     * Creates a child passenger with a random ID, type set to [Passenger.Type.CHILD] and unknown age.
     */
    private fun createChildPassenger(): Passenger {
        // Every new child starts with age -1, the unknown-age marker that hasUnknownAgePassenger
        // and isUnknownAgePassenger test for, so the age must later be set through
        // updatePassengerAge.
        return Passenger(
            passengerId = UUID.randomUUID().toString(),
            type = Passenger.Type.CHILD,
            age = -1
        )
    }

    /**
     * Creates an infant passenger with a random ID, type set to [Passenger.Type.INFANT] and unknown age.
     */
    private fun createInfantPassengerInstance(): Passenger {
        return Passenger(
            passengerId = UUID.randomUUID().toString(),
            type = Passenger.Type.INFANT,
            age = -1
        )
    }

    /**
     * Filters a list by [type], maps each passenger to its age and builds a comma-separated
     * string representation. Used internally for generating summaries of infants and children ages.
     */
    private fun buildSummaryForType(
        passengerList: List<Passenger>,
        type: Passenger.Type
    ): String = passengerList
        .asSequence()
        .filter { it.type == type }
        .map { it.age }
        .joinToString(",")

    /**
     * Counts the number of passengers in [passengerList] that match the given [type].
     * Used internally by [countAdults] and other counting functions.
     */
    private fun countPassengersOfType(passengerList: List<Passenger>, type: Passenger.Type): Int {
        // An empty list yields 0.
        var numOfPaxWithType = 0
        passengerList.forEach {
            if (it.type == type) {
                numOfPaxWithType++
            }
        }
        return numOfPaxWithType
    }

    /**
     * Checks whether there is at least one infant in [passengerList] whose age is unknown.
     * Used internally to validate infant ages.
     */
    private fun hasUnknownAgePassenger(
        passengerList: List<Passenger>?,
    ): Boolean {
        // Only infants are checked, so a child with age -1 does not make this true; a null list
        // also gives false because the chain ends in null != null.
        return passengerList
            ?.asSequence()
            ?.filter { it.type == Passenger.Type.INFANT }
            ?.firstOrNull { isUnknownAgePassenger(it) } != null
    }

    /**
     * Checks whether [passenger] has age marked as unknown.
     * Used in infant validation within [hasUnknownAgePassenger].
     */
    private fun isUnknownAgePassenger(passenger: Passenger) =
        passenger.age == -1

    /**
     * Creates a default list of passengers based on [defaultConfiguration], adding default adults
     * and accompanying children. Returns empty list if configuration is null.
     * Used internally by [createDefaultPassengers].
     */
    private fun createDefaultPassengerList(
        defaultConfiguration: PaxConfigData?
    ): List<Passenger> {
        // Adults are added first, then the default non-adults, and every default non-adult is a
        // CHILD with age -1 regardless of the infant limits.
        var pax: List<Passenger> = emptyList()
        defaultConfiguration?.let {
            for (a in 0 until it.defaultAdults) {
                pax = addAdult(pax, it)
            }

            for (c in 0 until it.defaultNonAdults) {
                pax = pax.plus(createChildPassenger())
            }
        }
        return pax
    }

    override fun addPassengerByAge(
        list: List<Passenger>,
        age: Int?,
        paxConfigData: PaxConfigData
    ): List<Passenger> {
        // Branch order matters because the age limits are checked from lowest to highest; with
        // infantMaxAge 1 and childrenMaxAge 17, age 1 becomes an infant, 5 a child and 30 an adult
        // whose age is reset to 18 by addAdult rather than kept as 30.
        return when {
            // A null age adds an infant with the unknown age -1, which later makes
            // validatePassengers report childAgeError.
            age == null -> addPassenger(list, createInfantPassengerInstance())
            age <= paxConfigData.infantMaxAge -> {
                val infant = createInfantPassengerInstance().apply { this.age = age }
                addPassenger(list, infant)
            }
            age <= paxConfigData.childrenMaxAge -> {
                val child = createChildPassenger().apply { this.age = age }
                addPassenger(list, child)
            }
            else -> addAdult(list, paxConfigData)
        }

    }

    override fun addPassenger(
        list: List<Passenger>,
        child: Passenger
    ): List<Passenger> {
        return list.plus(child)
    }

    override fun createPassengersFromConfig(configContainer: ConfigContainer): List<Passenger> {
        // A fresh PaxConfigData is filled from the holiday configuration of the container before
        // the default party is built from it.
        val paxConfigData = PaxConfigData()
            .also { configData ->
                configData.updateFromHolidayConfig(configContainer.holidayConfig)
            }

        return createDefaultPassengerList(paxConfigData)
    }

    override fun arePassengerListsEqual(
        list1: List<Passenger>,
        list2: List<Passenger>,
    ): Boolean {
        // Passenger ids are left out of the comparison, so two lists with the same type and age
        // pairs in the same order are equal even if every passenger is a different instance.
        val oldList = list2
            .map { it.type to it.age }

        val newList = list1
            .map { it.type to it.age }

        return oldList == newList
    }

    override fun addAdult(
        list: List<Passenger>,
        defaultConfiguration: PaxConfigData
    ): List<Passenger> {
        // An adult has no chosen age, so it is given the first age above the child limit; with
        // childrenMaxAge 17 the adult gets age 18.
        return list.plus(
            Passenger(
                passengerId = UUID.randomUUID().toString(),
                type = Passenger.Type.ADULT,
                age = defaultConfiguration.childrenMaxAge + 1
            )
        )
    }

    override fun addChild(
        list: List<Passenger>
    ): List<Passenger> {
        return list.plus(createChildPassenger())
    }

    override fun getChildAndInfantPassengers(
        list: List<Passenger>
    ): List<Passenger> {
        return list.filter {
            it.type == Passenger.Type.CHILD || it.type == Passenger.Type.INFANT
        }
    }

    override fun getPassengerAges(
        list: List<Passenger>
    ): List<Int> {
        // Order follows the input list, and unknown ages come through as -1.
        return list.filter {
            it.type == Passenger.Type.CHILD || it.type == Passenger.Type.INFANT
        }.map { it.age }
    }

    override fun getMinChildAge(
        configData: PaxConfigData?
    ): Int {
        // A null configData makes the comparison false and returns 0; with maxInfantPerAdult 0 and
        // infantMaxAge 1 the youngest selectable child age is 2, so infant ages are not offered.
        return if (configData?.maxInfantPerAdult == 0) {
            configData.infantMaxAge + 1
        } else {
            0
        }
    }

    override fun getInfantSummary(
        list: List<Passenger>
    ): String {
        return buildSummaryForType(list, Passenger.Type.INFANT)
    }

    override fun buildPassengerSummary(list: List<Passenger>): String {
        val summaryParts = mutableListOf<String>()
        // Infant ages come before child ages and empty parts are skipped so no leading or doubled
        // commas appear; infants 1 and children 4 and 7 give "1,4,7".
        val infantSummary = buildSummaryForType(list, Passenger.Type.INFANT)
        val childSummary = buildSummaryForType(list, Passenger.Type.CHILD)
        if (infantSummary.isNotEmpty()) summaryParts.add(infantSummary)
        if (childSummary.isNotEmpty()) summaryParts.add(childSummary)
        return summaryParts.joinToString(",")
    }

    override fun removeLastChildOrInfant(list: List<Passenger>) {
        // lastOrNull gives null when there is no child or infant, and removing null then leaves
        // the list unchanged.
        val lastChild = list.lastOrNull {
            it.type == Passenger.Type.CHILD || it.type == Passenger.Type.INFANT
        }
        // the given list is expected to be mutable
        (list as MutableCollection<Passenger?>).remove(lastChild)
    }

    override fun removeLastAdult(
        list: List<Passenger>
    ) {
        // The last adult in list order is removed, not the first, so adults added most recently go
        // first.
        val lastAdult = list.lastOrNull {
            it.type == Passenger.Type.ADULT
        }
        // the given list is expected to be mutable
        (list as MutableCollection<Passenger?>).remove(lastAdult)
    }

    override fun createInfantPassenger(): Passenger {
        return createInfantPassengerInstance()
    }

    override fun getChildrenMaxAge(
        configData: PaxConfigData?
    ): Int {
       // Falls back to 0 when no configuration is available.
       return configData?.childrenMaxAge ?: 0
    }

    override fun createDefaultPassengers(passengerConfigData: PaxConfigData?): List<Passenger> {
        return createDefaultPassengerList(passengerConfigData)
    }

    /**
     * Only the three types are counted; 2 adults, 1 child and 0 infants give the pair "2/1/0" and
     * 3.
     */
    override fun getPassengerSummaryPair(list: List<Passenger>): Pair<String, Int> {
        val numOfAdults = countAdults(list)
        val numOfChildren = countChildren(list)
        val numOfInfants = countInfants(list)
        val nrOfGuests = numOfAdults + numOfChildren + numOfInfants
        val summaryText = "$numOfAdults/$numOfChildren/$numOfInfants"
        return Pair(summaryText, nrOfGuests)
    }

    override fun updatePassengerAge(
        list: List<Passenger>?,
        item: Passenger,
        defaultConfiguration: PaxConfigData
    ) {
        // Only a child or infant with the same id is matched, and the found passenger object is
        // modified in place, so the change shows through every reference to it.
        val oldPassenger = list
            ?.asSequence()
            ?.filter {
                it.type == Passenger.Type.CHILD || it.type == Passenger.Type.INFANT
            }
            ?.firstOrNull { it.passengerId == item.passengerId }

        when {
            // With infantMaxAge 1 and childrenMaxAge 17, age 1 makes the passenger an infant, 5 a
            // child, and 20 keeps the current type while the age is still set to 20; the unknown
            // age -1 also falls into the infant branch.
            item.age <= defaultConfiguration.infantMaxAge -> {
                oldPassenger?.type = Passenger.Type.INFANT
            }
            defaultConfiguration.infantMaxAge + 1 <= item.age &&
                    defaultConfiguration.childrenMaxAge >= item.age -> {
                oldPassenger?.type = Passenger.Type.CHILD
            }
        }

        oldPassenger?.age = item.age
    }

    override fun countAdults(
        list: List<Passenger>
    ): Int {
        return countPassengersOfType(list, Passenger.Type.ADULT)
    }

    override fun countChildren(
        list: List<Passenger>
    ): Int {
        return countPassengersOfType(list, Passenger.Type.CHILD)
    }

    override fun countInfants(
        list: List<Passenger>
    ): Int {
        return countPassengersOfType(list, Passenger.Type.INFANT)
    }

    override fun countChildrenAndInfants(
        list: List<Passenger>
    ): Int {
        return countChildren(list) + countInfants(list)
    }

    override fun validateMaxParty(
        passengerList: List<Passenger>,
        paxConfigData: PaxConfigData,
        maxPassengerError: String,
        adultRequireError: String
    ): String {
        // Each count walks the full list once.
        val adultCount = countAdults(passengerList)
        val infantCount = countInfants(passengerList)
        val childCount = countChildren(passengerList)

        val maxPax = paxConfigData.maxParty
        val minAdultPerBooking = paxConfigData.minAdultsPerBooking
        // The party size is checked before the adult minimum, so with maxParty 9 and 5 adults, 3
        // children and 2 infants the total of 10 returns maxPassengerError even if adults are also
        // too few.
        return when {
            maxPax < childCount + adultCount + infantCount -> maxPassengerError
            adultCount < minAdultPerBooking -> {
                adultRequireError
            }
            else -> ""
        }
    }

    override fun validatePassengers(
        passengerList: List<Passenger>,
        paxConfigData: PaxConfigData,
        adultRequireError: String,
        infantsPassengerError: String,
        childAgeError: String,
        checkAge: () -> Unit
    ): String {
        val adults = countAdults(passengerList)
        val infants = countInfants(passengerList)
        val minAdultsPerInfant = paxConfigData.minAdultsPerInfant
        val minAdultsPerBooking = paxConfigData.minAdultsPerBooking
        val maxInfantPerAdult = paxConfigData.maxInfantPerAdult
        // Infant rules come first; when they fail and an infant still has age -1 the age error
        // wins and checkAge is run, otherwise the infant error is returned, and a valid party with
        // an unknown infant age still gives childAgeError.
        return when {
            isPassengerConfigInvalid(
                infants,
                adults,
                maxInfantPerAdult,
                minAdultsPerBooking,
                minAdultsPerInfant
            ) -> {
                if (hasUnknownAgePassenger(passengerList)) {
                    checkAge.invoke()
                    childAgeError
                } else {
                    infantsPassengerError
                }
            }
            hasUnknownAgePassenger(passengerList) -> {
                checkAge.invoke()
                childAgeError
            }
            else -> ""
        }
    }

    override fun updateButtonStates(
        passengerList: List<Passenger>,
        paxConfigData: PaxConfigData?,
        addAdultButtonEnable: (Boolean) -> Unit,
        removeAdultButtonEnable: (Boolean) -> Unit,
        addChildrenButtonEnable: (Boolean) -> Unit,
        removeChildrenButtonEnable: (Boolean) -> Unit
    ) {
        // Missing configuration gives limits of 0, but those limits are only used inside the let
        // block below, so with a null configuration every button stays enabled.
        val adults = countAdults(passengerList)
        val infants = countInfants(passengerList)
        val children = countChildren(passengerList)
        val maxAdults = paxConfigData?.maxAdults ?: 0
        val maxNonAdults = paxConfigData?.maxNonAdults ?: 0

        // All four buttons are first enabled and then selectively disabled, so a callback can be
        // called twice and its last call is the state that holds.
        addAdultButtonEnable(true)
        removeAdultButtonEnable(true)
        removeChildrenButtonEnable(true)
        addChildrenButtonEnable(true)

        paxConfigData?.let {

            if (adults >= maxAdults) {
                addAdultButtonEnable(false)
            }

            if (children + infants >= maxNonAdults) {
                addChildrenButtonEnable(false)
            }

            if (infants > (infants * it.maxInfantPerAdult) &&
                children > (it.maxChildrenPerAdult * adults)
            ) {
                addAdultButtonEnable(false)
            }

            // With no adults or no non-adults there is nothing to remove, so the matching remove
            // button is turned off.
            if (adults == 0) {
                removeAdultButtonEnable(false)
            }

            if (children + infants == 0) {
                removeChildrenButtonEnable(false)
            }

            // Both add buttons turn off once the total reaches maxParty.
            if (children + adults + infants >= it.maxParty) {
                addChildrenButtonEnable(false)
                addAdultButtonEnable(false)
            }
        }
    }

    private fun isPassengerConfigInvalid(infants: Int,
                                         adults: Int,
                                         maxInfantPerAdult: Int,
                                         minAdultsPerBooking: Int,
                                         minAdultsPerInfant: Int): Boolean {
        // The first two branches together return false whenever minAdultsPerBooking is 0 and
        // minAdultsPerInfant is zero or positive, so the ratio checks run only when a booking
        // needs at least one adult.
        return when {
            isAdultRequiredForInfants(minAdultsPerInfant, minAdultsPerBooking) -> false
            hasNoAdultRequirement(minAdultsPerInfant, minAdultsPerBooking) -> false
            hasTooManyInfantsPerAdult(infants, adults, maxInfantPerAdult, minAdultsPerBooking, minAdultsPerInfant) -> return true
            hasTooFewAdultsForInfants(infants, adults, minAdultsPerBooking, minAdultsPerInfant) -> return true
            else -> false
        }
    }

    private fun isAdultRequiredForInfants(minAdultsPerInfants: Int, minAdultPerBooking: Int) =
        (minAdultPerBooking == 0) && (minAdultsPerInfants > 0)

    private fun hasNoAdultRequirement(minAdultsPerInfants: Int, minAdultPerBooking: Int) =
        (minAdultPerBooking == 0) && (minAdultsPerInfants == 0)

    private fun hasTooFewAdultsForInfants(
        infants: Int,
        adults: Int,
        minAdultsPerBooking: Int,
        minAdultsPerInfant: Int
    ): Boolean {
        // With minAdultsPerInfant 1, 2 infants and 1 adult give 1 < 2, which fails.
        return adults < infants * minAdultsPerInfant
    }

    private fun hasTooManyInfantsPerAdult(
        infants: Int,
        adults: Int,
        maxInfantsPerAdult: Int,
        minAdultsPerBooking: Int,
        minAdultsPerInfant: Int
    ): Boolean {
        // With maxInfantsPerAdult 1 and 2 adults, a third infant makes 3 > 2, which fails.
        return infants > adults * maxInfantsPerAdult
    }
}
