/*
 * An RxJava Action that calls deleteAll on the repository's detailsDao when run; repository must
 * be assigned beforehand, or run throws for an uninitialized lateinit property.
 */
package app.recentlyviewed.holiday.clear

import com.valraren.tda.components.recentlyviewed.holidays.repository.RecentlyViewedHolidayDetailsRepository
import io.reactivex.functions.Action

class RecentlyViewedHolidayClearAction: Action {

    lateinit var repository: RecentlyViewedHolidayDetailsRepository

    override fun run() {
        repository.detailsDao.deleteAll()
    }
}
