package com.valraren.tda.components.filters

import android.app.Application
import com.valraren.network.models.response.common.filters.FiltersApi
import com.valraren.network.models.response.common.filters.MultiSelect
import com.valraren.network.models.response.common.filters.MultiSelectItem
import com.valraren.network.models.response.common.filters.Template
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Filter job: the board filter of a results answer is shown with the user's choice ("board|AI")
 * checked, and the screen sends that same choice back as the request's filter parameter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FiltersSelectionTest {

    private val answer = FiltersApi(
        multiSelect = listOf(
            MultiSelect(
                id = "board",
                title = "Board basis",
                items = listOf(MultiSelectItem("BB", "Bed & breakfast", 2), MultiSelectItem("AI", "All inclusive", 1)),
                template = Template("checkbox", null, null, null),
                order = 1,
                inline = false
            )
        )
    )

    @Test
    fun chosenBoardIsShownCheckedAndSentAgain() {
        val stored = FiltersMapperImpl(SelectedFiltersMapper).convertApiToDb(answer, listOf("board|AI"))
        val models = ResultFiltersMapper.toFiltersModel(stored).filtersList

        val board = models.filterIsInstance<CheckBoxModel>().single()
        assertEquals(listOf("AI"), board.itemList.filter { it.isChecked }.map { it.itemId })
        assertEquals(listOf("board|AI"), UiFiltersModelMapper.toSelectedFilterParams(models, true))
    }

    @Test
    fun noChoiceSendsNoFilterParameter() {
        val models = ResultFiltersMapper.toFiltersModel(FiltersMapperImpl(SelectedFiltersMapper).convertApiToDb(answer, null)).filtersList

        assertEquals(emptyList<String>(), UiFiltersModelMapper.toSelectedFilterParams(models, true))
    }
}
