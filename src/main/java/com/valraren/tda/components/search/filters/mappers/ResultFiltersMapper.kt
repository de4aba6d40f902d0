/*
 * Converts search filters between the UI list of BaseFilterModel subclasses and the stored
 * FiltersDb form, in both directions. toFiltersDb sorts the UI models by their modelType into four
 * lists: multi select, single select, free range and custom range. Each stored entry gets a
 * Template whose type records which UI model it came from. toFiltersModel reverses this by reading
 * each stored group back by template type, putting a FilterSeparatorModel with the same order
 * after every rebuilt model, then sorting the combined list by order and removing the final
 * separator. The object holds no state, so its calls need no particular order.
 */
package com.valraren.tda.components.search.filters.mappers

import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.components.search.filters.models.BaseFilterModel
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.CheckBoxModel
import com.valraren.tda.components.search.filters.models.FilterSeparatorModel
import com.valraren.tda.components.search.filters.models.FiltersModel
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchItemButtonModel
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRange
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRangeItem
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb
import com.valraren.tda.data.storage.provider.tables.filters.models.FreeRange
import com.valraren.tda.data.storage.provider.tables.filters.models.ItemFilter
import com.valraren.tda.data.storage.provider.tables.filters.models.MultiSelect
import com.valraren.tda.data.storage.provider.tables.filters.models.Restricted
import com.valraren.tda.data.storage.provider.tables.filters.models.SingleSelect
import com.valraren.tda.data.storage.provider.tables.filters.models.SingleSelectItem
import com.valraren.tda.data.storage.provider.tables.filters.models.Template

object ResultFiltersMapper {

    /**
     * Walks the models once, in input order, so each of the four lists keeps the relative order of
     * its entries. Models whose modelType is not 0, 1, 2, 3 or -2 are dropped. The cast in each
     * branch throws ClassCastException when a model's modelType does not match its class.
     */
    internal fun toFiltersDb(filters: List<BaseFilterModel>): FiltersDb {
        val multiSelectsDb = mutableListOf<MultiSelect>()
        val singleSelectsDb = mutableListOf<SingleSelect>()
        val freeRangeDb = mutableListOf<FreeRange>()
        val customRangeDb = mutableListOf<CustomRange>()
        filters.forEach { baseViewModel ->
            // model type values decide which filter model each entry is
            when (baseViewModel.modelType) {
                0 -> {
                    baseViewModel as CheckBoxModel
                    multiSelectsDb.add(checkBoxToMultiSelect(baseViewModel))
                }
                2 -> {
                    baseViewModel as RadioButtonModel
                    singleSelectsDb.add(radioButtonToSingleSelect(baseViewModel))
                }
                1 -> {
                    baseViewModel as SliderModel
                    freeRangeDb.add(sliderToFreeRange(baseViewModel))
                }
                // Ratings and sliders both go into freeRangeDb; only the template type set by each
                // helper tells them apart when they are read back.
                3 -> {
                    baseViewModel as RatingModel
                    freeRangeDb.add(ratingToFreeRange(baseViewModel))
                }

                -2 -> {
                    baseViewModel as ToggleSwitchButtonModel
                    customRangeDb.add(toggleSwitchToCustomRange(baseViewModel))
                }
            }
        }
        // A kind with no matching models is stored as an empty list, not as null.
        return FiltersDb(
                multiSelect = multiSelectsDb,
                singleSelect = singleSelectsDb,
                freeRange = freeRangeDb,
                customRange = customRangeDb
        )
    }

    /**
     * Slider templates carry no icons or logo. restricted and isFromUser are copied as they are,
     * whereas the rating mapping stores a null isFromUser as false.
     */
    private fun sliderToFreeRange(item: SliderModel): FreeRange {
        return FreeRange(
                id = item.itemId,
                title = item.title,
                min = item.sliderMinValue,
                max = item.sliderMaxValue,
                template = Template(
                        type = Template.TemplateType.SLIDER,
                        iconSelected = null,
                        iconUnselected = null,
                        logo = null
                ),
                selectedValue = item.sliderSelectedValue,
                steps = item.steps,
                order = item.order,
                restricted = item.restricted,
                isFromUser = item.isFromUser
        )
    }

