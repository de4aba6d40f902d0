/*
 * Holds a separator row's root view and, where that layout has one, its icon, found by id once
 * when bind is called.
 */
package com.valraren.tda.compkit.ui.viewholders.binding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

class ViewHolderSeparatorBinding private constructor(
    private val rootView: View,
    val icon: ImageView?
) : ViewBinding {

    override fun getRoot() = rootView

    companion object {
        fun bind(rootView: View): ViewHolderSeparatorBinding {
           // The icon is typed nullable because some separator layouts may lack this id, in which
           // case the field is null.
           val icon =  rootView.findViewById<ImageView?>(R.id.image_resource)
            return ViewHolderSeparatorBinding(rootView, icon)
        }
    }
}
