/*
 * A filter entry with type code 20008, an empty id and an empty title, positioned by orderId.
 */
package com.valraren.tda.components.search.filters.models

class FilterSeparatorModel(orderId: Int) : BaseFilterModel(20008, orderId, "","")
