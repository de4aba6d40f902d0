/*
 * Shows a progress view, first raising it above its siblings in the parent.
 */
package com.valraren.tda.compkit.base.basemvp

import android.view.View
import com.valraren.tda.compkit.extensions.show

class ShowProgressRunnable(private val view: View) : Runnable {

    override fun run() {
        view.bringToFront()
        view.show()
    }
}
