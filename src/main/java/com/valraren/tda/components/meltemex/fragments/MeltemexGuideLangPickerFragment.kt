/*
 * Shows the tour-guide language choices for one excursion and passes the picked language code to
 * the presenter. The base picker gets its list adapter from createAdapter and its presenter from
 * createPresenter. The adapter calls the listener on a tap, and the listener wraps the code in a
 * language selection identifier together with the excursion id read back from the arguments.
 * newInstance must be used to create the fragment so that id is present.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.excursions.adapters.ExcursionGuideLangsAdapter
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel
import com.valraren.tda.components.excursions.presenters.ExcursionPickerPresenter
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.utils.BundleDelegate
import com.valraren.tda.core.config.AppConfig

class MeltemexGuideLangPickerFragment :
    ExcursionPickerFragment<GuideLanguageUIModel>() {

    private val guideLangSelectListener by lazy {
        // Created on first use, when the adapter below is built, so it is not made for a fragment
        // that never shows its list.
        object : ExcursionGuideLangsAdapter.ExcursionGuideLangListener() {
            override fun onLanguageSelected(languageCode: String) {
                (presenter as ExcursionPickerPresenter).updateSelection(
                    excursionId = arguments?.excursionId.orEmpty(),
                    selectionIdentifier = ExcursionPickerSelectionIdentifier.ExcursionTourGuideLanguageIdentifier(
                        languageCode = languageCode
                    )
                )
            }
        }
    }

    private val languagesAdapter: ExcursionGuideLangsAdapter by lazy {
        // requireContext throws if the fragment is not attached, so this lazy adapter must not be
        // first read before onAttach.
        ExcursionGuideLangsAdapter(
            context = requireContext(),
            languageListener = guideLangSelectListener
        )
    }

    override fun onDialogConfigChanged(config: AppConfig) {
        // The base runs first, and only then are the toolbar, close button, title, list, progress
        // bar and empty-state view given the language picker's description strings.
        super.onDialogConfigChanged(config)
        toolbar.buildContentDescription(R.string.meltemex_tour_guide_languages_toolbar)
        toolbar.setNavigationContentDescription(R.string.meltemex_tour_guide_languages_close)
        toolbarTitle.buildContentDescription(R.string.meltemex_tour_guide_languages_toolbar_title)
        recyclerView.buildContentDescription(R.string.meltemex_tour_guide_languages_recycler_view)
        progressBar.buildContentDescription(R.string.meltemex_tour_guide_languages_progress_bar)
        emptyStateView.buildContentDescription(R.string.meltemex_tour_guide_languages_error_state_view)
    }

    override fun createAdapter(): ExcursionGuideLangsAdapter {
        return languagesAdapter
    }

    override fun createPresenter(): ExcursionPickerPresenter {
        // The language picker gets its own provider from the config module, distinct from the
        // group picker's.
        return MeltemexConfigModule.provideLangPickerPresenter()
    }

    companion object {

        /**
         * Shared by every instance through the companion; the extension property reads and writes
         * the "excursionId" entry of whichever Bundle it is called on.
         */
        private val excursionIdDelegate = BundleDelegate.BundleString("excursionId")

        private var Bundle.excursionId by excursionIdDelegate

        /**
         * Stores only the excursion id; the listener reads it back when a language is tapped.
         */
        fun newInstance(
            excursionId: String
        ) = MeltemexGuideLangPickerFragment().apply {
            arguments = Bundle().apply {
                this.excursionId = excursionId
            }
        }
    }
}
