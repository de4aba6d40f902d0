/*
 * Hides a view by posting gone() to the view's own message queue.
 */
package com.valraren.tda.compkit.base.basemvp

import android.view.View
import com.valraren.tda.compkit.extensions.gone

class HideViewRunnable(private val view: View) : Runnable {

    override fun run() {
        view.post {
            view.gone()
        }
    }
}
