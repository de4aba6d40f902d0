/*
 * Guides master screen that shows countries, regions and navigation from `GuidesPresenter` in a
 * grid. `onViewCreated` sets up the list, hands any saved guide list and navigation stack back to
 * the presenter, then loads guides for the "id" argument. `onSaveInstanceState` writes the
 * presenter's current lists under "COUNTRIES" and "NAVIGATION", and `onRetryClicked` repeats the
 * same restore from the arguments before reloading. `GuidesFragmentViewModel` holds the selected
 * region index and resolves the region position for a reservation code.
 */
package com.valraren.tda.components.guides.fragments

import app.system.SystemUtilsProvider
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.ui.containers.TuiGridLayoutManager
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.itemdecoration.TuiDualColumnLayoutDecoration
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.guides.GuidesModule
import com.valraren.tda.components.guides.adapters.GuidesAdapter
import com.valraren.tda.components.guides.adapters.viewholders.guides.base.GuidesBaseViewHolder
import com.valraren.tda.components.guides.interactors.GuidesInteractor
import com.valraren.tda.components.guides.presenters.guides.GuidesPresenter
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.GuidesFragmentViewModel
import com.valraren.tda.components.guides.viewmodels.other.GuidesNavigationUIViewModel
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule

class GuidesFragment : BaseToolbarFragment<GuidesPresenter, GuidesPresenter.View>(), GuidesPresenter.View, HandlesBackButton {

	/**
	 * Local copies of what the presenter last showed or held at save time. They are filled by
	 * `showGuideList`, `showNavigation` and `onSaveInstanceState`.
	 */
	private var countries: List<BaseViewModel>? = null
	private var navigationItems: List<GuidesNavigationUIViewModel>? = null
	/**
	 * Assigned in `onViewCreated`. Calling `setSelectedRegion` or `findRegionPosition` before then
	 * throws `UninitializedPropertyAccessException`.
	 */
	private lateinit var viewModel: GuidesFragmentViewModel

	override fun createFragmentView(): GuidesPresenter.View {
		return asPresenterView()
	}

	override fun setSelectedRegion(selectedRegionPosition: Int) {
		viewModel.setIndex(selectedRegionPosition)
	}

	override fun onRetryClicked() {
		// The restore reads the fragment arguments, not a saved bundle. When arguments are null,
		// only the load below runs.
		arguments?.let { args ->
			(presenter as GuidesPresenter).restoreState(
					containCountriesAndRegionsList = args.containsKey("COUNTRIES"),
					countriesAndRegionsList = args.getParcelableArrayList("COUNTRIES"),
					containNavigationList = args.containsKey("NAVIGATION"),
					navigationList = args.getParcelableArrayList("NAVIGATION")
			)
		}
		(presenter as GuidesPresenter).loadGuidesFor(arguments?.getString("id"))
		view
	}

	override fun getDividerHeight(): Int = R.color.white

	override fun applyConfig(config: AppConfig) {
		super.applyConfig(config)
		// `getPrefixedString` gives the guides prefix, an underscore, then the resource text.
		progressView?.contentDescription = getPrefixedString(R.string.master_progress)
	}

	override fun showDocumentGroups(documentGroups: List<BaseViewModel>) {
		// The list is cleared first, so each call replaces the rows rather than adding to them.
		adapter?.clear()
		adapter?.addAllItems(documentGroups)
	}

	override fun showGuideList(guideList: List<BaseViewModel>?) {
		countries = guideList
	}

	override fun showNavigation(navigationItems: List<GuidesNavigationUIViewModel>?) {
		this.navigationItems = navigationItems
	}

	override fun findRegionPosition(reservationCode: String?): Int {
		// The position comes from the view model, which also keeps the new reservation code.
		return viewModel.updateReservationCode(reservationCode)
	}

