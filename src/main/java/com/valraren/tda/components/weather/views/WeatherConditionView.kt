/*
 * Builds a compound view of an icon and a text label by inflating weather_view_condition into this
 * LinearLayout, then fills it from the WeatherConditionView styleable attributes. Every
 * constructor calls initViews, which binds the child views before readAttributes uses them, so the
 * setters can rely on icon and label being set. The tint attribute is stored in iconTint before
 * the icon is applied, because setIcon picks its path from that field.
 */
package com.valraren.tda.components.weather.views

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.views.TintedIconImageView

class WeatherConditionView : LinearLayout {

    private lateinit var icon: TintedIconImageView
    private lateinit var label: TextView

    // Tint resource id, -1 when the icon is shown untinted
    private var iconTint = -1

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context, attrs)
    }

    /**
     * With no tint, turns off the image view's own tinting and sets the resource directly.
     * Otherwise it loads the drawable, wraps it through DrawableCompat and applies iconTint to the
     * wrapped drawable. The !! throws if ContextCompat returns no drawable for iconId.
     */
    private fun setIcon(@DrawableRes iconId: Int) {
        if (iconTint == -1) {
            icon.setTint(false)
            icon.setImageResource(iconId)
        } else {
            val unwrappedDrawable = ContextCompat.getDrawable(icon.context, iconId)!!
            val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable)
            DrawableCompat.setTint(wrappedDrawable, iconTint)
            icon.setImageDrawable(wrappedDrawable)
        }
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.weather_view_condition, this, true)
        icon = view.findViewById(R.id.weather_condition_icon)
        label = view.findViewById(R.id.weather_condition_label)

        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        var label: String? = null
        var iconResId = -1
        val array = context.obtainStyledAttributes(attrs, R.styleable.WeatherConditionView, 0, 0)

        try {
            // A resource reference is turned into its entry name, and a plain value is read as a
            // string. Either one goes to Sydalio.translate with an empty second argument, and a
            // null result leaves the label unset.
            val resId = array.getResourceId(3, -1)
            label = Sydalio.translate(
                if (resId == -1)
                    array.getString(3)
                else
                    array.resources.getResourceEntryName(resId),
                ""
            )

            // A missing icon falls back to weather_sun, and a missing tint stays -1, which setIcon
            // treats as untinted.
            iconResId = array.getResourceId(1, R.drawable.weather_sun)
            iconTint = array.getResourceId(0, -1)
        } finally {
            array.recycle()
        }

        label?.let { setLabel(it) }
        if (iconResId != -1) {
            setIcon(iconResId)
        }
    }

    /**
     * The description goes to the inner label rather than to this layout, and super is not called.
     */
    override fun setContentDescription(contentDescription: CharSequence) {
        label.contentDescription = contentDescription
    }

    fun setLabel(text: String) {
        Sydalio.setTextValue(this.label, text)
    }
}