    /**
     * Keeps the rating's icons and logo in the template, since freeRangesToFilters rebuilds a
     * RatingModel only when both icons are present.
     */
    private fun ratingToFreeRange(item: RatingModel): FreeRange {
        return FreeRange(
                id = item.itemId,
                title = item.title,
                min = item.ratingMinValue,
                max = item.ratingMaxValue,
                template = Template(
                        type = Template.TemplateType.RATING,
                        iconSelected = item.iconSelected,
                        iconUnselected = item.iconUnselected,
                        logo = item.logo
                ),
                selectedValue = item.ratingSelectedValue,
                steps = item.steps,
                order = item.order,
                restricted = item.restricted,
                isFromUser = item.isFromUser ?: false
        )
    }

    /**
     * Each checkbox item becomes an ItemFilter with its checked state, in list order;
     * multiSelectsToFilters later matches on the CHECKBOX template type.
     */
    private fun checkBoxToMultiSelect(item: CheckBoxModel): MultiSelect {
        val items = mutableListOf<ItemFilter>().apply {
            item.itemList.forEach {
                add(
                        ItemFilter(
                                id = it.itemId,
                                title = it.name,
                                checked = it.isChecked
                        )
                )
            }
        }
        return MultiSelect(
                id = item.itemId,
                title = item.title,
                items = items,
                template = Template(
                        type = Template.TemplateType.CHECKBOX,
                        iconSelected = null,
                        iconUnselected = null,
                        logo = null
                ),
                order = item.order
        )
    }
    /**
     * Stores both the current default and isOriginalDefault for each radio item, so the original
     * default is kept through a round trip to storage.
     */
    private fun radioButtonToSingleSelect(item: RadioButtonModel): SingleSelect {
        val items = mutableListOf<SingleSelectItem>().apply {
            item.radioButtonItemList.forEach {
                add(
                        SingleSelectItem(
                            id = it.itemId,
                            title = it.title,
                            default = it.isDefault,
                            isOriginalDefault = it.isOriginalDefault
                        )
                )
            }
        }
        return SingleSelect(
                id = item.itemId,
                title = item.title,
                items = items,
                template = Template(
                        type = Template.TemplateType.RADIO,
                        iconSelected = null,
                        iconUnselected = null,
                        logo = null
                ),
                order = item.order
        )
    }

    /**
     * A null FiltersDb yields FiltersModel() with its default list. Otherwise the groups are
     * appended in the fixed order multi select, single select, free range, custom range, and null
     * groups are skipped. Because the sort that follows is stable, this append order only decides
     * the position of entries with equal order values.
     */
    fun toFiltersModel(filter: FiltersDb?): FiltersModel = if (filter != null) {
        val list = mutableListOf<BaseFilterModel>().apply {
            filter.multiSelect?.let { addAll(multiSelectsToFilters(it)) }
            filter.singleSelect?.let { addAll(singleSelectsToFilters(it)) }
            filter.freeRange?.let { addAll(freeRangesToFilters(it)) }
            filter.customRange?.let { addAll(customRangesToFilters(it)) }
        }
        // Example: a checkbox with order 2 and a slider with order 1 give [checkbox, separator 2,
        // slider, separator 1]. Sorting yields [slider, separator 1, checkbox, separator 2], and
        // dropping the last entry leaves [slider, separator 1, checkbox].
        sortAndDropLast(list)
        FiltersModel(
                filtersList = list
        )
    } else {
        FiltersModel()
    }

    private fun multiSelectsToFilters(multiSelect: List<MultiSelect>): MutableList<BaseFilterModel> {
        val out = mutableListOf<BaseFilterModel>()
        multiSelect.forEach {
            // Missing id and title become empty strings and order goes through intOrZero, so an
            // entry with gaps in storage still yields a model.
            val id = it.id.orEmpty()
            val title = it.title.orEmpty()
            val order = it.order.intOrZero()
            val items = it.items
            // The !! throws NullPointerException when the template or its type is null. Any type
            // other than CHECKBOX is dropped, with no separator.
            when (it.template?.type!!) {
                Template.TemplateType.CHECKBOX -> {
                    // A null items list gives an empty checkbox list instead of failing.
                    val list = mutableListOf<CheckBoxItemModel>().also { checkBoxList ->
                        items?.forEach { item ->
                            val itemTitle = item.title.orEmpty()
                            val itemId = item.id.orEmpty()
                            val itemChecked = item.checked
                            checkBoxList.add(
                                    CheckBoxItemModel(
                                            itemId = itemId,
                                            name = itemTitle,
                                            isChecked = itemChecked
                                    )
                            )
                        }
                    }
                    out.add(
                            CheckBoxModel(
                                    id = id,
                                    title = title,
                                    itemList = list,
                                    orderId = order
                            )
                    )
                    // Each model is followed by a separator with the same order value, so after
                    // the stable sort the separator stays directly behind its model.
                    out.add(FilterSeparatorModel(orderId = order))
                }
                else -> Unit
            }
        }
        return out
    }