	/**
	 * The presenter gets its own interactor built from module factories. The named
	 * `reservationCode` stays in its declared place, so the analytics argument after it still
	 * binds by position.
	 */
	override fun createPresenter(): GuidesPresenter
			= GuidesPresenter(
					GuidesInteractor(
							bookingDetailsRepository = AccountDetailsModule.createBookingDetailsRepository(),
							mapper = GuidesModule.createMapper(),
							bookingProvider = BookingProviderModule.provideBookingProvider()
					),
					AppSchedulerProvider(),
					RouteModule.provideRouteFactory(),
					IabModule.provideIabBuilder(),
					reservationCode =  reservationCode,
					GuidesModule.createAnalytics()
			)

	override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
			GuidesAdapter(requireContext(), adapterListener)

	/**
	 * Generic row clicks go to `onModelClicked` with their position. Destination tiles go to
	 * `onItemClicked`.
	 */
	private val adapterListener = object : GuidesBaseViewHolder.GuidesInteractionListener() {
		override fun onModelClicked(model: BaseViewModel, position: Int) {
			(presenter as GuidesPresenter).onModelClicked(model, position)
		}

		override fun onDestinationClick(model: DestinationMasterListItemUIViewModel) {
			(presenter as GuidesPresenter).onItemClicked(model)
		}
	}

	override fun onBackPressed(): Boolean {
		// The Boolean from the presenter's `goBack` is returned unchanged as this fragment's
		// answer to the back press.
		return (presenter as GuidesPresenter).goBack()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// The cached `countries` is refreshed even when guides is null. The navigation stack is
		// saved only when guides exist, and each list is copied into an `ArrayList` because
		// `putParcelableArrayList` requires one.
		val guides = (presenter as GuidesPresenter).guides
		countries = guides
		if (guides != null) {
			outState.putParcelableArrayList("COUNTRIES", ArrayList(guides))
			val navigationStack = (presenter as GuidesPresenter).navigationStack
			navigationItems = navigationStack
			if (navigationStack != null) {
				outState.putParcelableArrayList("NAVIGATION", ArrayList(navigationStack))
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Scoped to this fragment, so the same instance is returned across configuration changes
		// of this fragment.
		viewModel = ViewModelProvider(this).get(GuidesFragmentViewModel::class.java)

		recyclerView?.apply {
			// The second argument tells the layout manager whether the device is a tablet.
			layoutManager = TuiGridLayoutManager(
					lifecycleActivity,
					SystemUtilsProvider.getSystemUtils().isTablet(requireContext())
			)
			adapter = this@GuidesFragment.adapter
			// Falls back to zero side spacing when the fragment has no context.
			val paddingDouble = this@GuidesFragment.context?.resources?.getDimensionPixelSize(R.dimen.dimen_48) ?: 0
			addItemDecoration(
					TuiDualColumnLayoutDecoration(
							topOffset = 0,
							bottomOffset = 0
					).apply { sideSpacing = paddingDouble }
			)
		}

		// The restore runs before `loadGuidesFor`, so the presenter already has the saved lists
		// when the load starts. On a first launch the bundle is null and only the load runs.
		savedInstanceState?.let { bundle ->
			(presenter as GuidesPresenter).restoreState(
					containCountriesAndRegionsList = bundle.containsKey("COUNTRIES"),
					countriesAndRegionsList = bundle.getParcelableArrayList("COUNTRIES"),
					containNavigationList = bundle.containsKey("NAVIGATION"),
					navigationList = bundle.getParcelableArrayList("NAVIGATION")
			)
		}

		(presenter as GuidesPresenter).loadGuidesFor(arguments?.getString("id"))
		setToolbarTitle(stringProvider.getString(R.string.menu_label_guides_title))
	}

	private fun getPrefixedString(@StringRes postFix: Int): String {
		return stringProvider.getString(R.string.guides_prefix) + "_" +
				stringProvider.getString(postFix)
	}

	fun asPresenterView(): GuidesPresenter.View = this

	companion object {
		/**
		 * Stores the item id under "id", which `onViewCreated` and `onRetryClicked` read for
		 * loading, along with the reservation code.
		 */
		fun newInstance(
				itemId: String,
				reservationCode: String?
		) = GuidesFragment().apply {
			arguments = Bundle().apply {
				putString("id", itemId)
				putString("reservationCode", reservationCode)
			}
		}
	}
}
