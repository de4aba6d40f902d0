package app.map

import android.graphics.Bitmap
import com.valraren.tda.compkit.ui.map.LocationMapBuilder

/**
 * Reads and writes the receiver's dot marker bitmap directly.
 */
internal class MapBitmapProperty(private val receiver: LocationMapBuilder) {

    fun get(): Bitmap? = receiver.dotMarkerBitmap

    fun set(
        value: Bitmap
    ) {
        receiver.dotMarkerBitmap = value
    }
}
