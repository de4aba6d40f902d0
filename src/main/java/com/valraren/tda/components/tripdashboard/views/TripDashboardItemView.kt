/*
 * A trip dashboard row that inflates its icon, label and new-message badge when it is created, and
 * offers setters that write straight to those child views. The binding is set in a property
 * initializer. That initializer runs right after the superclass constructor in each of the three
 * constructors, so every setter can be called on a new instance.
 */
package com.valraren.tda.components.tripdashboard.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.databinding.TripDashboardItemContentBinding

class TripDashboardItemView : RelativeLayout {

    /**
     * The view inflates its layout with attachToParent set to true, so the inflated views become
     * children of this RelativeLayout.
     */
    private val binding: TripDashboardItemContentBinding =
        TripDashboardItemContentBinding.inflate(context.layoutInflater(), this, true)

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun hideIcon() {
        binding.icon.gone()
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        binding.icon.setImageResource(iconRes)
    }

    fun setIconContentDescription(contentDescription: String?) {
        binding.icon.contentDescription = contentDescription
    }

    fun setNewMessageBadgeVisibility(show: Boolean) {
        binding.newMessageBadge.toggleVisibility(show)
    }

    fun setText(@StringRes stringRes: Int) {
        // The string resource is resolved through the shared string provider rather than through
        // this view's own context.
        val text = ResourcesModule.provideStringProvider().getString(stringRes)
        binding.label.text = text
    }

    fun setText(text: String?) {
        binding.label.text = text
    }

    fun setTextContentDescription(contentDescription: String?) {
        binding.label.contentDescription = contentDescription
    }
}