    private fun singleSelectsToFilters(multiSelect: List<SingleSelect>): MutableList<BaseFilterModel> {
        val out = mutableListOf<BaseFilterModel>()
        multiSelect.forEach {
            val id = it.id.orEmpty()
            val title = it.title.orEmpty()
            val order = it.order.intOrZero()
            val items = it.items
            // Only RADIO entries are rebuilt. A null template or type throws here, as it does for
            // multi selects.
            when (it.template?.type!!) {
                Template.TemplateType.RADIO -> {
                    val list = mutableListOf<RadioButtonItemModel>().also { singleSelectList ->
                        items?.forEach { item ->
                            val itemTitle = item.title.orEmpty()
                            val itemId = item.id.orEmpty()
                            val isDefault = item.default
                            // Items stored without isOriginalDefault take their current default as
                            // the original one. For example, default = true with isOriginalDefault
                            // = null yields isDefault = true and isOriginalDefault = true.
                            if(item.isOriginalDefault == null){
                                singleSelectList.add(
                                    RadioButtonItemModel(
                                        itemId = itemId,
                                        title = itemTitle,
                                        isDefault = isDefault,
                                        isOriginalDefault = item.default
                                    )
                                )
                            } else {
                                // isOriginalDefault is non-null in this branch, so the stored
                                // value is used as it is.
                                singleSelectList.add(
                                    RadioButtonItemModel(
                                        itemId = itemId,
                                        title = itemTitle,
                                        isDefault = isDefault,
                                        isOriginalDefault = item.isOriginalDefault?:false
                                    )
                                )
                            }
                        }
                    }
                    out.add(
                            RadioButtonModel(
                                    id = id,
                                    title = title,
                                    radioButtonItemList = list,
                                    orderId = order
                            )
                    )
                    out.add(FilterSeparatorModel(orderId = order))
                }
                else -> Unit
            }
        }
        return out
    }

    private fun freeRangesToFilters(multiSelect: List<FreeRange>): MutableList<BaseFilterModel> {
        val out = mutableListOf<BaseFilterModel>()
        multiSelect.forEach {
            val id = it.id.orEmpty()
            val title = it.title.orEmpty()
            val order = it.order.intOrZero()
            // Missing bounds fall back to 0f, so a range with neither bound becomes 0 to 0.
            val min = it.min ?: 0f
            val max = it.max ?: 0f
            // -1 marks a value that has not been selected
            val value = if (it.selectedValue == -1f) {
                // This is reached only for an unselected value. Here a null template or type
                // throws, whereas for a selected value the check further down skips the entry
                // instead.
                when(it.template?.type!!){
                    Template.TemplateType.SLIDER -> {
                        // An unselected slider restricted to MIN starts at min, and one restricted
                        // to MAX starts at max. For example, min 10, max 500 and MAX give 500. Any
                        // other restriction, including null, keeps -1.
                        when(it.restricted){
                            Restricted.MIN -> min
                            Restricted.MAX -> max
                            else -> it.selectedValue
                        }
                    }
                    // Ratings keep -1 as their selected value. The assignment writes -1 back into
                    // the stored FreeRange, which already holds -1 in this branch.
                    Template.TemplateType.RATING -> {
                        it.selectedValue = -1f
                        it.selectedValue
                    }
                    else -> it.selectedValue
                }
            } else {
                it.selectedValue
            }
            val restricted = it.restricted
            // A null template or type skips the entry, so it adds neither a model nor a separator.
            when (it.template?.type ?: return@forEach) {
                // A slider needs restricted to be non-null; the !! on restricted throws
                // NullPointerException otherwise.
                Template.TemplateType.SLIDER -> {
                    out.add(
                            SliderModel(
                                    id = id,
                                    title = title,
                                    sliderMinValue = min,
                                    sliderMaxValue = max,
                                    sliderSelectedValue = value,
                                    orderId = order,
                                    restricted = restricted!!,
                                    steps = (it.steps ?: 1f).run{
                                             // A missing or zero step becomes 1f. For example,
                                             // null or 0f gives 1f, while 0.5f stays 0.5f.
                                             if (this == 0f ) 1f else this
                                    },
                                    isFromUser = it.isFromUser ?: false
                            )
                    )
                    out.add(FilterSeparatorModel(orderId = order))
                }
                Template.TemplateType.RATING -> {
                    // A rating without both icons is dropped entirely, with no separator. Its step
                    // falls back to 0f, unlike the slider's 1f.
                    if (it.template?.iconSelected != null &&
                            it.template?.iconUnselected != null) {
                        val iconSelected = it.template?.iconSelected
                        val iconUnselected = it.template?.iconUnselected
                        val logo = it.template?.logo
                        val steps = it.steps ?: 0f
                        out.add(
                                RatingModel(
                                        id = id,
                                        title = title,
                                        ratingMinValue = min,
                                        ratingMaxValue = max,
                                        ratingSelectedValue = value,
                                        orderId = order,
                                        restricted = restricted,
                                        iconSelected = iconSelected,
                                        logo = logo,
                                        iconUnselected = iconUnselected,
                                        steps = steps,
                                        isFromUser = it.isFromUser ?: false
                                )
                        )
                        out.add(FilterSeparatorModel(orderId = order))
                    }
                }
                else -> Unit
            }
        }
        return out
    }

