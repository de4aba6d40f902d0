/*
 * Exposes the activity's non-null imageView as a mutable property reference, letting callers read
 * or assign it through get and set.
 */
package app.documents

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.valraren.tda.components.documents.DocumentViewerActivity
import kotlin.reflect.KMutableProperty0

inline val DocumentViewerActivity.documentViewerProperty: KMutableProperty0<SubsamplingScaleImageView>
    inline get() = this::imageView
