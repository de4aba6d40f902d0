/*
 * Combines a booking identifier and its settings into one Pair, usable wherever RxJava takes a
 * BiFunction.
 */
package app.flight.settings

import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.functions.BiFunction

class BookingSettingsPairer: BiFunction<BookingIdentifier, Settings, Pair<BookingIdentifier, Settings>> {

    /**
     * Keeps the identifier first and the settings second, the order the flight loader reads back.
     */
    override fun apply(
        bookingIdentifier: BookingIdentifier,
        settingsResponse: Settings
    ): Pair<BookingIdentifier, Settings> = bookingIdentifier to settingsResponse
}
