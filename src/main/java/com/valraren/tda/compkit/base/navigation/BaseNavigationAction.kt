/*
 * Navigation requests; CallToAction wraps a rich call to action for a handler.
 */
package com.valraren.tda.compkit.base.navigation

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

open class BaseNavigationAction {
    class CallToAction(val callToAction: RichCallToAction) : BaseNavigationAction()
}
