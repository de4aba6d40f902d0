/*
 * Navigation handler for the checklist screens. Each action goes first to BaseNavigationHandler,
 * and only if that declines is it matched against the checklist action types and turned into a
 * single RouteFactory launch call. A rich call-to-action with a phone layout is dialled directly
 * instead of being passed up. Each handle method returns true when it consumed its input and false
 * otherwise.
 */
package com.valraren.tda.components.checklist.navigation

import app.system.Logger
import app.core.system.providers.ContextProvider
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.navigation.BaseNavigationHandler
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class ChecklistNavigationHandler(
    private val routeFactory: RouteFactory,
    private val contextProvider: ContextProvider,
    iabBuilder: IabBuilder,
    private val logUtils: Logger,
) : BaseNavigationHandler(routeFactory, iabBuilder) {

    /**
     * A null layout or type becomes an empty string, so the call falls through to the base
     * handler. A null target is dialled as an empty string.
     */
    override fun handleCallToAction(callToAction: RichCallToAction): Boolean =
        if (callToAction.layout?.type.orEmpty() == "phone") {
            SharingUtils(contextProvider, ResourcesModule.provideStringProvider()).dialPhone(callToAction.target.orEmpty())
            true
        } else {
            super.handleCallToAction(callToAction)
        }

    override fun handleAction(action: BaseNavigationAction): Boolean {
        // Because the base handler is checked first, any action it already handles never reaches
        // the checklist branches below.
        if (super.handleAction(action)) return true

        // ChecklistsList and ChecklistCreate are singleton objects, so the is-check matches their
        // single instance. The other branches read their ids from the action and pass them to the
        // route calls.
        return when (action) {
            is ChecklistsList -> openList()
            is ChecklistCreate -> openCreate()
            is ChecklistEdit -> openEdit(action.checklistId)
            is ChecklistItems -> openItems(action.checklistId, action.clearLast)

            is ChecklistItemCreate -> openItemCreate(action.checklistId)
            is ChecklistItemEdit -> openItemEdit(action.checklistItemId)
            is ChecklistItemDetails -> openItemDetails(action.checklistItemId)
            else -> {
                // An unknown action is logged and reported as unhandled by returning false.
                logUtils.log("ChecklistNavHandler", "Unhandled navigation action: $action")
                false
            }
        }
    }

    fun openList(): Boolean {
        routeFactory.launchWishlist()
        return true
    }

    fun openCreate(): Boolean {
        routeFactory.launchSupport()
        return true
    }

    fun openEdit(checklistId: Long): Boolean {
        routeFactory.launchChecklistDetails(checklistId)
        return true
    }

    fun openItems(checklistId: Long, clearLast: Boolean): Boolean {
        routeFactory.launchChecklistClearing(checklistId, clearLast)
        return true
    }

    fun openItemCreate(checklistId: Long): Boolean {
        routeFactory.launchChecklist(checklistId)
        return true
    }

    fun openItemEdit(checklistItemId: Long): Boolean {
        routeFactory.launchChecklistItemDetails(checklistItemId)
        return true
    }

    fun openItemDetails(checklistItemId: Long): Boolean {
        routeFactory.launchChecklistItem(checklistItemId)
        return true
    }
}
