/*
 * An Rx Action that calls deleteAll on the repository's DAO each time it runs; the repository must
 * be assigned beforehand.
 */
package holiday.config.rx.actions

import com.valraren.tda.components.holidayconfiguration.repository.HolidayConfigurationRepository
import io.reactivex.functions.Action

public class ClearHolidayConfigAction : Action {
    lateinit var repository: HolidayConfigurationRepository

    public override fun run() {
        repository.dao.deleteAll()
    }
}
