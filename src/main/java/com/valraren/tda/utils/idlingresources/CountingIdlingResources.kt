/*
 * Holds a replaceable Espresso counting resource and exposes the Rx subject resource singleton.
 */
package com.valraren.tda.utils.idlingresources

import androidx.test.espresso.idling.CountingIdlingResource

object CountingIdlingResources {
    var countingIdlingResources = CountingIdlingResource("ViewPagerIdlingResource")
    val rxSubjectResource = RxSubjectCountingIdlingResource
}
