package com.valraren.tda.data.storage.cache;

/**
 * The selected tab of the book-a-holiday screen; -1 while none was saved. Declared with Java
 * accessors, so Kotlin callers can use them as the selectedTabPosition property as well.
 */
public interface BookHolidayPrefs {

    int getSelectedTabPosition();

    void setSelectedTabPosition(int position);
}
