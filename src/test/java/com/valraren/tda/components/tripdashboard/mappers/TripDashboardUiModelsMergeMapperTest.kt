/*
 * Checks TripDashboardUiModelsMergeMapper.mergeModels, which takes the tile list, the widget list
 * and a new-messages flag and returns a Single of one merged list, read here with blockingGet.
 * Widgets are placed by matching their section id against the tiles' section ids. The flag sets
 * the badge on the tile marked as messages.
 */
package com.valraren.tda.components.tripdashboard.mappers

import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileHeaderUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardTileUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselUiModel
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCompactUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * How the dashboard's widgets join its tiles: compact widgets before their section's first tile,
 * carousels after its last, and the messages tile's badge from the new-messages flag.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TripDashboardUiModelsMergeMapperTest {

    /**
     * The messages argument goes into the last constructor position, which marks the tile whose
     * badge the merge sets.
     */
    private fun tile(section: String, label: String, messages: Boolean = false) =
        TripDashboardTileUiModel(null, section, label, false, "tuitdamt://$label", messages)

    @Test
    fun widgetsGoNextToTheTilesOfTheirSection() {
        val header = TripDashboardTileHeaderUiModel("My holiday", "a")
        val a1 = tile("a", "weather")
        val a2 = tile("a", "documents")
        val b1 = tile("b", "messages", messages = true)
        val compact = TripDashboardWidgetCompactUiModel("stay", "a", "Hotel", null, null, null)
        // The compact widget belongs to section a and the carousel to section b, so each one is
        // placed by a different rule.
        val carousel = TripDashboardWidgetCarouselUiModel("trips", "b", "Things to do", 7, emptyList())

        val merged = TripDashboardUiModelsMergeMapper
            .mergeModels(listOf(header, a1, a2, b1), listOf(compact, carousel), hasNewMessages = true)
            .blockingGet()

        // The header stays first. The compact widget comes before a's first tile, and the carousel
        // comes after b1, the last tile of b.
        assertEquals(listOf(header, compact, a1, a2, b1, carousel), merged)
        // Only b1, which is marked as messages, gets its badge shown.
        assertEquals(listOf(false, false, true), listOf(a1, a2, b1).map { it.isBadgeVisible })
    }

    @Test
    fun twoCarouselsOfOneSectionFollowItsLastTileOnceEachInTheirOrder() {
        val a1 = tile("a", "weather")
        val b1 = tile("b", "messages")
        val trips = TripDashboardWidgetCarouselUiModel("trips", "b", "Things to do", 7, emptyList())
        val tours = TripDashboardWidgetCarouselUiModel("tours", "b", "Tours", 3, emptyList())

        val merged = TripDashboardUiModelsMergeMapper
            .mergeModels(listOf(a1, b1), listOf(trips, tours), hasNewMessages = false)
            .blockingGet()

        // Both carousels of b follow b1 in their input order, with no duplicates.
        assertEquals(listOf(a1, b1, trips, tours), merged)
    }

    @Test
    fun withoutNewMessagesNoBadgeShowsAndTilesStayAsTheyWere() {
        // The badge is set before merging. With no new messages the merge sets it back to false,
        // and the list keeps the same instance.
        val messages = tile("b", "messages", messages = true).apply { isBadgeVisible = true }

        val merged = TripDashboardUiModelsMergeMapper
            .mergeModels(listOf(messages), emptyList(), hasNewMessages = false)
            .blockingGet()

        assertEquals(listOf(messages), merged)
        assertEquals(false, messages.isBadgeVisible)
    }
}
