package com.valraren.tda.components.bookholiday.enums

/**
 * Which search page the DE-MT search route shows: the search tabs, or the inspiration page (agency
 * and contact tiles) for customers whose booking was not made by search and book.
 */
enum class SearchScreen {
    BOOK_HOLIDAY_TABS,
    BOOK_HOLIDAY_INSPIRATION
}
