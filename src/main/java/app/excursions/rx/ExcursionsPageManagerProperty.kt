package app.excursions.rx

import com.valraren.tda.components.excursions.adapters.ExcursionsPageManager
import com.valraren.tda.components.excursions.presenters.ExcursionsListPresenter
import kotlin.reflect.KMutableProperty0

/**
 * Reference to the presenter's lateinit pageManager; get throws until a page manager is set.
 */
inline val ExcursionsListPresenter.excursionsPageManagerProperty: KMutableProperty0<ExcursionsPageManager>
    inline get() = this::pageManager
