/*
 * Shows the details of one important-information item inside a collapsing toolbar layout.
 * newInstance packs the id, item type and reservation code into the arguments, and the presenter
 * is built through ImportantInformationModule with the reservation code. Once the view exists, the
 * recycler gets its adapter and the details are requested by id. The presenter delivers rows back
 * through showViewModels, which replaces the adapter contents. Retrying after an error runs the
 * same load again, and tertiary buttons inside rows are handled by adapterListener.
 */
package com.valraren.tda.components.importantinformation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseCollapsingFragment
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.importantinformation.ImportantInformationModule
import com.valraren.tda.components.importantinformation.adapter.ImportantInformationAdapter
import com.valraren.tda.components.importantinformation.adapter.viewholders.ImportantInformationHeaderViewHolder
import com.valraren.tda.components.importantinformation.presenters.ImportantInformationDetailPresenter

class ImportantInformationDetailFragment : BaseCollapsingFragment<ImportantInformationDetailPresenter.View, ImportantInformationDetailPresenter>(), ImportantInformationDetailPresenter.View {

    override fun createFragmentView(): ImportantInformationDetailPresenter.View {
        return this
    }

    companion object {
        fun newInstance(
            id: String,
            itemType: Int,
            reservationCode: String?
        ): Fragment {
            return ImportantInformationDetailFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read back later; loadDetails reads "id".
                    putString("id", id)
                    putInt("ITEM_TYPE", itemType)
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

    /**
     * The adapter receives adapterListener, so button taps in its rows reach this fragment.
     */
    override fun createAdapter() = ImportantInformationAdapter(requireContext(), adapterListener)

    override fun createPresenter() =
        ImportantInformationModule.createDetailPresenter(reservationCode)

    override val automationKeyPrefix: String get() =
        stringProvider.getString(R.string.important_info_detail_prefix)

    /**
     * onRefresh runs first, then the whole item list is swapped for the presenter's models.
     */
    override fun showViewModels(baseViewModels: List<BaseViewModel>) {
        onRefresh()
        (adapter as? ImportantInformationAdapter)?.replaceItems(baseViewModels)
    }

    override fun onRetryAfterError() {
        // The retry repeats the original request with the same id argument.
        loadDetails()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.base_collapsible_toolbar_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView?.apply {
            // The adapter created by createAdapter is attached here, once the recycler view
            // exists.
            layoutManager = LinearLayoutManager(lifecycleActivity)
            adapter = this@ImportantInformationDetailFragment.adapter
        }
        if (hasListItems()) {
            loadDetails()
        }
    }

    /**
     * When the arguments are missing or hold no id, the presenter gets an empty string rather than
     * null.
     */
    private fun loadDetails() {
        (presenter as ImportantInformationDetailPresenter).loadDetails(arguments?.getString("id", "")?: "")
    }

    /**
     * Only onTertiaryButtonClick is overridden here, so row taps fall to the empty onItemClick
     * default.
     */
    private val adapterListener = object : ImportantInformationHeaderViewHolder.ImportantInfoListener() {
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            model?.let {
                // 0 opens the target through the presenter, 1 writes an email to it with subject
                // and body empty, and 2 calls it; any other value, or a null model, is ignored.
                when (it.slideButtonType) {
                    0 -> {
                        (presenter as ImportantInformationDetailPresenter).openLink(it.target)
                    }
                    1 -> {
                        ImportantInformationModule.provideSharingUtils().sendEmail(it.target, "", "")
                    }
                    2 -> {
                        ImportantInformationModule.provideSharingUtils().dialPhone(it.target)
                    }
                }
            }
        }

    }
}
