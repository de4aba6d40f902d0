package com.valraren.tda.components.filters

/**
 * Marks an Int that names whose stored filters are meant (the filters row key): 0 for the holiday
 * search results, the excursion lists pass their page size (1 from the search panel, 2 otherwise).
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ExcursionType
