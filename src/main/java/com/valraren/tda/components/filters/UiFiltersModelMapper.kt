package com.valraren.tda.components.filters

import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import app.system.StringUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Suppress("TooManyFunctions")
object UiFiltersModelMapper {

    /**
     * Building filter map into separator-delimited query segments
     * filterMap - selected filters map
     * separatorChar - [Char] filter and values separator
     * appendChar - [Char] values separator
     */
    private fun buildQueryParts(
        filterMap: Map<String, List<String>>,
        separatorChar: Char = '|',
        appendChar: Char = ','
    ) = filterMap.keys.map { key ->
        key + separatorChar + StringUtils.joinWith(appendChar.toString(), filterMap[key].orEmpty())
    }

    /**
     * Checkbox filters is mapped  to selected items value keeping id as key
     */
    private fun toCheckBoxPair(filter: CheckBoxModel): Pair<String, List<String>> {
        return Pair(
            filter.itemId.orEmpty(),
            filter.itemList.filter { it.isChecked }.map { it.itemId }
        )
    }

    /**
     * Slider filters is mapped  to slider value keeping id as key
     */
    private fun toSliderPair(filter: SliderModel): Pair<String, List<String>>? {
        // A slider the user never moved produces no query segment.
        if (filter.isFromUser) {
            // Locale.US keeps "." as the decimal separator. "#.###" keeps at most three decimals
            // and drops trailing zeros, so 2.5f gives "2.5", 3f gives "3" and 1.23456f gives
            // "1.235".
            val decimalFormat =
                DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
            return Pair(
                filter.itemId.orEmpty(),
                listOf(decimalFormat.format(filter.sliderSelectedValue))
            )
        }
        return null
    }

    /**
     * Radio button filters is mapped  to selected items value keeping id as key
     */
    private fun toRadioButtonPair(filter: RadioButtonModel): Pair<String, List<String>>? {
        // Only the first checked item is sent, even if several are checked.
        for (item in filter.radioButtonItemList) {
            if (item.isChecked) {
                return Pair(filter.itemId.orEmpty(), listOf(item.itemId))
            }
        }
        return null
    }

    /**
     * Rating is mapped  to selected rating value keeping id as key
     */
    private fun toRatingPair(filter: RatingModel) =
        Pair(
            filter.itemId.orEmpty(),
            listOf(
                DecimalFormat("#.###", DecimalFormatSymbols(Locale.US))
                    .format(filter.ratingSelectedValue)
            )
        )

    private fun isRatingSelected(filter: RatingModel): Boolean {
        // The comparison is strict, so a rating left at its minimum counts as unselected.
        return filter.ratingSelectedValue > filter.ratingMinValue
    }

    // Model types: 0 check box, 1 slider, 2 single choice, 3 star rating
    private fun toFilterPair(filter: BaseFilterModel): Pair<String, List<String>>? {
        // These casts assume modelType matches the subclass; a mismatch throws ClassCastException.
        return when (filter.modelType) {
            0 -> toCheckBoxPair(filter as CheckBoxModel)
            1 -> toSliderPair(filter as SliderModel)
            2 -> toRadioButtonPair(filter as RadioButtonModel)
            3 -> {
                filter as RatingModel
                if (isRatingSelected(filter)) {
                    toRatingPair(filter)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    /**
     * Filters models are mapped to query params of the form "key|value1,value2"
     */
    internal fun toSelectedFilterParams(
        filterList: List<BaseFilterModel>,
        areSelectedFiltersNeeded: Boolean
    ): List<String> {
        return when (areSelectedFiltersNeeded) {
            false -> emptyList()
            // Because this is a HashMap, the order of the output segments need not follow
            // filterList. When ids repeat, the later filter replaces the earlier one.
            true -> hashMapOf<String, List<String>>()
                .apply {
                    filterList
                        .forEach BaseFilterModel@{ item ->
                            when (val pair = toFilterPair(item)) {
                                is Pair<String, List<String>> -> {
                                    // Empty value lists are skipped so that no bare "key|" segment
                                    // is produced.
                                    if (pair.second.isNotEmpty()) {
                                        this[pair.first] = pair.second
                                    }
                                }
                            }
                        }
                }
                .run(UiFiltersModelMapper::buildQueryParts)
        }
    }
}
