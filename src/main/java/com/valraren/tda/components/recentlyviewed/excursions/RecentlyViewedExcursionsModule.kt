/*
 * Builds the recently viewed excursions feature by hand. Each create call returns a new instance,
 * so the interactor, mapper and repository are not shared between callers. The view model factory
 * is a singleton object and is returned as is.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.utils.TextCalculatorModule
import com.valraren.tda.components.utils.ExcursionLocationModule
import com.valraren.tda.core.di.resources.ResourcesModule
import app.util.date.DateTimeHelper
import app.util.date.DateUtilsHolder

object RecentlyViewedExcursionsModule {

    fun getViewModelFactory(): RecentlyViewedExcursionsViewModelFactory {
        return RecentlyViewedExcursionsViewModelFactory
    }

    /**
     * Each call also builds a new repository over the application database's DAO.
     */
    fun createInteractor(): RecentlyViewedExcursionsInteractor {
        return RecentlyViewedExcursionsInteractorImpl(
            repository = createRepository(),
            dateHelper = DateTimeHelper,
            excursionLocationHandler = ExcursionLocationModule.createExcursionLocationHandler()
        )
    }

    /**
     * The mapper takes its date helper from DateUtilsHolder.getDefault(), while the interactor
     * uses DateTimeHelper.
     */
    fun createMapper(): RecentlyViewedExcursionsMapper {
        return RecentlyViewedExcursionsMapperImpl(
            DateUtilsHolder.getDefault(),
            ResourcesModule.provideStringProvider(),
            TextCalculatorModule.provideTextLengthCalculator()
        )
    }

    fun createRepository(): RecentlyViewedExcursionsRepository {
        return RecentlyViewedExcursionsRepositoryImpl(
            TdaApplication.database().recentlyViewedExcursionsDao()
        )
    }
}
