/*
 * Lists child passengers in a RecyclerView, one row per child, each with a "<child title> N"
 * heading and an age spinner. Rows are bound with ages from minChildAge to maxChildAge, so both
 * setters must be called before rows bind. Picking an age writes it into the row's Passenger and
 * emits that Passenger through a relay, which callers read as a Flowable. addPassenger and
 * removeLastPassenger change the backing list and notify the RecyclerView.
 */
package com.valraren.tda.components.pax.utils.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner

import androidx.recyclerview.widget.RecyclerView

import com.sydalio.android.Sydalio
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.components.search.flight.common.models.Passenger
import com.valraren.tda.core.di.resources.ResourcesModule

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class PaxChildrenAdapter(
) : RecyclerView.Adapter<PaxInternalHolder>() {

    private var minChildAge = 0
    private var maxChildAge = 0
    private val passengers = ArrayList<Passenger>()
    private val stringProvider by lazy { ResourcesModule.provideStringProvider() }

    private val notifyChangePassenger = PublishRelay.create<Passenger>()

    fun getPassengerChanges(): Flowable<Passenger> {
        // With DROP, a Passenger emitted while the subscriber has no outstanding request is
        // discarded rather than buffered.
        return notifyChangePassenger.toFlowable(BackpressureStrategy.DROP)
    }

    /** Select item at [position] without firing an item selected event */
    private fun Spinner.selectAge(position: Int) {
        val listener = onItemSelectedListener
        onItemSelectedListener = null

        setSelection(position)

        // The listener is restored on a later message-queue turn rather than at once, so it stays
        // detached while the new selection is processed.
        post { onItemSelectedListener = listener }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PaxInternalHolder {

        val paxItem = LayoutInflater.from(parent.context)
            .inflate(R.layout.menu_pax_row, parent, false)

        return PaxInternalHolder(paxItem)
    }

    override fun onBindViewHolder(holder: PaxInternalHolder, position: Int) {
        val paxTitle = holder.paxName

        // The one-based number follows the row, so position 0 is titled "<child title> 1".
        Sydalio.setTextValue(
            paxTitle,
            String.format(
                "${stringProvider.getString(R.string.search_panel_child_title)} %d",
                position + 1
            )
        )
        val passenger = passengers[position]
        val context = holder.paxName.context
        bindAgeSpinner(holder, passenger, context)
    }

    private fun bindAgeSpinner(holder: PaxInternalHolder, passenger: Passenger?, context: Context) {
        // Ages are rebuilt on every bind. With min 2 and max 4 the spinner holds [-1,2,3,4].
        val ages = getChildAges(minChildAge, maxChildAge)
        val arrayAdapter = ChildAgesSpinnerAdapter(context, ages)
        // Resetting to valid on every bind clears an error background left on a recycled holder.
        holder.setValid(true)
        holder.paxSpinner.apply {
            adapter = arrayAdapter


            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {

                    val age = arrayAdapter.getAgeAt(position)
                    passenger?.let {
                        it.age = age

                        holder.setValid(true)

                        notifyChangePassenger.accept(it)
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }

            // The stored age is selected without the listener, so binding neither writes the age
            // back nor emits a change. An age of -1 selects the placeholder.
            if (passenger != null) {
                val position = arrayAdapter.getPosition(passenger.age)
                this.selectAge(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return passengers.size
    }

    /**
     * The range is inclusive: minAge 2 and maxAge 4 give [2,3,4]. If minAge is greater than maxAge
     * the result is empty, and the defaults of 0 and 0 give [0].
     */
    fun getChildAges(minAge: Int, maxAge: Int): Array<Int> {
        val localAges = mutableListOf<Int>()
        val ages = localAges.apply {
            for (i in minAge..maxAge) {
                add(i)
            }
        }
        return ages.toTypedArray()
    }

    fun hasAge(position: Int): Boolean {
        val passengerAge = passengers[position].age
        // -1 is the "no age chosen" value, the same one the spinner's placeholder writes.
        return passengerAge != -1
    }

    fun addPassenger(item: Passenger) {
        passengers.add(item)
        // The new passenger sits at the last index, which is itemCount - 1 after the add.
        notifyItemInserted(itemCount - 1)
    }

    fun removeLastPassenger() {
        // The list must not be empty. After the removal itemCount equals the old last index, so
        // with 3 passengers row 2 is reported as removed.
        val lastItem = passengers[itemCount - 1]
        passengers.remove(lastItem)
        notifyItemRemoved(itemCount)
    }

    /**
     * Neither setter notifies the RecyclerView; the new bounds apply only to rows bound
     * afterwards.
     */
    fun setMinChildAge(minChildAge: Int) {
        this.minChildAge = minChildAge
    }

    fun setMaxChildAge(maxChildAge: Int) {
        this.maxChildAge = maxChildAge
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
