/*
 * Shows a picker dialog of time slots for one excursion and sends the chosen slot to the
 * presenter. The excursion id travels in the fragment arguments set by newInstance, and the slot
 * listener reads it back when a slot is tapped, so a fragment created without newInstance has no
 * id to send. The adapter and its listener are built lazily on first use, and accessibility
 * descriptions are set again whenever the dialog config changes.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.presenters.ExcursionPickerPresenter
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.adapters.MeltemexTimeSlotAdapter
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import com.valraren.tda.components.utils.BundleDelegate
import com.valraren.tda.core.config.AppConfig

class MeltemexTimeSlotPickerFragment : ExcursionPickerFragment<TimeSlotUIModel>() {

    companion object {
        /**
         * Private Bundle property stored under the key "excursionId", so only this class writes
         * and reads the id.
         */
        private var Bundle.excursionId by BundleDelegate.BundleString("excursionId")

        @JvmStatic
        fun newInstance(excursionId: String): MeltemexTimeSlotPickerFragment {
            return MeltemexTimeSlotPickerFragment().apply {
                arguments = Bundle().apply { this.excursionId = excursionId }
            }
        }
    }

    /**
     * Lazy because requireContext only works once the fragment is attached, and because
     * timeSlotListener is declared below and its delegate would not yet exist while the
     * constructor runs.
     */
    private val timeSlotAdapter by lazy { MeltemexTimeSlotAdapter(requireContext(), timeSlotListener) }

    override fun createAdapter(): MeltemexTimeSlotAdapter = timeSlotAdapter

    override fun createPresenter(): ExcursionPickerPresenter =
        MeltemexConfigModule.provideTimeSlotPresenter()

    private val timeSlotListener by lazy {
        object : MeltemexTimeSlotAdapter.TimeSlotListenerListener() {
            /**
             * Pairs the tapped slot code with the excursion id from the arguments, falling back to
             * an empty id when there are no arguments.
             */
            override fun onTimeSlotSelected(slotCode: String) {
                presenter.updateSelection(
                    arguments?.excursionId ?: "",
                    ExcursionPickerSelectionIdentifier.MeltemexTimeSlotIdentifier(slotCode)
                )
            }
        }
    }

    /**
     * Runs the base handling first, then sets content descriptions from string resources.
     */
    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        toolbar.buildContentDescription(R.string.meltemex_time_slot_picker_toolbar)
        toolbar.setNavigationContentDescription(R.string.meltemex_time_slot_picker_close)
        toolbarTitle.buildContentDescription(R.string.meltemex_time_slot_picker_toolbar_title)
        recyclerView.buildContentDescription(R.string.meltemex_time_slot_picker_recycler_view)
        progressBar.buildContentDescription(R.string.meltemex_time_slot_picker_progress_bar)
        emptyStateView.buildContentDescription(R.string.meltemex_time_slot_picker_error_state_view)
    }
}
