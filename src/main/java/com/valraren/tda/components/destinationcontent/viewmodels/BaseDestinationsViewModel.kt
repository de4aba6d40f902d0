/*
 * Shared base for destination screens that holds the query bundle and routing helpers and exposes
 * a read-only UI state stream fed by postUiState. Subclasses parse a target with buildUri and pass
 * it to openUri, which tags it with the destination and hands it to the router.
 */
package com.valraren.tda.components.destinationcontent.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.UrlHelper

abstract class BaseDestinationsViewModel(
    val bundle: DestinationsQueryBundle,
    val routeFactory: RouteFactory,
    val schedulerProvider: SchedulerProvider,
    private val uriHelper: UrlHelper,
) : DisposableViewModel() {

    private val mutableUiState = MutableLiveData<TransientUIState>()
    val uiState: LiveData<TransientUIState> get() = mutableUiState

    fun buildUri(target: String) = uriHelper.parseUri(target)

    /**
     * A null URI does nothing. Otherwise destinationId is always appended and toolbarTitle only
     * when non-null, so a target with no query gains ?destinationId=<id>&toolbarTitle=<title>.
     */
    fun openUri(targetUri: Uri?, toolbarTitle: String? = null) {
        targetUri?.buildUpon()
            ?.appendQueryParameter("destinationId", bundle.destinationId)
            ?.also { builder ->
                toolbarTitle?.let { builder.appendQueryParameter("toolbarTitle", it) }
            }
            ?.build()
            ?.let {
                // When categoryDetails is present the URI replaces the current details screen,
                // otherwise it is launched on top as a target.
                if (isBundleSet()) {
                    routeFactory.launchTargetAndPopLast(it.toString())
                } else {
                    routeFactory.launchTarget(it.toString())
                }
            }
    }

    fun isBundleSet() = bundle.categoryDetails != null

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun postUiState(uiState: TransientUIState) {
        mutableUiState.value = uiState
    }

}
