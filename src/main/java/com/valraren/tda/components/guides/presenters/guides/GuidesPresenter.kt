/*
 * Drives the guides screen, a drill-down list of countries, regions and their details.
 * loadGuidesFor fetches the items into guides, and navigationStack records the index picked at
 * each level. buildDisplayList walks that stack from the top list into nested region details to
 * get what the view shows. selectRegion, goBack and updateNavigation change the stack and redraw,
 * and the first and last of these also send a screen event via loadGuides. When the top list holds
 * exactly two items, the second is entered automatically and still counts as root.
 */
package com.valraren.tda.components.guides.presenters.guides

import app.system.DependencyLocator

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.subscribeBookingIdentifier
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.SpacingDividerUIModel
import com.valraren.tda.components.guides.GuidesEnumTypes
import com.valraren.tda.components.guides.analytics.GuidesAnalytics
import com.valraren.tda.components.guides.interactors.GuidesInteractor
import com.valraren.tda.components.guides.utils.DestinationHelper
import com.valraren.tda.components.guides.viewmodels.guides.CountryUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationDetailsUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.HotelDetailsUIViewModel
import com.valraren.tda.components.guides.viewmodels.guides.RegionUIViewModel
import com.valraren.tda.components.guides.viewmodels.other.GuidesNavigationUIViewModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier

