/*
 * When run as an RxJava Action, deletes every stored booked excursion through the repository's
 * DAO.
 */
package app.excursions.booked

import com.valraren.tda.components.excursions.repository.BookedExcursionsRepositoryImpl
import io.reactivex.functions.Action

class BookedExcursionsRefresher() : Action {

    /**
     * Must be assigned before run, or the lateinit read throws.
     */
    lateinit var repository: BookedExcursionsRepositoryImpl

    override fun run() {
        repository.bookedExcursionsDao.deleteAll()
    }
}
