/*
 * Implements the filter interactor on top of a repository and two mappers. Reads go through
 * repository.getFilters and are mapped to filter models, and writes convert the models to their
 * database form before saving. getSelectedFilters is the path that merges selections. It applies
 * the stored and in-memory selections to the stored filters, maps them, then copies slider maxima
 * from the fallback filters.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.LiveData
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.FiltersModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import io.reactivex.Completable
import io.reactivex.Single

class FiltersInteractorImpl(
    private val repository: FiltersRepository,
    private val resultsFiltermapper: ResultFiltersMapper,
    private val selectedFiltersMapper: SelectedFiltersMapper
) : FiltersInteractor {

    override fun observeFilters(type: Int): LiveData<FiltersEntity> =
        repository.observeFilters(type)

    override fun clearExcursionsFilters(excursionsType: Int): Completable =
        repository.deleteFilters(excursionsType)

    /**
     * Mapped from fallbackFilters, so stored selections are not reflected here.
     */
    override fun getFilters(type: Int): Single<List<BaseFilterModel>> =
        repository.getFilters(type).map {
            resultsFiltermapper.toFiltersModel(it.fallbackFilters).filtersList
        }

    override fun resetFilters(type: Int): Completable {
        return repository.clearSelectedFilters(type)
    }

    override fun saveFilters(
        type: Int,
        filterList: List<BaseFilterModel>,
        selectedFilters: List<String>
    ): Completable =
        resultsFiltermapper.toFiltersDb(filterList).run {
            repository.saveFilters(type, this, selectedFilters)
        }

    override fun getSelectedFilters(
        type: Int,
        inMemorySelectedFilters: List<String>?
    ): Single<Pair<Boolean, List<BaseFilterModel>>> =
        repository.getFilters(type).map { filtersTable ->
            val filters = filtersTable.filters
            // Called only for its effect on filters, since its result is ignored; the mapping and
            // isAnyFilterSelected below both read filters after this step.
            selectedFiltersMapper.applySelectedFilters(filters, inMemorySelectedFilters)
            resultsFiltermapper.toFiltersModel(filters)
                .applyFallbackFilters(filtersTable.fallbackFilters)
                .run { filters.isAnyFilterSelected() to filtersList }
        }

    /**
     * Returns the same model, left unchanged when there are no fallback filters.
     */
    private fun FiltersModel.applyFallbackFilters(fallbackFilters: FiltersDb?) = apply {
        fallbackFilters?.let {
            fillSliderMaxValues(it)
        }
    }

    private fun FiltersModel.fillSliderMaxValues(fallbackFilters: FiltersDb) {
        // Changes the slider models in place: a fallback free range with the same id supplies
        // sliderMaxValue, and sliders with no match or a null max keep their current value.
        val sliderModels = filtersList.filterIsInstance<SliderModel>()
        sliderModels.forEach { selectedModel ->
            val sliderMaxValue = fallbackFilters.freeRange?.firstOrNull { freeRange ->
                selectedModel.itemId == freeRange.id
            }?.max
            sliderMaxValue?.let { selectedModel.sliderMaxValue = it }
        }
    }
}
