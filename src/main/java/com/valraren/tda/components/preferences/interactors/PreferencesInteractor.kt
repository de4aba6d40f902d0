/*
 * Loads preferences from the repository and keeps only the parts whose target routes pass the
 * route validator. getPreferences first drops whole categories through filterValidCategories, then
 * filters the items and buttons of the categories that remain, checking each targetURL with
 * isRouteValid.
 */
package com.valraren.tda.components.preferences.interactors

import com.valraren.tda.components.preferences.mappers.objects.ButtonElement
import com.valraren.tda.components.preferences.mappers.objects.Category
import com.valraren.tda.components.preferences.mappers.objects.Element
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.components.preferences.repository.PreferencesRepository
import com.valraren.tda.core.routes.RouteValidator
import io.reactivex.Single

class PreferencesInteractor(
    private val preferencesRepository: PreferencesRepository,
    private val routeValidator: RouteValidator
) {

    fun getPreferences(): Single<Preferences> =
        preferencesRepository.loadPreferences()
            .map { preferences ->
                preferences.copy(categories = filterValidCategories(preferences.categories))
            }

    /**
     * Each route is checked twice: once to decide whether the category stays and again per list. A
     * kept category can therefore end with an empty items list when only one of its buttons is
     * valid.
     */
    private fun filterValidCategories(categories: List<Category>): List<Category> =
        categories
            .filter { it.hasValidRoute() }
            .map { category ->
                category.copy(
                    items = category.filterValidItems(),
                    buttons = category.filterValidButtons()
                )
            }

    /**
     * A null list counts as no match because null == true is false, so a category whose lists are
     * both null or empty is dropped. Example: items [invalid] and buttons [valid] gives true.
     */
    private fun Category.hasValidRoute(): Boolean =
        items?.any { isRouteValid(it.targetURL) } == true ||
            buttons?.any { isRouteValid(it.targetURL) } == true

    /**
     * A null items list stays null instead of becoming empty.
     */
    private fun Category.filterValidItems(): List<Element>? =
        items?.filter { isRouteValid(it.targetURL) }

    private fun Category.filterValidButtons(): List<ButtonElement>? =
        buttons?.filter { isRouteValid(it.targetURL) }

    private fun isRouteValid(route: String): Boolean = routeValidator.isValidRoute(route)
}
