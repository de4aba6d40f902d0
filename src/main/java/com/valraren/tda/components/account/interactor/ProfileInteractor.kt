/*
 * Exposes the user's profile, emergency contact and travel companions as Rx calls that delegate to
 * AuthProvider. Reads and profile updates pass the provider's result straight through.
 * Travel-companion writes also tell TravelCompanionRepository about the change from doOnComplete,
 * so observers of observeTravelCompanionResults hear of an edit, add or delete only after the
 * provider's Completable has completed, and nothing is sent when it errors.
 */
package com.valraren.tda.components.account.interactor

import app.auth.AuthProvider
import com.valraren.authentication.model.params.UpdateUserProfileParams
import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.authentication.model.success.UserEmergencyContact
import com.valraren.authentication.model.success.UserProfile
import com.valraren.tda.components.account.travelcompanion.repositories.TravelCompanionRepository
import com.valraren.tda.components.account.travelcompanion.repositories.TravelCompanionResult
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class ProfileInteractor constructor(
    private val authProvider: AuthProvider,
    private val travelCompanionRepository: TravelCompanionRepository
) {

    fun getUserEmergencyContact(): Single<UserEmergencyContact> {
        return authProvider.getEmergencyContact()
    }

    fun updateEmergencyContact(userEmergencyContact: UserEmergencyContact): Completable {
        return authProvider.updateEmergencyContact(userEmergencyContact)
    }

    fun getUserProfile(): Single<UserProfile> {
        return authProvider.getUserProfile()
    }

    fun updateUserProfile(updateUserProfileParams: UpdateUserProfileParams): Completable {
        return authProvider.updateUserProfile(updateUserProfileParams)
    }

    fun getTravelCompanions(): Single<List<TravelCompanion>> {
        return authProvider.getTravelCompanions()
    }

    /**
     * isEditModel picks the path: true updates the companion against originalTravelCompanion,
     * while false adds it and ignores originalTravelCompanion.
     */
    fun saveTravelCompanion(
        travelCompanion: TravelCompanion,
        isEditModel: Boolean,
        originalTravelCompanion: TravelCompanion,
    ): Completable {
        return if (isEditModel) {
            authProvider.updateTravelCompanion(
                travelCompanion,
                originalTravelCompanion,
            ).doOnComplete {
                // This notification carries the edited companion, while the add and delete
                // notifications carry none; it runs only if the returned Completable is subscribed
                // and succeeds.
                travelCompanionRepository.notifyEdited(travelCompanion)
            }
        } else {
            authProvider.addTravelCompanion(travelCompanion).doOnComplete {
                travelCompanionRepository.notifyAdded()
            }
        }
    }

    fun deleteTravelCompanion(travelCompanion: TravelCompanion): Completable {
        // Deletion notifies the repository the same way, only on completion.
        return authProvider.removeTravelCompanion(travelCompanion).doOnComplete {
            travelCompanionRepository.notifyDeleted()
        }
    }

    fun observeTravelCompanionResults(): Flowable<TravelCompanionResult> =
        travelCompanionRepository.observeResults()
}
