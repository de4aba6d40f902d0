/*
 * Shows a group picker for one excursion and sends the tapped group code to the presenter. The
 * base picker gets its adapter and presenter from createAdapter and createPresenter. The adapter's
 * listener turns each selection into a presenter update keyed by the excursion id that newInstance
 * stored in the arguments. On a dialog config change the inherited views also get their
 * accessibility descriptions.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.excursions.fragments.ExcursionPickerFragment
import com.valraren.tda.components.excursions.presenters.ExcursionPickerPresenter
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.adapters.MeltemexGroupAdapter
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.meltemex.models.GroupUIModel
import com.valraren.tda.components.utils.BundleDelegate
import com.valraren.tda.core.config.AppConfig

internal class MeltemexGroupPickerFragment :
    ExcursionPickerFragment<GroupUIModel>() {

    /**
     * Built lazily because requireContext throws until the fragment is attached, so the first
     * createAdapter call must come after attachment; it also pulls in selectionListener, which is
     * lazy too, so declaring that field below this one is harmless.
     */
    private val groupAdapter: MeltemexGroupAdapter by lazy {
        MeltemexGroupAdapter(
            context = requireContext(),
            listener = selectionListener
        )
    }

    private val selectionListener by lazy {
        object : MeltemexGroupAdapter.MeltemexGroupListener() {
            /**
             * With no arguments or no stored id, orEmpty sends an empty string rather than null;
             * the cast relies on presenter being the ExcursionPickerPresenter that createPresenter
             * returned.
             */
            override fun onGroupSelected(groupCode: String) {
                (presenter as ExcursionPickerPresenter).updateSelection(
                    excursionId = arguments?.excursionId.orEmpty(),
                    selectionIdentifier = ExcursionPickerSelectionIdentifier.MeltemexGroupSelectionIdentifier(
                        groupCode = groupCode
                    )
                )
            }
        }
    }

    override fun onDialogConfigChanged(config: AppConfig) {
        // Runs the base handling first, then tags the toolbar, its title, list, progress bar,
        // empty-state view and close button with this picker's own strings.
        super.onDialogConfigChanged(config)
        toolbar.buildContentDescription(R.string.meltemex_group_picker_toolbar)
        toolbarTitle.buildContentDescription(R.string.meltemex_group_picker_toolbar_title)
        recyclerView.buildContentDescription(R.string.meltemex_group_picker_recycler_view)
        progressBar.buildContentDescription(R.string.meltemex_group_picker_progress_bar)
        emptyStateView.buildContentDescription(R.string.meltemex_group_picker_error_state_view)
        toolbar.setNavigationContentDescription(R.string.meltemex_group_picker_close)
    }

    override fun createAdapter(): MeltemexGroupAdapter {
        return groupAdapter
    }

    override fun createPresenter(): ExcursionPickerPresenter {
        return MeltemexConfigModule.provideGroupPickerPresenter()
    }

    companion object {

        /**
         * One delegate backs the Bundle.excursionId extension below, so the write in newInstance
         * and the read in the listener use the same key string.
         */
        private val excursionIdDelegate = BundleDelegate.BundleString("excursionId")

        private var Bundle.excursionId by excursionIdDelegate

        /**
         * The only path that fills arguments; a fragment built any other way sends every selection
         * with an empty excursion id.
         */
        fun newInstance(
            excursionId: String
        ) = MeltemexGroupPickerFragment().apply {
            arguments = Bundle().apply {
                this.excursionId = excursionId
            }
        }
    }
}
