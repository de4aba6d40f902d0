/*
 * Carries one country's important information detail screen: a string resource title, the country
 * name as subtitle and the carousel images go to HeaderContainer, and country keeps the ordered
 * rows that ImportantInformationDetailsMapper builds.
 */
package com.valraren.tda.components.importantinformation.viewmodels.containers

import androidx.annotation.StringRes
import com.valraren.tda.compkit.ui.containers.HeaderContainer
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel

data class ImportantDetailsMappedData(
    @StringRes
    override val titleId: Int,
    override val subTitle: String,
    val backgroundImages: List<CarouselImageViewModel>,
    val country: List<BaseViewModel>
) : HeaderContainer(
    titleId,
    subTitle,
    -1,
    backgroundImages
)
