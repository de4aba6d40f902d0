/*
 * Creates the repository that updates the user profile, backed by the network API and the user
 * profile DAO.
 */
package com.valraren.tda.components.account

import com.valraren.tda.components.account.interactor.UpdateUserProfileRepository
import com.valraren.tda.components.account.repository.mapper.UserProfileDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object UpdateUserProfileModule {

    /**
     * UserProfileDtoMapper is passed by name rather than constructed, so every repository shares
     * that single object.
     */
    @JvmStatic
    fun provideUpdateUserProfileRepository(): UpdateUserProfileRepository =
        UpdateUserProfileRepository(
            NetworkApi.instance.api,
            TdaRoomDatabaseManager.getInstance().getDatabase().userProfileDao(),
            UserProfileDtoMapper
        )


}
