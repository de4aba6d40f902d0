/*
 * Reads and stores the holiday date-picker range per country. A row with a null country_code
 * matches any lookup, and an insert replaces a row with the same id.
 */
package com.valraren.tda.data.storage.provider.tables.search.holiday

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Single

@Dao
interface HolidaySearchDatePickerConfigDao {

    /**
     * Passing null matches only rows whose country_code is null.
     */
    @Query("SELECT * FROM holiday_search_date_picker_config WHERE country_code  IS NULL OR country_code LIKE :countryCode")
    fun getDatePickerConfig(countryCode: String?): Single<HolidaySearchDatePickerConfigEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDatePickerConfig(datePickerConfig: HolidaySearchDatePickerConfigEntity)

    companion object
}
