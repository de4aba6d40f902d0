package com.valraren.tda.components.pax.presenter

import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.components.search.flight.common.models.Passenger
import io.reactivex.Flowable

/**
 * Contract for the passenger picker screen. The presenter reads passenger changes from
 * passengerSelections and drives every counter, button state, error, loading and child-age picker
 * through the setters below.
 */
interface PaxBaseView : BaseFragmentView {

    // Input events
    val passengerSelections: Flowable<Passenger>

    // Enable/Disable adding adults
    fun setAddAdultButtonEnabled(value: Boolean)

    // Enable/Disable removing adults
    fun setRemoveAdultButtonEnabled(value: Boolean)

    // Update visibility of the error view
    fun setErrorVisible(value: Boolean)

    // Informs the user of something
    fun showToast(toDisplay: String)

    // Configure and display the age range option picker
    fun setChildAgeRange(minChildAge: Int, maxChildAge: Int)

    // Show the child age range selection view
    fun showChildAgeSelector(child: Passenger)

    // Removes the error message view or shows it.
    fun setInfoVisible(value: Boolean)

    // Sets the visibility of the loading view
    fun setLoadingVisible(value: Boolean)

    // Shows the loader
    fun showLoading()

    // Update count of adult passengers
    fun setAdultsCount(num: Int)

    // Update count of child passengers
    fun setChildrenCount(num: Int)

    // Enable/Disable adding children
    fun setAddChildButtonEnabled(value: Boolean)

    // Enable/Disable removing children
    fun setRemoveChildButtonEnabled(value: Boolean)

    // Enable/Disable continue button
    fun setContinueButtonEnabled(value: Boolean)

    // Close the view
    fun dismiss()

    // Clear the error view
    fun clearErrors()

}