    /**
     * Switch items keep value, isFromUser and isOriginalDefault as they are; customRangesToFilters
     * later matches on the SWITCH template type.
     */
    private fun toggleSwitchToCustomRange(item: ToggleSwitchButtonModel): CustomRange {
        val switchList = mutableListOf<CustomRangeItem>()
        item.switchItemList.forEach {
            switchList.add(
                CustomRangeItem(
                    id = it.itemId,
                    title = it.title,
                    value = it.value,
                    isFromUser = it.isFromUser,
                    isOriginalDefault = it.isOriginalDefault
                )
            )
        }
        return CustomRange(
            id = item.itemId,
            title = item.title,
            items = switchList,
            template = Template(
                type = Template.TemplateType.SWITCH,
                iconSelected = null,
                iconUnselected = null,
                logo = null
            ),
            order = item.order
        )
    }

    private fun customRangesToFilters(multiSelect: List<CustomRange>): MutableList<BaseFilterModel> {
        val out = mutableListOf<BaseFilterModel>()
        multiSelect.forEach {
            val id = it.id.orEmpty()
            val title = it.title.orEmpty()
            val order = it.order.intOrZero()
            val items = it.items
            // Only SWITCH entries are rebuilt, and a null template or type throws. Null item ids
            // and titles become empty strings, and a null items list yields a switch group with no
            // items.
            when (it.template?.type!!) {
                Template.TemplateType.SWITCH -> {
                    val switchItems = mutableListOf<ToggleSwitchItemButtonModel>()
                    items?.forEach { item ->
                        switchItems.add(
                            ToggleSwitchItemButtonModel(
                                itemId = item.id.orEmpty(),
                                title = item.title.orEmpty(),
                                value = item.value,
                                isFromUser = item.isFromUser,
                                isOriginalDefault = item.isOriginalDefault
                            )
                        )
                    }
                    out.add(
                        ToggleSwitchButtonModel(
                            id = id,
                            title = title,
                            switchItemList = switchItems,
                            orderId = order
                        )
                    )
                    out.add(FilterSeparatorModel(orderId = order))
                }
                else -> Unit
            }
        }
        return out
    }

    // Sorts by order and removes the trailing separator when more than one entry is left
    private fun sortAndDropLast(list: MutableList<BaseFilterModel>) {
        list.sortWith(OrderComparator)
        // Every rebuilt filter adds a model and a separator together, so a non-empty list holds at
        // least two entries. After the stable sort, the last entry is the separator of the filter
        // with the highest order.
        if (list.size > 1) {
            list.removeAt(list.size - 1)
        }
    }

    /**
     * Subtracts the order values, which gives ascending order. Equal orders return 0, so with a
     * stable sort each model and its separator stay together.
     */
    private object OrderComparator : Comparator<BaseFilterModel> {
        override fun compare(
            lhs: BaseFilterModel,
            rhs: BaseFilterModel
        ): Int = lhs.order - rhs.order
    }
}
