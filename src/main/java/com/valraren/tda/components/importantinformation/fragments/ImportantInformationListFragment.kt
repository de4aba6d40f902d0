/*
 * Lists important-information headers under a toolbar. The presenter is assembled inline from an
 * interactor (repository, mapper, booking provider), a scheduler provider, the reservation code,
 * the route factory and analytics. onViewCreated sets the title, prepares the recycler view and
 * asks the presenter for headers. Results return through showViewModels, a tap on a row is sent to
 * the presenter's onModelClick, and a retry after an error loads the headers again.
 */
package com.valraren.tda.components.importantinformation.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setDefaultPaddingTop
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.ImportantInformationModule
import com.valraren.tda.components.importantinformation.adapter.ImportantInformationAdapter
import com.valraren.tda.components.importantinformation.adapter.viewholders.ImportantInformationHeaderViewHolder
import com.valraren.tda.components.importantinformation.interactors.ImportantInformationListInteractor
import com.valraren.tda.components.importantinformation.presenters.ImportantInformationListPresenter
import com.valraren.tda.components.importantinformation.viewmodels.mappers.ImportantInformationListMapper
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule

/**
 * This fragment shows a list of important information.
 */
class ImportantInformationListFragment : BaseToolbarFragment<ImportantInformationListPresenter, ImportantInformationListPresenter.View>(),
    ImportantInformationListPresenter.View {

    companion object {

        /**
         * The reservation code may be null and is stored under the "reservationCode" key.
         */
        fun newInstance(reservationCode: String?): ImportantInformationListFragment {
            return ImportantInformationListFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

    override fun createFragmentView(): ImportantInformationListPresenter.View {
        return this
    }

    override fun createAdapter() = ImportantInformationAdapter(requireContext(), adapterListener)

    /**
     * Each call builds a new interactor and scheduler provider; the repository, booking provider,
     * route factory and analytics come from module providers.
     */
    override fun createPresenter() = ImportantInformationListPresenter(
        ImportantInformationListInteractor(
            ImportantInformationModule.provideRepository(),
            ImportantInformationListMapper,
            BookingProviderModule.provideBookingProvider()
        ),
        AppSchedulerProvider(),
        reservationCode,
        RouteModule.provideRouteFactory(),
        ImportantInformationModule.provideAnalytics()
    )

    override fun showViewModels(baseViewModels: List<BaseViewModel>) {
        // The adapter's whole content is replaced, not appended to.
        onRefresh()
        (adapter as? ImportantInformationAdapter)?.replaceItems(baseViewModels)
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // If the prefix resource gives "ii" and the progress resource gives "progress", the
        // description becomes "ii_progress".
        progressView?.contentDescription = getPrefixedString(R.string.master_progress)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(stringProvider.getString(R.string.menu_label_important_information))
        setupRecyclerView()

        // Headers are requested only when hasListItems() returns true.
        if (hasListItems()) {
            (presenter as ImportantInformationListPresenter).loadHeaders()
        }
    }

    override fun onRetryAfterError() {
        (presenter as ImportantInformationListPresenter).loadHeaders()
    }

    private fun getPrefixedString(@StringRes postFix: Int): String {
        // The prefix and the postfix are joined with a single underscore.
        return stringProvider.getString(R.string.important_info_prefix) +
                "_" + stringProvider.getString(postFix)
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            // The layout manager and adapter are passed as lambdas that initRecyclerView calls to
            // obtain them.
            initRecyclerView(
                { LinearLayoutManager(requireContext()) },
                { this@ImportantInformationListFragment.adapter!! }
            )
            // Default top padding is applied after the recycler view is set up.
            setDefaultPaddingTop()
        }
    }

    /**
     * Only row taps are overridden here; every other interaction keeps the base listener's
     * behaviour.
     */
    private val adapterListener = object : ImportantInformationHeaderViewHolder.ImportantInfoListener() {
        // The adapter position is ignored, and only the model goes to the presenter.
        override fun onItemClick(model: BaseViewModel, adapterPosition: Int) {
            (presenter as ImportantInformationListPresenter).onModelClick(model)
        }
    }
}
