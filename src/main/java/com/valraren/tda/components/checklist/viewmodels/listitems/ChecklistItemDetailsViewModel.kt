/*
 * Exposes one checklist item and the rich call to action linked to it, for a details screen. The
 * item is observed from the repository by id, and its ctaId feeds a switchMap that looks up the
 * stored call-to-action entity. That entity is then reshaped into the nested RichCallToAction
 * model. Both results are LiveData, so the lookups follow the item as it changes, while the
 * analytics calls sit outside that data path.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.LayoutImage
import com.valraren.network.models.response.common.cta.richcta.Params
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.components.calltoaction.repository.CallToActionRepository
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.data.storage.provider.tables.calltoaction.CallToActionEntity

class ChecklistItemDetailsViewModel internal constructor(
    checklistItemRepository: ChecklistItemRepository,
    private val ctaRepository: CallToActionRepository,
    checklistItemId: Long,
    private val checklistItemsAnalytics: ChecklistItemsAnalytics
) : ViewModel() {

    private val checklistItem = checklistItemRepository.observeItem(checklistItemId)
    /**
     * Must stay declared below checklistItem: loadCallToAction reads that property during
     * construction, and declaring this first would hand switchMap a not-yet-initialised value.
     */
    private val richCallToAction = loadCallToAction()

    fun getChecklistItem(): LiveData<ChecklistItem> {
        return checklistItem
    }

    fun getCallToAction(): LiveData<RichCallToAction> {
        return richCallToAction
    }

    private fun loadCallToAction(): LiveData<RichCallToAction> {
        // Each new item value replaces the previous call-to-action source. When ctaId is null the
        // lambda yields null, so no source is attached and the result gets no new value for that
        // item.
        return Transformations.switchMap(checklistItem) { checklistItem ->
            checklistItem.ctaId?.toLong()?.let {
                Transformations.map(ctaRepository.getCallToAction(it), ::mapCallToAction)
            }
        }
    }

    /**
     * Copies the flat entity columns into the nested layout and action structure; the two image
     * columns become one LayoutImage and iabStyle is wrapped in Params.
     */
    private fun mapCallToAction(cta: CallToActionEntity): RichCallToAction {
        return RichCallToAction(
            layout = Layout(
                title = cta.title,
                subtitle = cta.subtitle,
                type = cta.layoutType,
                icon = cta.icon,
                image = LayoutImage(
                    landscape = cta.landscapeImage,
                    portrait = cta.portraitImage
                )
            ),
            action = Action(
                type = cta.actionType,
                target = cta.target,
                method = cta.method,
                body = cta.body,
                headers = cta.headers,
                setCookie = cta.setCookie,
                params = Params(iabStyle = cta.iabStyle)
            )
        )
    }

    fun trackCallToAction(callToAction: RichCallToAction) {
        checklistItemsAnalytics.trackItemTap(callToAction)
    }

    fun trackScreen() {
        checklistItemsAnalytics.trackScreen("travel_checklist_item_details")
    }
}