class GuidesPresenter(
    private val interactor: GuidesInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val reservationCode: String?,
    private val analytics: GuidesAnalytics
) : BasePresenterImpl<GuidesPresenter.View>() {

    companion object {
        private const val noSelectedPosition: Int = -1
    }

    /**
     * Holds one entry per level entered, and each entry's index points into the list shown at that
     * level. It is replaced, not cleared, on a fresh load or restore.
     */
    var navigationStack = mutableListOf<GuidesNavigationUIViewModel>()
        private set
    var guides: MutableList<BaseViewModel> = mutableListOf()
        private set

    /**
     * Sends only a screen analytics event and fetches nothing. The tag is "guides_landing" when
     * the stack has entries and "guides_landing_multicountry" when it is empty.
     */
    fun loadGuides() {
        val isAtRoot = navigationStack.isNotEmpty()
        val screenTag = if (isAtRoot) "guides_landing" else "guides_landing_multicountry"
        subscribeBookingIdentifier(
            interactor,
            reservationCode,
            schedulerProvider,
            { handleError(it) },
            { addDisposable(it) },
            { analytics.trackScreen(screenTag, it.toMap()) }
        )
    }

    // Errors are ignored
    private fun handleError(throwable: Throwable) {}

    /**
     * Runs on each successful fetch. It stores the items and opens the requested region if an id
     * was given. It then selects the region the view reports for this reservation, or calls
     * updateNavigation when the view returns -1.
     */
    private fun onGuidesLoaded(
        guides: List<BaseViewModel>,
        bookingIdentifier: BookingIdentifier,
        destinationId: String?
    ) {
        view.apply {
            this@GuidesPresenter.guides = guides.toMutableList()
            if (destinationId != null) {
                openRegion(destinationId)
            }
            val selectedPosition = findRegionPosition(bookingIdentifier.reservationCode)
            if (selectedPosition == -1) {
                updateNavigation()
            } else {
                selectRegion(selectedPosition)
            }
        }
    }

    fun loadGuidesFor(destinationId: String?) {
        navigationStack = mutableListOf()
        interactor.fetchGuides(reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { view.showProgress() }
            .subscribe({ (guides, bookingIdentifier) ->
                onGuidesLoaded(guides, bookingIdentifier, destinationId)
            }, { handleError(it) }).let { addDisposable(it) }
    }

    /**
     * Returns false at root so the caller can handle back itself. Because isAtRoot covers the
     * empty stack, popNavigation is never reached from here with nothing to remove.
     */
    fun goBack(): Boolean {
        return if (isAtRoot()) {
            false
        } else {
            popNavigation()
            refreshView()
            true
        }
    }

    /**
     * Here && binds tighter than ||. Example: with two top items, the stack [(type, 1)] is root
     * because that single level was entered automatically. With three top items, the same stack is
     * not root.
     */
    fun isAtRoot() = navigationStack.isEmpty() || navigationStack.size == 1 && hasTwoItems()

    fun onItemClicked(model: DestinationMasterListItemUIViewModel) {
        // Excursions launch their target as an app route, and every other type opens it in the
        // in-app browser with the model's headers and layout style. A null target opens nothing,
        // but the analytics below still fire.
        if (model.type == GuidesEnumTypes.EXCURSION.guideTypeId) {
            model.target?.let { routeFactory.launchTarget(it) }
        } else {
            model.target?.let { routeFactory.launchIabPage(iabBuilder.buildIab(it, model.title, headers = model.headers, style = model.layoutStyle)) }
        }
        when (model.type) {
            GuidesEnumTypes.EXCURSION.guideTypeId -> analytics.trackGuidesExcursion()
            GuidesEnumTypes.MEET_THE_TEAM.guideTypeId -> analytics.trackMeetTheTeam()
            GuidesEnumTypes.GOOGLE_PLACES.guideTypeId -> analytics.trackGoogleMaps()
            else -> analytics.trackHotelGuide(model.type)
        }
    }

    /**
     * A region row adds a navigation level at its position. Any other row opens its details and is
     * reported as a hotel_activities tap.
     */
    fun onModelClicked(model: BaseViewModel, position: Int) {
        when (model) {
            is RegionUIViewModel -> selectRegion(position)
            else -> {
                openDetails(model)
                analytics.trackHotelRichContent("hotel_activities")
            }
        }
    }

    fun refreshView() {
        view.hideProgress()
        view.showDocumentGroups(buildDisplayList())
    }

    fun popNavigation() {
        // Clears the view's highlighted region first, and the stack must not be empty.
        view.setSelectedRegion(noSelectedPosition)
        navigationStack.removeAt(navigationStack.size - 1)
    }

    fun selectRegion(index: Int) {
        navigationStack.add(GuidesNavigationUIViewModel(1, index))
        view.setSelectedRegion(index)
        loadGuides()
        refreshView()
    }

    fun buildDisplayList(): List<BaseViewModel> {
        // Example: with guides [Country, Region(details=[A, B])] and stack [(1, 1)], index 1 is a
        // region, so the list becomes [A, B]. A divider is then appended.
        var displayList = guides.toMutableList()
        for (navigation in navigationStack) {
            // An index past the end of the current list, or one that points at a non-region item,
            // leaves the list unchanged, and the next entry indexes the same list.
            if (navigation.index < displayList.size) {
                val item = displayList[navigation.index]
                if (item is RegionUIViewModel) {
                    displayList = item.details.toMutableList()
                }
            }
        }
        // The check keeps a list that already ends in a divider from getting another.
        if (!containsDivider(displayList)) {
            displayList.add(SpacingDividerUIModel(view.getDividerHeight()))
        }
        return displayList
    }

    /**
     * True if a divider appears anywhere in the list, not only at its end.
     */
    private fun containsDivider(displayList: List<BaseViewModel>) =
        displayList.find { it is SpacingDividerUIModel } != null

    fun restoreState(
        containCountriesAndRegionsList: Boolean,
        countriesAndRegionsList: MutableList<BaseViewModel>?,
        containNavigationList: Boolean,
        navigationList: MutableList<GuidesNavigationUIViewModel>?
    ) {
        // Restores only when both lists were saved, and a null list under a true flag becomes
        // empty. updateNavigation then re-adds the automatic level if it is missing and redraws.
        if (containCountriesAndRegionsList && containNavigationList) {
            guides = countriesAndRegionsList ?: mutableListOf()
            view.showGuideList(guides)
            navigationStack = navigationList ?: mutableListOf()
            view.showNavigation(navigationStack)
            updateNavigation()
        }
    }

    fun updateNavigation() {
        if (hasTwoItems()) {
            // With exactly two items, the second one is opened automatically
            val autoNavigateType = guides[1].modelType
            // Matching on type and index 1 stops repeated calls, such as the one after
            // restoreState, from adding the automatic level twice.
            val alreadyNavigated = navigationStack.find {
                it.type == autoNavigateType && it.index == 1
            } != null
            if (!alreadyNavigated) {
                navigationStack.add(GuidesNavigationUIViewModel(autoNavigateType, 1))
            }
        }
        loadGuides()
        refreshView()
    }

    private fun openRegion(id: String) {
        // Searches the loaded items for the id. If it is found, the automatic level is pushed and
        // the destination details screen is opened for the region's dataId; if not, only a log
        // line is written.
        val region = DestinationHelper(guides).findDestination(id)
        if (region != null) {
            pushRegionLevel()
            routeFactory.launchDestinationDetails(3, region.dataId, true, reservationCode)
        } else {
            DependencyLocator.getLogger().log(
                GuidesPresenter::class.java.simpleName,
                "Region not found -> DestinationFragment is not displayed"
            )
        }
    }

    /**
     * Reads guides[1], so it needs at least two loaded items, and unlike updateNavigation it does
     * not check for an existing matching entry.
     */
    fun pushRegionLevel() {
        navigationStack.add(GuidesNavigationUIViewModel(guides[1].modelType, 1))
    }

    private fun hasTwoItems() = guides.size == 2

    private fun openDetails(viewModel: BaseViewModel) {
        // Other model types are ignored, so tapping them only sends the analytics event.
        when (viewModel) {
            is HotelDetailsUIViewModel -> {
                routeFactory.launchItem(1, viewModel.dataId)
            }

            is DestinationDetailsUIViewModel, is CountryUIViewModel -> {
                routeFactory.launchDestinationDetails(
                    3,
                    viewModel.dataId,
                    reservationCode = reservationCode)
            }
        }
    }

    /**
     * findRegionPosition returning -1 is treated by onGuidesLoaded as no region to select.
     */
    interface View : BaseToolbarView {
        fun showGuideList(guides: List<BaseViewModel>?)
        fun showNavigation(navigation: List<GuidesNavigationUIViewModel>?)
        fun showDocumentGroups(documentGroups: List<BaseViewModel>)
        fun findRegionPosition(reservationCode: String?): Int
        fun setSelectedRegion(selectedRegionPosition: Int)
        fun getDividerHeight(): Int
    }
}
