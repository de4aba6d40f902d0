package com.valraren.tda.components.pax.utils

import androidx.core.util.Pair
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer

/**
 * Methods that return a List hand back a new list. Methods that return nothing (removeLastAdult,
 * removeLastChildOrInfant, updatePassengerAge) can only take effect by changing the passed list or
 * its passengers in place.
 */
interface PassengerManager {
    /**
     * Builds the default party described by the holiday configuration in configContainer.
     */
    fun createPassengersFromConfig(
        configContainer: ConfigContainer
    ): List<Passenger>

    /**
     * Adds [child] passenger to [list] and returns the updated list.
     */
    fun addPassenger(
        list: List<Passenger>,
        child: Passenger
    ): List<Passenger>

    /**
     * Checks if [list1] and [list2] hold the same passenger types and ages in the same order.
     */
    fun arePassengerListsEqual(
        list1: List<Passenger>,
        list2: List<Passenger>
    ): Boolean

    /**
     * Adds a passenger to [list] whose type depends on [age] and the limits in [paxConfigData]
     * and returns the updated list.
     */
    fun addPassengerByAge(
        list: List<Passenger>,
        age: Int?,
        paxConfigData: PaxConfigData
    ): List<Passenger>

    /**
     * Adds a default adult using the default configuration provided by [defaultConfiguration]
     * and returns the updated list.
     */
    fun addAdult(
        list: List<Passenger>,
        defaultConfiguration: PaxConfigData
    ): List<Passenger>

    /**
     * Adds a child with unknown age to [list] and returns the updated list.
     */
    fun addChild(
        list: List<Passenger>
    ): List<Passenger>

    /**
     * Extracts all passengers who are children or infants from the [list]
     */
    fun getChildAndInfantPassengers(
        list: List<Passenger>
    ): List<Passenger>

    /**
     * Counts the number of adults in [list].
     */
    fun countAdults(
        list: List<Passenger>
    ): Int

    /**
     * Counts the number of children in [list].
     */
    fun countChildren(
        list: List<Passenger>
    ): Int

    /**
     * Counts the number of infants in [list].
     */
    fun countInfants(
        list: List<Passenger>
    ): Int

    /**
     * Counts the total number of children and infants in [list].
     */
    fun countChildrenAndInfants(
        list: List<Passenger>
    ): Int

    /**
     * Counts and build the summary in the format "Adults/Children/Infants"
     * together with the total number of passengers.
     */
    fun getPassengerSummaryPair(
        list: List<Passenger>
    ): Pair<String, Int>

    /**
     * Creates a default list of passengers based on the [passengerConfigData].
     */
    fun createDefaultPassengers(
        passengerConfigData: PaxConfigData?
    ): List<Passenger>

    /**
     * Updates the age and type of the child or infant in [list] that has the id of [item],
     * based on the age of [item] and [defaultConfiguration].
     */
    fun updatePassengerAge(
        list: List<Passenger>?,
        item: Passenger,
        defaultConfiguration: PaxConfigData
    )

    /**
     * Validates the party size against the max party size specified in [paxConfigData]. Returns
     * [maxPassengerError] if exceeded, [adultRequireError] if there are too few adults, else an empty string.
     */
    fun validateMaxParty(
        passengerList: List<Passenger>,
        paxConfigData: PaxConfigData,
        maxPassengerError: String,
        adultRequireError: String
    ): String

    /**
     * Validates all passengers in the [passengerList] against [paxConfigData]. Returns an appropriate
     * error message [infantsPassengerError], [childAgeError] when needed.
     */
    fun validatePassengers(
        passengerList: List<Passenger>,
        paxConfigData: PaxConfigData,
        adultRequireError: String,
        infantsPassengerError: String,
        childAgeError: String,
        checkAge: () -> Unit
    ): String

    /**
     * Updates enable/disable states of buttons to add/remove adults/children.
     */
    fun updateButtonStates(
        passengerList: List<Passenger>,
        paxConfigData: PaxConfigData?,
        addAdultButtonEnable: (Boolean) -> Unit,
        removeAdultButtonEnable: (Boolean) -> Unit,
        addChildrenButtonEnable: (Boolean) -> Unit,
        removeChildrenButtonEnable: (Boolean) -> Unit
    )

    /**
     * Returns the ages of all children and infants [list].
     */
    fun getPassengerAges(
        list: List<Passenger>
    ): List<Int>

    /**
     * Removes the last adult in the list.
     */
    fun removeLastAdult(
        list: List<Passenger>
    )

    /**
     * Removes the last child or infant in place, so the passed list must support removal. The list
     * is unchanged when it holds neither.
     */
    fun removeLastChildOrInfant(list: List<Passenger>)

    /**
     * Lowest age the child picker offers. It is infantMaxAge + 1 when maxInfantPerAdult is 0,
     * otherwise 0. A null config gives 0.
     */
    fun getMinChildAge(
        configData: PaxConfigData?
    ): Int

    /**
     * childrenMaxAge from the config, or 0 when the config is null.
     */
    fun getChildrenMaxAge(
        configData: PaxConfigData?
    ): Int

    /**
     * Comma-separated infant ages in list order, e.g. "0,1". Empty when there are no infants.
     */
    fun getInfantSummary(
        list: List<Passenger>
    ): String

    /**
     * New infant with a random id and age -1, which marks the age as unknown.
     */
    fun createInfantPassenger(): Passenger

    /**
     * Infant ages first, then child ages, joined by commas whatever the list order. For example,
     * infant 1 with children 5 and 7 gives "1,5,7".
     */
    fun buildPassengerSummary(list: List<Passenger>): String

}
