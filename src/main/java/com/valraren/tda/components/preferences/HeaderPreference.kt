/*
 * Builds the header row of a preferences screen from one HeaderItem: an avatar card, a translated
 * title and subtitle, a cover image, and a container of buttons and element views that forward
 * their target URLs to an optional PreferenceClickListener. Each bind first looks up and caches
 * the row's child views in lateinit fields, then fills them in a fixed order, and only then hands
 * the holder to the base class. Every dynamic child (avatar content, buttons, elements) is removed
 * and rebuilt on each bind, so a recycled holder never keeps views from an earlier pass.
 */
package com.valraren.tda.components.preferences

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.system.ViewUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.ButtonType
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.components.preferences.views.PreferenceElementView
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.resources.StringProvider

class HeaderPreference(
    context: Context,
    private val header: HeaderItem,
    private val clickListener: PreferenceClickListener?
) : Preference(context) {

    /**
     * Assigned only in PreferenceViewHolder.bind(); reading any of these before the first
     * onBindViewHolder throws UninitializedPropertyAccessException.
     */
    private lateinit var title: MaterialTextView
    private lateinit var description: MaterialTextView
    private lateinit var accountAvatar: MaterialCardView
    private lateinit var coverImage: AppCompatImageView
    private lateinit var buttonsContainer: LinearLayout
    private lateinit var headerTitleDelimiter: View

    /**
     * Turns dp values from the header data into pixels for the layout margins of buttons and
     * elements.
     */
    private val dpToPx: (Int) -> Int = { ViewUtils.dpToPxWithResources(it, context.resources) }
    private val layoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // Must run before the three helpers below, since they all touch the lateinit view fields
        // it assigns.
        holder.bind()
        loadAccountAvatar()
        setTitleDescriptionCoverImage()
        updateButtons()
        super.onBindViewHolder(holder)
    }

    private fun loadAccountAvatar() {
        // Clears the avatar from an earlier bind so at most one avatar view is in the card.
        accountAvatar.removeAllViews()
        val imageUrl = header.profile?.profilePictureUrl
        val initials = header.profile?.initials
        // The card shows when either value is non-blank; with both null or blank it is hidden and
        // stays empty.
        val showAvatar = !imageUrl.isNullOrBlank() || !initials.isNullOrBlank()
        if (showAvatar) {
            // A non-blank image URL wins over initials; only one avatar view is added.
            val avatarView = when {
                !imageUrl.isNullOrBlank() -> createImageAvatar(imageUrl)
                initials != null -> createInitialsAvatar(initials)
                else -> null
            }
            avatarView?.let { accountAvatar.addView(it) }
        }
        accountAvatar.toggleVisibility(showAvatar)
    }

    private fun createInitialsAvatar(initials: String): View {
        // Both avatar kinds set the same card background before returning their view.
        accountAvatar.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tui_blue_25))
        return AppCompatTextView(context).apply {
            buildContentDescription(R.string.preferences_customer_profile_initials)
            TextViewCompat.setTextAppearance(this, R.style.AccountPreference)
            gravity = Gravity.CENTER
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setTextOrHide(initials)
        }
    }

    private fun createImageAvatar(imageUrl: String): View {
        accountAvatar.setCardBackgroundColor(ContextCompat.getColor(context, R.color.tui_blue_25))
        // The label lets the inner loader block name the image view while its own receiver is the
        // ImageLoader.
        return AppCompatImageView(context).apply imageView@{
            buildContentDescription(R.string.preferences_customer_profile_image)
            scaleType = ImageView.ScaleType.CENTER_CROP
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            val loader = ImageLoader.create(context).apply {
                withUrl(imageUrl)
                withErrorPlaceHolder(R.drawable.default_avatar)
                withImageView(this@imageView)
                addTransformation(0)
            }
            // Loading starts while the view is still being built, before loadAccountAvatar adds it
            // to the card.
            loader.load()
        }
    }

    private fun updateButtons() {
        buttonsContainer.removeAllViews()
        // Buttons are added before elements, so they always sit above them; each gets its index
        // for its content description.
        header.buttons?.forEachIndexed(this::addButton)
        header.items?.forEachIndexed(this::addElement)
        // Example: buttons null and items holding one element gives true, so the container and the
        // delimiter both show; only when both lists are null or empty are both hidden.
        val buttonsEnabled = header.buttons.isNullOrEmpty().not() || header.items.isNullOrEmpty().not()
        buttonsContainer.toggleVisibility(buttonsEnabled)
        headerTitleDelimiter.toggleVisibility(buttonsEnabled)
    }

    private fun addButton(index: Int, button: ButtonElement) {
        // A type outside the three handled ones returns early, so that button is skipped but later
        // indices are unchanged.
        val buttonResId = when (button.type) {
            ButtonType.PRIMARY -> R.layout.viewholder_primary_button
            ButtonType.SECONDARY -> R.layout.viewholder_secondary_button
            ButtonType.TERTIARY -> R.layout.viewholder_tertiary_button
            else -> return
        }

        layoutInflater.inflate(buttonResId, buttonsContainer, false).apply {
            (this as? Button)?.apply {
                buildPositionContentDescription(R.string.preferences_header_button, index)
                setText(button.title)

                val linkedLayoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                    // Each padding side becomes a margin in pixels; with a density of 2, a top of
                    // 8 dp gives a 16 px top margin.
                    topMargin = dpToPx(button.padding.top)
                    bottomMargin = dpToPx(button.padding.bottom)
                    marginStart = dpToPx(button.padding.start)
                    marginEnd = dpToPx(button.padding.end)
                }

                layoutParams = linkedLayoutParams

                setThrottledClickListener {
                    // The Boolean result of onLinkClick is ignored; with a null listener the click
                    // does nothing.
                    clickListener?.onLinkClick(button.targetURL)
                }
            }
        }.let {
            buttonsContainer.addView(it)
        }
    }

    private fun addElement(index: Int, element: Element) {
        PreferenceElementView(context).apply {
            bind(element)
            buildPositionContentDescription(R.string.preferences_header_item, index)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // A null padding object or null side skips dpToPx and reaches intOrZero, so each
                // side is handled on its own.
                topMargin = element.padding?.top?.let { dpToPx(it) }.intOrZero()
                bottomMargin = element.padding?.bottom?.let { dpToPx(it) }.intOrZero()
                marginStart = element.padding?.start?.let { dpToPx(it) }.intOrZero()
                marginEnd = element.padding?.end?.let { dpToPx(it) }.intOrZero()
            }
            setThrottledClickListener {
                clickListener?.onLinkClick(element.targetURL)
            }
            buttonsContainer.addView(this)
        }
    }

    private fun PreferenceViewHolder.bind() {
        // The casts throw ClassCastException if the layout uses another view type for these ids;
        // the delimiter needs no cast as any View.
        title = findViewById(R.id.header_title) as MaterialTextView
        description = findViewById(R.id.header_description) as MaterialTextView
        accountAvatar = findViewById(R.id.account_avatar) as MaterialCardView
        buttonsContainer = findViewById(R.id.buttons_container) as LinearLayout
        coverImage = findViewById(R.id.cover_image) as AppCompatImageView
        headerTitleDelimiter = findViewById(R.id.header_items_delimiter)
    }

    private fun setTitleDescriptionCoverImage() {
        with(title) {
            setTextOrHide(stringProvider.getTranslation(header.title))
            buildContentDescription(R.string.preferences_header_title)
        }
        with(description) {
            // A null subtitle is replaced by an empty string before translation, so getTranslation
            // always gets a non-null value.
            setTextOrHide(stringProvider.getTranslation(header.subtitle.orEmpty()))
            buildContentDescription(R.string.preferences_header_subtitle)
        }
        with(coverImage) {
            buildContentDescription(R.string.preferences_header_cover_image)
            // Inside with(coverImage) a bare context would be the view's own, so the preference's
            // context is named explicitly.
            val loader = ImageLoader.create(this@HeaderPreference.context).apply {
                withUrl(header.coverImageUrl)
                withErrorPlaceHolder(R.drawable.tripdashboard_placeholder)
                withImageView(this@with)
            }
            loader.load()
        }
    }
}
