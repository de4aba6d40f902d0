/*
 * Shows the details of one boarding pass as a RecyclerView list driven by a presenter from
 * BoardingPassModule. After onViewCreated wires up the list, loadDetails asks the presenter for
 * the pass whose id was stored in the arguments, and the presenter answers through the View
 * callbacks: showItems, hideError, showEmptyMessage and hideEmptyMessage. newInstance writes the
 * arguments that the id, flight-number and passenger-name getters read back. Tapping a QR code
 * item opens its save URL through an intent built by the Navigator.
 */
package com.valraren.tda.components.boardingpass.fragments

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.system.Navigator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setDefaultPaddingTop
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.toUriOrNull
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.boardingpass.BoardingPassModule
import com.valraren.tda.components.boardingpass.adapters.BoardingPassDetailAdapter
import com.valraren.tda.components.boardingpass.presenters.BoardingPassDetailsPresenter
import com.valraren.tda.components.boardingpass.viewmodels.QrCodeUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.UtilsModule

class BoardingPassDetailsFragment : BaseToolbarFragment<BoardingPassDetailsPresenter, BoardingPassDetailsPresenter.View>(), BoardingPassDetailsPresenter.View {


    /**
     * Built on the first read of utils, which happens only when a QR code item with a parsable URL
     * is tapped.
     */
    private val lazyUtils: Lazy<Navigator> = lazy { UtilsModule.createTrackingManager() }

    private val utils: Navigator
        get() = lazyUtils.value

    /**
     * A missing bundle or key yields "", and that empty id is still passed to loadBoardingPass.
     */
    private val argumentId: String
        get() = arguments?.getString("id") ?: ""

    fun asView() = this

    override fun createPresenter() =
        BoardingPassModule.createPresenter(reservationCode)

    override fun createFragmentView() = asView()
    override fun onRetryClicked() = loadDetails()

    /**
     * Both fall back to "" when the argument is absent, in the same way as argumentId.
     */
    override fun passengerName() = arguments?.getString("PASSENGER_NAME") ?: ""
    override fun flightNumber() = arguments?.getString("FLIGHT_NUMBER") ?: ""

    override fun showItems(list: List<BaseViewModel>) {
        // Items are only added here; the list is emptied by hideError, which calls clear.
        adapter?.addAllItems(list)
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {
        return BoardingPassDetailAdapter(requireContext(), object : BaseViewHolder.BaseInteractionListener() {
            override fun onModelClick(model: BaseViewModel) {
                super.onModelClick(model)
                // Only QR code items react to clicks. If saveToGPayUrl does not convert to a Uri,
                // toUriOrNull gives null and no activity is started.
                if (model is QrCodeUIModel) {
                    model.saveToGPayUrl.toUriOrNull()?.let {
                        startActivity(utils.buildIntent(it))
                    }
                }
            }
        })
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        progressView?.buildContentDescription(R.string.master_progress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            // The qualified this is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own property, which would leave it assigned to itself.
            adapter = this@BoardingPassDetailsFragment.adapter
            setDefaultPaddingTop()
        }

        // Details are requested only when hasListItems() returns true; otherwise no load starts
        // from here.
        if (hasListItems()) {
            loadDetails()
        }
    }

    /**
     * The initial load, the retry button and the retry after an error all go through this method,
     * so all three reload the same id.
     */
    private fun loadDetails() {
        (presenter as BoardingPassDetailsPresenter).loadBoardingPass(argumentId)
    }

    override fun hideError() {
        adapter?.clear()
    }

    override fun onRetryAfterError() {
        loadDetails()
    }

    /**
     * Always shows the mbp_empty_copy text with the info icon, whatever values are passed in.
     */
    override fun showEmptyMessage(localeString: String, info: Int) {
        emptyStateView?.bindConfig(
            EmptyStateViewConfig(
                stringProvider.getString(R.string.mbp_empty_copy),
                iconResource = R.drawable.info
            ))
    }

    override fun hideEmptyMessage() {
        emptyStateView?.gone()
    }

    companion object {
        /**
         * The keys written here must match the ones read by argumentId, flightNumber and
         * passengerName.
         */
        fun newInstance(id: String, flightNumber: String, passengerName: String, reservationCode: String?) =
            BoardingPassDetailsFragment().apply {
                // reservationCode may be null and is stored as is. getString on that key then
                // returns null.
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("FLIGHT_NUMBER", flightNumber)
                    putString("PASSENGER_NAME", passengerName)
                    putString("reservationCode", reservationCode)
                }
            }
    }
}
