/*
 * Returns a reference to the view model's inFlightEntertainment member, bound to that instance.
 */
package app.ife.landing.property

import com.valraren.tda.components.preferences.viewModels.IfeLandingPageViewModel

internal fun inFlightEntertainmentProperty(viewModel: IfeLandingPageViewModel) = viewModel::inFlightEntertainment
