/*
 * Shows a dialog fragment that lists price-breakdown rows handed in through its arguments bundle.
 * A caller builds it with newInstance, which stores the rows as a parcelable list. When the view
 * is created, the toolbar gets a title and a close icon. The recycler view is then set up with a
 * lazily built adapter, a linear layout manager and the item decoration. Finally the rows are read
 * back from the arguments and passed to the adapter, which diffs them against its current list.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter.ManagePriceBreakdownAdapter
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownBaseViewModel
import com.valraren.tda.databinding.ManagePaymentPricebreakdownDialogBinding

class ManagePriceBreakdownDialog : BaseMVVMDialogFragment() {

    private val binding: ManagePaymentPricebreakdownDialogBinding by viewBinding(BindingFactory)

    /**
     * This is lazy because requireContext throws until the fragment is attached, so the adapter is
     * created on first use in setupRecyclerView.
     */
    private val adapterLazy = lazy {
        ManagePriceBreakdownAdapter(requireContext())
    }

    private val layoutManagerLazy = lazy {
        LinearLayoutManager(requireContext())
    }

    override fun onFragmentVisible() {
        // EMPTY
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.manage_payment_pricebreakdown_dialog, container, false)
    }

    override fun setupDialogContent() {
        behaviorManagerInstance().addToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
    }

    private val adapter: ManagePriceBreakdownAdapter by adapterLazy
    private val layoutManager: LinearLayoutManager by layoutManagerLazy

    private fun getRecyclerView(): TuiRecyclerView {
        return binding.recyclerView
    }

    private fun setupRecyclerView() {
        getRecyclerView().configure(
            { adapter },
            layoutManager,
            DecorationInitializer
        )
        // A missing arguments bundle or key yields null, and orEmpty turns that into an empty
        // list, so the dialog then shows no rows.
        val data = arguments?.getParcelableArrayList<ManagePriceBreakdownBaseViewModel>(PRICE_BREAKDOWN_ITEMS_KEY)?.toList()
        adapter.submitList(data.orEmpty())
    }

    private fun setupToolbar() {
        // Only a behavior of exactly the ToolbarBehavior class is used, not subclasses
        (behaviorManagerInstance().behaviors.firstOrNull {
            it::class == ToolbarBehavior::class }
                as? ToolbarBehavior
                )?.run {
                    setTitle(stringProvider.getString(R.string.manage_payment_price_breakdown))
                    setNavigation(
                        R.drawable.ic_close_white,
                        {
                            dialog?.dismiss()
                        })
                }
    }


    companion object {

        private const val PRICE_BREAKDOWN_ITEMS_KEY = "price_breakdown_items"

        /**
         * Each call returns a new dialog whose arguments hold a copy of the given rows under
         * PRICE_BREAKDOWN_ITEMS_KEY.
         */
        fun newInstance(items: List<ManagePriceBreakdownBaseViewModel>): ManagePriceBreakdownDialog {
            return ManagePriceBreakdownDialog().apply {
                arguments = Bundle().apply {
                    // The items are copied into a new ArrayList, so any List implementation is accepted.
                    putParcelableArrayList(PRICE_BREAKDOWN_ITEMS_KEY, ArrayList<ManagePriceBreakdownBaseViewModel>(items))
                }
            }
        }
    }
}
