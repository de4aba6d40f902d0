package com.valraren.tda.components.account

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.account.interactor.UpdateUserProfileRepository
import com.valraren.tda.components.account.repository.mapper.UserProfileDtoMapper
import com.valraren.tda.data.network.base.NetworkApi

object UpdateUserProfileModule {

    /**
     * Static for Java callers. UserProfileDtoMapper is referenced rather than constructed, so
     * repositories share that one mapper.
     */
    @JvmStatic
    fun provideUpdateUserProfileRepository(): UpdateUserProfileRepository =
        UpdateUserProfileRepository(
            NetworkApi.instance.api,
            TdaApplication.getDatabase().userProfileDao(),
            UserProfileDtoMapper
        )


}
