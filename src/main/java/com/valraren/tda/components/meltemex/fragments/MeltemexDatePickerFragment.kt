/*
 * Specialises the shared excursion date-picker dialog for Meltemex. The factory stores the
 * excursion id and a from-form flag in the arguments. When the dialog config changes, the code
 * sets accessibility descriptions on the toolbar, calendar, progress bar and empty state. It also
 * swaps in Meltemex analytics and an interactor built from the stored flag.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.excursions.analytics.ExcursionDatePickerAnalytics
import com.valraren.tda.components.excursions.fragments.ExcursionDatePickerFragment
import com.valraren.tda.components.excursions.interactors.ExcursionDatePickerInteractor
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.core.config.AppConfig

class MeltemexDatePickerFragment : ExcursionDatePickerFragment() {


    companion object {
        @JvmStatic
        fun newInstance(excursionId: String, isFromForm: Boolean): MeltemexDatePickerFragment {
            val fragment = MeltemexDatePickerFragment()
            val args = Bundle()
            args.putString(excursionIdKey, excursionId)
            args.putBoolean(formFromKey, isFromForm)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        toolbar.buildContentDescription(R.string.meltemex_date_picker_toolbar)
        toolbar.setNavigationContentDescription(R.string.meltemex_date_picker_close)
        toolbarTitle.buildContentDescription(R.string.meltemex_date_picker_toolbar_title)
        calendarView.buildContentDescription(R.string.meltemex_date_picker_calendar_view)
        progressBar.buildContentDescription(R.string.meltemex_date_picker_progress_bar)
        emptyStateView.buildContentDescription(R.string.meltemex_date_picker_empty_state)
    }

    override fun createAnalytics(): ExcursionDatePickerAnalytics {
        // Meltemex-specific tracking replaces the base date-picker analytics.
        return MeltemexAnalytics()
    }

    override fun createInteractor(): ExcursionDatePickerInteractor {
        // Reads the flag back from the arguments at creation time. For example, a dialog opened
        // with no date set passes true here.
        return MeltemexConfigModule.provideDatePickerInteractor(isFromForm())
    }

    fun isFromForm(): Boolean {
        // Returns false when the arguments are null or the key is absent, so a fragment created
        // without newInstance acts as not from the form.
        return arguments?.getBoolean(formFromKey, false) ?: false
    }
}
