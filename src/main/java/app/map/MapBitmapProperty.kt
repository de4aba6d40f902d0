package app.map

import android.graphics.Bitmap
import com.valraren.tda.compkit.ui.map.LocationMapBuilder

/**
 * Reads and writes the dot marker bitmap through LocationMapBuilder's static accessors.
 */
internal class MapBitmapProperty(private val receiver: LocationMapBuilder) {

    fun get(): Bitmap? = LocationMapBuilder.dotMarkerBitmapOf(receiver)

    fun set(
        value: Bitmap?
    ) {
        LocationMapBuilder.setDotMarkerBitmapOf(receiver, value)
    }
}
