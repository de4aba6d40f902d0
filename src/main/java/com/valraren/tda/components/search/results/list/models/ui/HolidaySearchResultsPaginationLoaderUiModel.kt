/*
 * Declares an empty marker class with no properties or behaviour.
 */
package com.valraren.tda.components.search.results.list.models.ui

class HolidaySearchResultsPaginationLoaderUiModel
