/*
 * Converts preferences between the network response, the stored entity and the in-app Preferences
 * model. mapResponse and mapEntity both build Preferences through mapHeader and mapCategories,
 * because the entity holds the same Header and Section types. toEntity walks the model back down
 * through toHeader and toSections. Padding is added only on the way in and is never written back,
 * so it is rebuilt from list positions each time an entity is mapped. Button types travel as
 * strings and are parsed into ButtonType on the way in and turned back into strings on the way
 * out.
 */
package com.valraren.tda.components.preferences.mappers

import com.valraren.network.models.response.preferences.Header
import com.valraren.network.models.response.preferences.Item
import com.valraren.network.models.response.preferences.PreferenceButton
import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.network.models.response.preferences.Profile
import com.valraren.network.models.response.preferences.Section
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.ButtonType
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.HeaderItem
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.components.preferences.mappers.objects.ProfileItem
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesEntity

class PreferencesMapper {

    fun mapResponse(response: PreferencesResponse): Preferences {
        return Preferences(mapHeader(response.header), mapCategories(response.sections))
    }

    fun mapEntity(preferencesEntity: PreferencesEntity): Preferences {
        return Preferences(mapHeader(preferencesEntity.header), mapCategories(preferencesEntity.sections))
    }

    fun toEntity(preferences: Preferences): PreferencesEntity {
        return PreferencesEntity(toHeader(preferences.header), toSections(preferences.categories))
    }

    /**
     * Null items or buttons in a section stay null in the Category rather than becoming empty
     * lists.
     */
    private fun mapCategories(sections: List<Section>): List<Category> {
        return sections.map { section ->
            Category(
                title = section.title,
                iconURL = section.iconURL,
                items = section.items?.let { mapElements(it) },
                buttons = section.buttons?.let { mapButtons(it) }
            )
        }
    }

    private fun mapElements(itemsResponse: List<Item>): List<Element> {
        // one padding instance shared by all elements
        val padding = TitleViewModel.Padding(0, 8, 0, 0)
        return itemsResponse.map { item ->
            Element(
                title = item.title,
                targetURL = item.targetURL,
                iconURL = item.iconURL,
                padding = padding
            )
        }
    }

    private fun mapButtons(buttonsResponse: List<PreferenceButton>): List<ButtonElement> {
        // Padding depends on position: the first button gets 8 as its first value, the last button
        // gets 16 as its second, and every button gets 16 and 16 for the rest. With three buttons,
        // index 0 gets (8, 0, 16, 16), index 1 gets (0, 0, 16, 16) and index 2 gets (0, 16, 16,
        // 16). A single button is both first and last and gets (8, 16, 16, 16). Unlike elements,
        // each button gets its own Padding instance.
        return buttonsResponse.mapIndexed { index, button ->
            val isFirst = index == 0
            val isLast = index == buttonsResponse.lastIndex
            ButtonElement(
                title = button.title,
                targetURL = button.targetURL,
                type = parseButtonType(button.type),
                padding = TitleViewModel.Padding(
                    if (isFirst) 8 else 0,
                    if (isLast) 16 else 0,
                    16,
                    16
                )
            )
        }
    }

    private fun mapHeader(header: Header): HeaderItem {
        return HeaderItem(
            title = header.title,
            coverImageUrl = header.coverImageUrl,
            subtitle = header.subtitle,
            profile = mapProfile(header.profile),
            buttons = header.buttons?.let { mapButtons(it) },
            items = header.items?.let { mapElements(it) }
        )
    }

    /**
     * A missing profile maps to null, not to an empty ProfileItem.
     */
    private fun mapProfile(profileResponse: Profile?): ProfileItem? {
        return profileResponse?.let {
            ProfileItem(
                profilePictureUrl = it.profilePictureUrl,
                initials = it.initials,
            )
        }
    }

    /**
     * The enum constant name must match exactly, so a null, a case difference or an unknown string
     * all fall back to UNKNOWN.
     */
    private fun parseButtonType(buttonTypeResponse: String?): ButtonType {
        return ButtonType.values().find { it.name == buttonTypeResponse } ?: ButtonType.UNKNOWN
    }

    private fun toHeader(header: HeaderItem): Header {
        return Header(
            header.title,
            header.subtitle,
            header.coverImageUrl,
            toProfile(header.profile),
            toPreferenceButtons(header.buttons),
            toItems(header.items)
        )
    }

    private fun toProfile(profile: ProfileItem?): Profile? {
        return profile?.let {
            Profile(
                it.profilePictureUrl,
                it.initials
            )
        }
    }

    private fun toSections(categories: List<Category>): List<Section> {
        return categories.map { category ->
            Section(
                category.title,
                category.iconURL,
                toItems(category.items),
                toPreferenceButtons(category.buttons)
            )
        }
    }

    /**
     * Only title, targetURL and iconURL are stored, and the padding is dropped.
     */
    private fun toItems(items: List<Element>?): List<Item>? {
        return items?.map {
            Item(it.title, it.targetURL, it.iconURL)
        }
    }

    private fun toPreferenceButtons(buttons: List<ButtonElement>?): List<PreferenceButton>? {
        return buttons?.map {
            // The padding is dropped here too, so buttons read back from the entity get their
            // padding from their position again.
            PreferenceButton(it.title, it.targetURL, buttonTypeToString(it.type))
        }
    }

    /**
     * Any constant other than PRIMARY or SECONDARY, including UNKNOWN, is written as "UNKNOWN",
     * which parseButtonType reads back as ButtonType.UNKNOWN.
     */
    private fun buttonTypeToString(type: ButtonType): String {
        return when (type) {
            ButtonType.PRIMARY -> "PRIMARY"
            ButtonType.SECONDARY -> "SECONDARY"
            else -> "UNKNOWN"
        }
    }
}
