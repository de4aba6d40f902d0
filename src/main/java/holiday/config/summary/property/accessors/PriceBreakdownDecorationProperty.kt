/*
 * Wraps the fragment given at construction: get returns its field widened to Any?, and set narrows
 * the value back by a cast.
 */
package holiday.config.summary.property.accessors

import com.valraren.tda.components.holidayconfiguration.summary.adapter.HolidayConfigSummaryDecoration
import com.valraren.tda.components.holidayconfiguration.summary.fragments.HolidayConfigurationPriceBreakdownFragment

// Reads and writes the list decoration of the bound fragment.
public class PriceBreakdownDecorationProperty(private val receiver: HolidayConfigurationPriceBreakdownFragment) {
    public fun get(): Any? {
        return receiver.listDecoration
    }

    /**
     * Null passes the nullable cast and is stored; any other value that is not a decoration throws
     * ClassCastException and leaves the field unchanged.
     */
    public fun set(value: Any?) {
        receiver.listDecoration = value as HolidayConfigSummaryDecoration?
    }
}
