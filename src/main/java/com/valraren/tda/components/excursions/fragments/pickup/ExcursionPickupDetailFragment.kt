/*
 * Lists the pickup options of one pickup type for an excursion and hands each click to the view
 * model, which records it and navigates. newInstance packs the type, the excursion ID and an
 * optional date range into the arguments, and the getters read them back on every access.
 * onViewCreated sets up the RecyclerView and asks for pickups only when the adapter is empty. It
 * then puts each PickUps state into the adapter and ignores all other states.
 */
package com.valraren.tda.components.excursions.fragments.pickup

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.components.excursions.ExcursionPickupModule
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupDetailDecoration
import com.valraren.tda.components.excursions.adapters.pickups.ExcursionPickupsAdapter
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.viewmodels.pickup.ExcursionPickupDetailViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionPickupDetailFragmentBinding

internal class ExcursionPickupDetailFragment : BaseMVVMFragment(
    R.layout.excursion_pickup_detail_fragment
) {

    override fun shouldShowNavigationBar() = false

    private val viewModel: ExcursionPickupDetailViewModel by lazy {
        ViewModelProvider(
            this,
            ExcursionPickupModule.provideDetailViewModelFactory()
        ).get(ExcursionPickupDetailViewModel::class.java)
    }

    /**
     * The fragment holds this adapter, so it outlives the view and keeps its items when the view
     * is recreated, which lets onViewCreated skip reloading.
     */
    private val adapter: ExcursionPickupsAdapter by lazy {
        ExcursionPickupsAdapter(requireContext(), adapterListener)
    }

    /**
     * The second lambda runs with the binding as receiver and sets the RecyclerView's adapter to
     * null, so the binding stops pointing at the longer-lived adapter.
     */
    private val binding: ExcursionPickupDetailFragmentBinding by viewBinding(
        ExcursionPickupDetailFragmentBinding::bind,
        {
            recyclerView.adapter = null
        }
    )

    private val decoration: ExcursionPickupDetailDecoration by lazy {
        ExcursionPickupDetailDecoration(
            requireContext()
        )
    }

    /**
     * Each click first records the pickup type and option name, then navigates with the excursion
     * ID and the optional dates. Reading excursionId throws if that argument is missing.
     */
    private val adapterListener: ExcursionPickupsAdapter.ExcursionPickupListener =
        object : ExcursionPickupsAdapter.ExcursionPickupListener() {
            override fun onPickupClicked(model: PickupDetailUiModel) {
                viewModel.trackPickupOption(pickupType, model.name)
                viewModel.navigateToDetail(
                    model,
                    excursionId,
                    fromDate,
                    toDate
                )
            }
        }

    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        // Goes through binding, so this needs the view to exist when the app config callback runs.
        recyclerView.buildContentDescription(R.string.excursion_pickup_details_recycler_view)
    }

    override fun initialize() = Unit

    private val excursionId
        get() = arguments?.getString(EXCURSION_ID_ARGUMENT)
            ?: throw IllegalArgumentException("Invalid excursionId, it cannot be null!!!!")

    private val fromDate
        get() = arguments?.getString(EXCURSION_FROMDATE_ARGUMENT)

    private val toDate
        get() = arguments?.getString(EXCURSION_TODATE_ARGUMENT)

    /**
     * getInt returns 0 for an absent key, so the throw fires only when arguments itself is null.
     */
    val pickupType
        get() = arguments?.getInt(TYPE_ARGUMENT)
            ?: throw IllegalArgumentException("Invalid pickup type, it cannot be null!!!!")

    private val recyclerView
        get() = binding.recyclerView

    private fun setupRecyclerView() =
        recyclerView.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { adapter },
            { addItemDecoration(decoration) }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // A recreated view reuses items loaded earlier instead of asking the view model again.
        if (adapter.isEmpty())
            viewModel.loadPickups(pickupType)

        // The observer is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed and registered again on the next onViewCreated.
        viewModel.state.observe(
            viewLifecycleOwner,
            Observer { state ->
                when (state) {
                    is ExcursionPickupDetailViewModel.State.PickUps ->
                        adapter.addAllItems(state.pickups)

                    else -> return@Observer
                }
            }
        )
    }

    override fun onBecomeVisible() = Unit

    companion object {

        private const val EXCURSION_ID_ARGUMENT = "excursion_id_extras"
        private const val EXCURSION_FROMDATE_ARGUMENT = "excursion_fromDate_extras"
        private const val EXCURSION_TODATE_ARGUMENT = "excursion_toDate_extras"
        private const val TYPE_ARGUMENT = "type_extras"

        /**
         * fromDate and toDate may be null. putString then stores null under the key, and the
         * getters return null.
         */
        fun newInstance(
            type: Int,
            excursionId: String,
            fromDate: String?,
            toDate: String?
        ) = ExcursionPickupDetailFragment().apply {
            arguments = Bundle().apply {
                putInt(TYPE_ARGUMENT, type)
                putString(EXCURSION_ID_ARGUMENT, excursionId)
                putString(EXCURSION_FROMDATE_ARGUMENT, fromDate)
                putString(EXCURSION_TODATE_ARGUMENT, toDate)
            }
        }
    }
}
