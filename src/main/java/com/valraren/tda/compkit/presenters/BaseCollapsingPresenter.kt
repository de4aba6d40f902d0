/*
 * Extends the detail presenter's view contract with a title, a subtitle and an optional list of
 * carousel images.
 */
package com.valraren.tda.compkit.presenters

import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel

abstract class BaseCollapsingPresenter<V : BaseCollapsingPresenter.View> : BaseDetailPresenter<V>() {

    interface View : BaseDetailPresenter.View {
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        fun setCarouselImages(items: List<CarouselImageViewModel>?)
    }
}
