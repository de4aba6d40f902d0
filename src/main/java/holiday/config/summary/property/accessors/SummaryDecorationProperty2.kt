package holiday.config.summary.property.accessors

import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryDecoration
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationSummaryFragment

// Reads and writes the list decoration of the bound fragment.
public class SummaryDecorationProperty2(private val receiver: HolidayConfigurationSummaryFragment) {
    /**
     * Typed as Any?, so callers cast the result back themselves.
     */
    public fun get(): Any? {
        return receiver.listDecoration
    }

    /**
     * The cast accepts a HolidayConfigSummaryDecoration (the fragment's decoration is lateinit, so
     * it takes no null). Any other value throws before the fragment changes.
     */
    public fun set(value: Any?) {
        receiver.listDecoration = value as HolidayConfigSummaryDecoration
    }
}
