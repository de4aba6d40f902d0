/*
 * Gives get/set access to the CyroviaAdapter of one AncillaryDetailFragment fixed at construction.
 */
package app.cyrovia

import com.valraren.tda.components.cyrovia.adapters.CyroviaAdapter
import com.valraren.tda.components.cyrovia.fragments.AncillaryDetailFragment

/**
 * Reads and writes receiver.adapter directly.
 */
internal class AncillaryAdapterProperty(private val receiver: AncillaryDetailFragment) {

    /**
     * May read null, but only a non-null adapter can be written.
     */
    fun get(): CyroviaAdapter?  = receiver.adapter

    fun set(value: CyroviaAdapter) {
        receiver.adapter = value
    }
}
