package holiday.config.summary.property.accessors

import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryDecoration
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationSummaryFragment

// Reads and writes the list decoration of the bound fragment.
public class SummaryDecorationProperty(private val receiver: HolidayConfigurationSummaryFragment) {
    /**
     * Typed as Any?, so callers cast the result back themselves.
     */
    public fun get(): Any? {
        return HolidayConfigurationSummaryFragment.getListDecoration(receiver)
    }

    /**
     * The cast accepts null or a HolidayConfigSummaryDecoration. Any other type throws
     * ClassCastException before the fragment changes.
     */
    public fun set(value: Any?) {
        HolidayConfigurationSummaryFragment.setListDecoration(
            receiver,
            value as HolidayConfigSummaryDecoration?,
        )
    }
}
