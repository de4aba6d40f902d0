package com.valraren.tda.compkit.ui.views.datepicker.material

import android.annotation.SuppressLint
import android.view.View
import android.view.View.OnAttachStateChangeListener
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import app.core.system.providers.ContextProvider
import app.util.date.DateHelper
import com.sydalio.android.Sydalio
import com.google.android.material.datepicker.MaterialDatePicker
import com.valraren.tda.R
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

/**
 * Listens for user interactions on a date input field, to launch a
 * MaterialDatePicker dialog, and listen for the dialog returning results, which this class exposes
 * as a public `selectedDate: Date`. (NB: this may be null if no date is currently selected.)
 */
class MaterialDatePickerInputHandler constructor(

    private val dateInput: TextView,
    private val dateUtils: DateHelper,
    private val contextProvider: ContextProvider,
    private val listener: MaterialDatePickerInteraction? = null
) : OnAttachStateChangeListener {

    private var picker: MaterialDatePicker<Long>? = null
    /**
     * The currently selected date. May be null.
     */
    var selectedDate: Date? = null
        private set

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onStart() {
            // The key must match the one DatePickerBuilder writes. The header is applied on
            // ON_START, once the picker's view exists and its own setup has run.
            val text = picker?.arguments?.getString("date_picker_header_text")
            updateHeader(text)
        }
    }

    init {
        dateInput.addOnAttachStateChangeListener(this)
    }

    /**
     * Returns the current context as a FragmentActivity, or null if it is not one.
     */
    fun getActivity(): FragmentActivity? = contextProvider.getContext() as? FragmentActivity

    fun getFragmentManager(): FragmentManager? = getActivity()?.supportFragmentManager

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener(dateView: TextView) {
        // Showing the picker is done via an on touch listener so that there is a
        // direct interaction with the date input UI.
        dateView.setOnTouchListener { _, event ->
            // Action 1 is MotionEvent.ACTION_UP
            if (event.action == 1 ){
                showPicker()
            }
            // Returning true consumes every touch event, so the view's default touch handling
            // never runs and only ACTION_UP opens the picker.
            true
        }
    }

    fun attachPicker(datePicker :MaterialDatePicker<Long>, selectedDate: Date?) {

        datePicker.addOnPositiveButtonClickListener {
            updateSelection(it)
            // Notify the listener of the selected date (if it is non-null)
            this@MaterialDatePickerInputHandler.selectedDate?.let {
                listener?.onDateSelected(it)
            }
        }

        // Monitor changes in picker's lifecycle to be able to update its content after any init
        // lifecycles have run
        datePicker.viewLifecycleOwnerLiveData.observe(
            datePicker,
            Observer<LifecycleOwner> {
                // Each showing gets a new view lifecycle owner, so the observer is re-added every
                // time the picker view is created.
                it.lifecycle.addObserver(lifecycleObserver)
            }
        )

        // The picker is kept so that showPicker and the header update can reach it. Before this
        // call, showPicker does nothing.
        picker = datePicker
        updateSelection(selectedDate?.time)
    }

    /**
     * Configure the picker to be shown within the activity currently associated with this date
     * picker.
     *
     * Should only be called once a date picker has been successfully associated with this handler.
     */
    fun showPicker() {
        picker?.takeIf {
            // Skipped while the picker is already added, so repeated taps don't show it twice.
            !it.isAdded
        }?.let { shownPicker ->
            getFragmentManager()?.let {
                shownPicker.show(it, this::class.java.simpleName)
            }
        }
    }

    /**
     * Shows the given header in the picker's selection header text view, if it is not blank.
     */
    private fun updateHeader(header: String?) {
        header?.takeIf {
            // A null or blank header leaves the picker's own header text unchanged.
            it.isNotBlank()
        }?.let {
            picker?.view?.findViewById<TextView>(
                R.id.mtrl_picker_header_selection_text
            )?.let {
                Sydalio.setTextValue(it, header)
            }
        }
    }

    private fun updateSelection(utcDate: Long?) {
        // Handle null dates with care, including null-rejecting functions
        selectedDate = utcDate?.let {
            dateUtils.getCalendar().run {
                timeInMillis = it
                time
            }
        }

        Sydalio.setTextValue(
            dateInput,
            dateUtils.getStringFromDate(selectedDate, TuiDateFormat.FORMAT_SIMPLE_DATE, null))
    }

    override fun onViewAttachedToWindow(v: View?) {
        setupTouchListener(dateInput)
    }

    /**
     * The touch listener is removed on detach and set again when the view is next attached.
     */
    override fun onViewDetachedFromWindow(v: View?) {
        dateInput.setOnFocusChangeListener(null)
        dateInput.setOnTouchListener(null)
        dateInput.setOnClickListener(null)
    }

    interface MaterialDatePickerInteraction {

        fun onDateSelected(date: Date)
    }
}
