/*
 * Submits a complaint by passing the user info, issues, uploaded file keys and file names straight
 * to the repository's submitComplaint. It returns that Completable unchanged and adds no steps of
 * its own.
 */
package com.valraren.tda.components.complaints.interactors

import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.components.complaints.repository.ComplaintsRepository
import io.reactivex.Completable

class ComplaintsSubmitInteractor(
    private val complaintsRepository: ComplaintsRepository
) {

    fun submit(
        complaintsUserInfo: ComplaintsUserInfo,
        complaintIssues: List<ComplaintIssue>,
        filesKeys: List<String>,
        filesNames: List<String>
    ): Completable {
        val updateUserInfo = complaintsRepository.submitComplaint(
            complaintsUserInfo = complaintsUserInfo,
            complaintIssues = complaintIssues,
            filesKeys = filesKeys,
            filesNames = filesNames
        )

        return updateUserInfo
    }
}
