/*
 * Builds a compound view with an icon, a title and a subtitle by inflating weather_view_prediction
 * into this RelativeLayout and filling it from the WeatherPredictionView styleable attributes.
 * Each constructor ends in initViews, which binds the three public child views, reads the
 * attributes, and then writes the rain-free string from a lazily created StringProvider into the
 * subtitle. Title and subtitle attribute values pass through small Function2 reader objects that
 * turn them into text via Sydalio.translate. Public setters let callers replace the texts and
 * content descriptions later.
 */
package com.valraren.tda.components.weather.views

import android.annotation.TargetApi
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.getOrDefault
import com.valraren.tda.compkit.ui.views.TintedIconImageView
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

class WeatherPredictionView : RelativeLayout {

    /**
     * Created on first use by StringProviderLoader, which asks ResourcesModule for the provider.
     */
    private val stringProvider: StringProvider by lazy(StringProviderLoader)

    lateinit var icon: TintedIconImageView
    lateinit var title: TextView
    lateinit var subtitle: TextView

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
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.weather_view_prediction, this, true)
        icon = view.findViewById(R.id.weather_prediction_icon)
        title = view.findViewById(R.id.weather_prediction_title)
        subtitle = view.findViewById(R.id.weather_prediction_subtitle)
        readAttributes(context, attrs)

        // Runs after readAttributes, so this text replaces any subtitle taken from the XML
        // attribute.
        Sydalio.setTextValue(subtitle, stringProvider.getString(R.string.weather_label_rain_free))
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        var titleLabel: String? = null
        var subtitleLabel: String? = null
        var iconResId = -1
        val array = context.obtainStyledAttributes(attrs, R.styleable.WeatherPredictionView, 0, 0)

        try {
            // Indices 3, 2 and 1 of the styleable are read before recycle. The icon defaults to
            // weather_sun, and both texts pass null as the default argument to getOrDefault.
            titleLabel = array.getOrDefault(3, null, TitleTextReader)
            subtitleLabel = array.getOrDefault(2, null, SubtitleTextReader)
            iconResId = array.getResourceId(1, R.drawable.weather_sun)
        } finally {
            array.recycle()
        }

        titleLabel?.let { setTitle(it) }
        subtitleLabel?.let { setSubtitle(it) }
        // Unlike the title and subtitle, the icon is set unconditionally, with no -1 check.
        setIcon(iconResId)
    }

    fun setContentDescriptions(titleDescription: CharSequence, subtitleDescription: CharSequence) {
        title.contentDescription = titleDescription
        subtitle.contentDescription = subtitleDescription
    }

    fun setTitle(text: String) {
        Sydalio.setTextValue(this.title, text)
    }

    fun setSubtitle(text: String) {
        Sydalio.setTextValue(this.subtitle, text)
    }

    private fun setIcon(@DrawableRes iconId: Int) {
        icon.setImageResource(iconId)
    }

    private object TitleTextReader : Function2<TypedArray, Int, String?> {

        /**
         * A resource reference yields its entry name and a plain value yields its string. The
         * result goes to Sydalio.translate with an empty second argument.
         */
        override fun invoke(array: TypedArray, index: Int): String? {
            val resId = array.getResourceId(index, -1)
            return Sydalio.translate(
                if (resId == -1) array.getString(index) else array.resources.getResourceEntryName(resId),
                ""
            )
        }
    }

    private object SubtitleTextReader : Function2<TypedArray, Int, String?> {

        /**
         * Same steps as TitleTextReader, applied to the subtitle index.
         */
        override fun invoke(array: TypedArray, index: Int): String? {
            val resId = array.getResourceId(index, -1)
            return Sydalio.translate(
                if (resId == -1) array.getString(index) else array.resources.getResourceEntryName(resId),
                ""
            )
        }
    }

    private object StringProviderLoader : Function0<StringProvider> {

        override fun invoke(): StringProvider = ResourcesModule.provideStringProvider()
    }
}
