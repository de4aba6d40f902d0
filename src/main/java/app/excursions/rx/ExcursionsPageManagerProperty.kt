package app.excursions.rx

import com.valraren.tda.components.excursions.adapters.ExcursionsPageManager
import com.valraren.tda.components.excursions.presenters.ExcursionsListPresenter
import kotlin.reflect.KMutableProperty0

/**
 * Nullable reference to pageManager, so get may return null and set accepts null.
 */
inline val ExcursionsListPresenter.excursionsPageManagerProperty: KMutableProperty0<ExcursionsPageManager?>
    inline get() = this::pageManager
