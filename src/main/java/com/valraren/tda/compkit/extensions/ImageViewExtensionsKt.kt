/*
 * Adds ImageView helpers that pick a drawable resource or load a URL through ImageLoader. Most of
 * them hide the view with gone() when there is nothing to show, and call show() before setting
 * content.
 */
package com.valraren.tda.compkit.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.valraren.tda.core.images.ImageLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

fun ImageView.setImageResourceOrDefault(
    @DrawableRes drawableRes: Int?,
    @DrawableRes defaultDrawableRes: Int
) {
    // A null resource or -1 both count as missing, so the default resource is used.
    if (drawableRes == null || drawableRes == -1) {
        setImageResource(defaultDrawableRes)
    } else {
        setImageResource(drawableRes)
    }
}

fun ImageView.setImageResourceOrHide(
    @DrawableRes
    iconRes: Int?
) {
    if (iconRes != null) {
        show()
        setImageResource(iconRes)
    } else {
        gone()
    }
}

fun ImageView.setUrlOrHide(url: String?) {
    // Both null and "" hide the view, and no load is started for them.
    if (url.isNullOrEmpty()) {
        gone()
    } else {
        show()
        ImageLoader.create(context).apply {
            withUrl(url)
            withImageView(this@setUrlOrHide)
        }.load()
    }
}

fun ImageView.showOrHideWithAnimation(url: String?) {
    if (url.isNullOrEmpty()) {
        gone()
    } else {
        show()
        ImageLoader.create(context).apply {
            withUrl(url)
            // Adds a 300 ms cross-fade on top of the plain load in setUrlOrHide.
            withAnimationOptions(DrawableTransitionOptions.withCrossFade(300))
            withImageView(this@showOrHideWithAnimation)
        }.load()
    }
}
