/*
 * Shows the detail list for one holiday product, identified by an id and an item type taken from
 * the fragment arguments. newInstance writes those arguments. onViewCreated sets up the list and
 * asks ProductPresenter to load data for them, and the presenter answers with view models that
 * replace the adapter contents. Primary button taps open the button's target through the
 * presenter, with its headers and layout style.
 */
package com.valraren.tda.components.holidaysummary.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseCollapsingFragment
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.holidaysummary.ProductModule
import com.valraren.tda.components.holidaysummary.adapters.ProductsAdapter
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.ProductsSectionViewHolder
import com.valraren.tda.components.holidaysummary.presenters.ProductPresenter

/**
 * Argument key shared by newInstance and the itemType getter.
 */
const val PRODUCT_ITEM_TYPE = "ITEM_TYPE"

internal class ProductFragment : BaseCollapsingFragment<ProductPresenter.View, ProductPresenter>(), ProductPresenter.View {

    override fun createFragmentView(): ProductPresenter.View = asPresenterView()

    override fun showProductItems(baseViewModels: List<BaseViewModel>) {
        // Clearing first makes each call a full replacement of the list, not an append.
        adapter?.run {
            clear()
            addAllItems(baseViewModels)
        }
    }

    /**
     * Read from the arguments on each access. A missing bundle or id gives an empty string, which
     * is still passed to loadProductData.
     */
    private val productId: String
        get() = arguments?.getString("id", "") ?: ""

    /**
     * A missing bundle or key gives 0.
     */
    private val itemType: Int
        get() = arguments?.getInt(PRODUCT_ITEM_TYPE) ?: 0

    private val adapterListener = object : ProductsSectionViewHolder.ProductInteractionListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            // The target is parsed into a Uri and turned back into a string, and the title is
            // always passed empty.
            val targetUrl = Uri.parse(model.target).toString()
            presenter.openLinkWithHeaders(
                linkUrl = targetUrl,
                title = "",
                headers = model.headers,
                style = model.layoutStyle,
            )
        }

        override fun onDismiss() = recyclerView?.smoothScrollToPosition(0) ?: Unit
    }

    /**
     * The same listener instance is shared by every row the adapter creates.
     */
    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
        ProductsAdapter(requireContext(), adapterListener)

    private fun setupRecyclerView() {
        recyclerView?.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            { adapter!! },
        )
    }

    /**
     * Both the presenter and its dependencies come from ProductModule, given the reservation code.
     */
    override fun createPresenter() = ProductModule.createProductPresenter(reservationCode)

    /**
     * Read from resources on each access rather than cached.
     */
    override val automationKeyPrefix: String get() =
        stringProvider.getString(R.string.product_header_prefix)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.product_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        // Data is requested only when hasListItems() returns true, using the id and item type from
        // the arguments.
        if (hasListItems()) {
            presenter.loadProductData(itemType, productId)
        }
    }

    private fun asPresenterView() = this as ProductPresenter.View

    companion object {

        /**
         * The id and item type are required, and the reservation code may be null.
         */
        fun newInstance(id: String, itemType: Int, reservationCode: String?): ProductFragment {
            return ProductFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putInt(PRODUCT_ITEM_TYPE, itemType)
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }
}
