/*
 * Connects the complaints screens to the remote travel API and to the local complaints table.
 * Counts and the submitted list are read from the DAO, while the selector tree, user info and new
 * complaints go to the API. Submitting a complaint builds one request from the user info, the
 * issues and the parallel file key and name lists, and sends it with the current country code. A
 * SUBMITTED row for the reservation is written locally only after the remote call completes, so
 * local counts track successful submissions.
 */
package com.valraren.tda.components.complaints.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.complaints.Area
import com.valraren.tda.components.complaints.adapter.uimodels.ComplaintsSubmittedUiModel
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.components.complaints.mappers.ComplaintsDtoMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsDao
import com.valraren.tda.data.storage.provider.tables.complaints.ComplaintsEntity
import io.reactivex.Completable
import io.reactivex.Single

class ComplaintsRepository(
    private val tdaApi: TravelApiService,
    private val complaintsDao: ComplaintsDao,
    private val countryProvider: CountryProvider,
    private val complaintsDtoMapper: ComplaintsDtoMapper,
) {
    fun countComplaints(reservationCode: String): Single<Int> =
        complaintsDao.countByReservationCode(reservationCode)

    fun getComplaintsSelectors(): Single<List<Area>> =
        tdaApi.getComplaintsSelectors()

    /**
     * Each stored row for the reservation is converted to a UI model one by one, so an empty table
     * result stays an empty list.
     */
    fun getSubmittedComplaints(reservationCode: String): Single<List<ComplaintsSubmittedUiModel>> =
        complaintsDao.findByReservationCode(reservationCode).map { complaints ->
            complaints.map { complaintsDtoMapper.toSubmittedUiModel(it) }
        }

    fun updateUserInfo(
        complaintsUserInfo: ComplaintsUserInfo,
    ): Completable {
        val request = complaintsDtoMapper.toUserInfoRequest(complaintsUserInfo)
        return tdaApi.submitComplaintsUserInfo(request)
    }

    fun submitComplaint(
        complaintsUserInfo: ComplaintsUserInfo,
        complaintIssues: List<ComplaintIssue>,
        filesKeys: List<String>,
        filesNames: List<String>,
    ): Completable {
        // The request and the country code are computed when submitComplaint is called, not when
        // the returned Completable is subscribed.
        val request = complaintsDtoMapper.toSubmitRequest(
            complaintsUserInfo = complaintsUserInfo,
            complaintProblems = complaintIssues,
            filesKeys = filesKeys,
            filesNames = filesNames,
        )
        val country = countryProvider.getCountryCode()

        // Stores the submitted complaint locally once the request completes
        return tdaApi.submitComplaint(
            countryCode = country,
            complaintsSubmitRequest = request,
        ).doOnComplete {
            // The entity is built from only the reservation code and the SUBMITTED status, so no
            // issue details are kept locally. Because the insert runs inside doOnComplete, an
            // exception thrown here reaches subscribers as an error, even though the remote
            // submission has already succeeded.
            complaintsDao.insertComplaint(
                complaintsDtoMapper.toEntity(
                    reservationCode = complaintsUserInfo.reservationCode,
                    status = ComplaintsEntity.ComplaintStatus.SUBMITTED,
                )
            )
        }
    }
}
