/*
 * Loads product details for a reservation by numeric item type and shows them on a
 * collapsing-header screen. loadProductData picks one interactor source, or several in sequence,
 * based on the type, and schedules the Single through scheduleSingleOn. Success and failure both
 * end in handleProductMappedData, because a failure is replaced by default data. The product
 * screen's links open in the in-app browser, with optional headers and style.
 */
package com.valraren.tda.components.holidaysummary.presenters

import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.presenters.BaseCollapsingPresenter
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaysummary.analytics.ProductAnalytics
import com.valraren.tda.components.holidaysummary.interactors.ProductInteractor
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import io.reactivex.Single

class ProductPresenter(
    private val productInteractor: ProductInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val reservationCode: String?,
    private val analytics: ProductAnalytics
): BaseCollapsingPresenter<ProductPresenter.View>() {

    /**
     * Fallback value used when a load fails or when no source in the type 10 chain yields a titled
     * result.
     */
    private fun defaultProductMappedData() = ProductMappedData(emptyList(), -1, "", emptyList())

    /**
     * The throwable is discarded, and the screen shows whatever handleProductMappedData makes of
     * the default data.
     */
    private fun handleProductError(error: Throwable) = handleProductMappedData(defaultProductMappedData())

    /**
     * Shows progress and then dispatches on itemType. A type that isn't listed starts no request,
     * so nothing hides the progress.
     */
    fun loadProductData(itemType: Int, itemId: String) {
        view.showProgress()
        when (itemType) {
            2, 3, 4, 6 -> {
                // Types 2, 3, 4 and 6 use the titled-product source. The pair's second value goes
                // to analytics as a booked ancillary, and only the first value continues to the
                // screen.
                productInteractor
                    .getProductWithTitle(reservationCode, itemType, itemId)
                    .doOnSuccess { analytics.trackBookedAncillary(it.second) }
                    .map { it.first }
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::handleProductMappedData, ::handleProductError)
                    .also { addDisposable(it) }
            }
            5 -> {
                productInteractor
                    .getInsuranceProducts(reservationCode, itemType, itemId)
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::handleProductMappedData, ::handleProductError)
                    .also { addDisposable(it) }
            }
            7 -> {
                productInteractor
                    .getTransportProducts(reservationCode, itemType, itemId)
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::handleProductMappedData, ::handleProductError)
                    .also { addDisposable(it) }
            }
            8 -> {
                productInteractor
                    .getAccommodationProducts(reservationCode, itemType, itemId)
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::handleProductMappedData, ::handleProductError)
                    .also { addDisposable(it) }
            }
            9 -> {
                productInteractor
                    .getPreferenceProducts(reservationCode, itemType, itemId)
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::handleProductMappedData, ::handleProductError)
                    .also { addDisposable(it) }
            }
            // concat subscribes to each source only after the previous one succeeds, and first()
            // stops the chain at the first titled result. If no source has a title, the default is
            // emitted. An error from any source before a match ends in handleProductError. For
            // example, if the titled-product source returns an empty title but insurance returns
            // one, accommodation and transport are never queried.
            10 -> {
                // Tries each source in turn and takes the first result that has a title
                Single.concat(
                    productInteractor
                        .getProductWithTitle(reservationCode, itemType, itemId)
                        .doOnSuccess { analytics.trackBookedAncillary(it.second) }
                        .map { it.first },
                    productInteractor
                        .getInsuranceProducts(reservationCode, itemType, itemId),
                    productInteractor
                        .getAccommodationProducts(reservationCode, itemType, itemId),
                    productInteractor
                        .getTransportProducts(reservationCode, itemType, itemId)
                )
                    .filter { it.title.isNotEmpty() }
                    .first(defaultProductMappedData())
                    .scheduleSingleOn(schedulerProvider)
                    .subscribe(::handleProductMappedData, ::handleProductError)
                    .also { addDisposable(it) }
            }
        }
    }

    /**
     * A result with an empty title and an empty list counts as a failure and shows the generic
     * error header with the info icon. Anything else fills the title, carousel, subtitle and item
     * list, and a null carousel list is shown as empty.
     */
    private fun handleProductMappedData(productMappedData: ProductMappedData) {
        view.hideProgress()
        if(productMappedData.title.isEmpty() && productMappedData.list.isEmpty()) {
            view.setHeader(R.string.core_oops_somthing_went_wrong,
                R.drawable.info)
        } else {
            view.setTitle(productMappedData.title)
            view.setCarouselImages(productMappedData.carouselImages ?: emptyList())
            view.setSubtitle(productMappedData.subTitle)
            view.showProductItems(productMappedData.list)
        }
    }

    /**
     * Passes the caller's headers and style to the browser builder unchanged, where the itinerary
     * links pass only a URL and a title.
     */
    fun openLinkWithHeaders(
        linkUrl: String,
        title: String,
        headers: Map<String, String>?,
        style: String?
    ) {
        routeFactory.launchIabPage(iabBuilder.buildIab(linkUrl, title, headers = headers, style = style))
    }

    /**
     * Adds the product item list to the collapsing screen's contract.
     */
    interface View : BaseCollapsingPresenter.View {
        fun showProductItems(baseViewModels: List<BaseViewModel>)
    }
}
