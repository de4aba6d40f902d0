/*
 * Keeps shortlisted holiday packages in ShortlistHolidayDao, filtered by the current country code
 * and language tag. It exposes them as Rx streams, LiveData and Completables. Each observeItems
 * subscription first marks past-dated rows as INVALID_DATE, leaving EXPIRED rows alone, then
 * switches to the live locale query and maps rows to HotelShortlistItemModel. Most writes are
 * wrapped in Completable.fromAction and run only on subscription, while clearAll and updateReview
 * run at once on the caller's thread.
 */
package com.valraren.tda.components.shortlist.repository

import androidx.lifecycle.LiveData
import app.util.date.DateHelper
import com.valraren.tda.components.languagepicker.interactors.LanguageProvider
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class HolidayShortlistRepository(
    private val shortlistHolidayDao: ShortlistHolidayDao,
    private val dateHelper: DateHelper,
    private val countryProvider: CountryProvider,
    private val languageProvider: LanguageProvider,
) : ShortlistRepository {

    override fun observeItems(): Flowable<List<ShortlistItemModel>> {
        // The status update runs before the query is subscribed, so the first emitted list already
        // reflects the new statuses.
        return Completable
            .fromAction {
                shortlistHolidayDao.updateStatusBefore(
                    updateStatus = ShortlistStatus.INVALID_DATE.statusId,
                    ignoreStatus = listOf(ShortlistStatus.EXPIRED.statusId),
                    untilTimestamp = dateHelper.toTimestamp(dateHelper.getNow()).time
                )
            }
            .toSingleDefault(emptyList<ShortlistHolidayEntity>())
            .onErrorResumeNext(Single.just(emptyList()))
            .toFlowable()
            .switchMap {
                shortlistHolidayDao
                    .getFlowableByLocale(countryProvider.getCountryCode().orEmpty(), languageProvider.getCurrentLanguageTag())
                    .map {
                        it.mapToModels()
                    }
            }
    }

    override fun removeItem(itemId: Long): Completable {
        // Deletion is deferred until subscription, and each subscription deletes again.
        return Completable.fromAction {
            shortlistHolidayDao.deleteById(itemId)
        }
    }

    override fun removeItems(itemIds: LongArray): Completable {
        return Completable.fromAction {
            shortlistHolidayDao.deleteByIds(itemIds)
        }
    }

    fun insertEntity(shortlistItemEntity: ShortlistHolidayEntity): Completable {
        return Completable.fromAction {
            shortlistHolidayDao.insert(shortlistItemEntity)
        }
    }

    fun clearAll() {
        shortlistHolidayDao.deleteAll()
    }

    /**
     * This returns raw entities with no locale filter, unlike observeItems.
     */
    fun observeByPackageId(packageId: String): Flowable<List<ShortlistHolidayEntity>> =
        shortlistHolidayDao.getByPackageId(packageId)

    /**
     * Observes the shortlist for the current country and language as LiveData.
     */
    fun observeLiveShortlist(): LiveData<List<ShortlistHolidayEntity>> {
        // Country and language are captured when this method is called, not when the LiveData
        // becomes active.
        return shortlistHolidayDao
            .getLiveByLocale(
                countryProvider.getCountryCode().orEmpty(),
                languageProvider.getCurrentLanguageTag()
            )
    }

    /**
     * Field-for-field mapping from the stored columns to the model.
     */
    private fun List<ShortlistHolidayEntity>.mapToModels(): List<ShortlistItemModel.HotelShortlistItemModel> {
        // Several model fields read differently named columns: hotelName from hotelTitle,
        // hotelDestination from hotelSubTitle, hotelRoom from hotelDestination, timestamp from
        // createdDate and sharingDeeplink from modifiedDate. Renaming either side must keep these
        // pairs.
        return map { entity ->
            ShortlistItemModel.HotelShortlistItemModel(
                itemId = entity.id,
                holidayStatus = entity.shortlistStatusId,
                packageId = entity.packageId,
                imageUrl = entity.imageUrl,
                hotelName = entity.hotelTitle,
                hotelDestination = entity.hotelSubTitle,
                hotelBoard = entity.hotelBoard,
                hotelId = entity.hotelId,
                hotelLat = entity.hotelGeoLat,
                hotelLg = entity.hotelGeoLng,
                hotelRoom = entity.hotelDestination,
                hotelRoomCount = entity.hotelRoomCount,
                holidayDate = entity.holidayDate,
                holidayNumberNights = entity.holidayNumberNights,
                holidayPaxAdult = entity.holidayPaxAdult,
                holidayPaxChild = entity.holidayPaxChild,
                holidayPaxInfant = entity.holidayPaxInfant,
                holidayPrice = entity.holidayHotelPrice,
                holidayReviewImageUrl = entity.holidayReviewImageUrl,
                holidayReviewText = entity.holidayReviewText,
                holidayReviewValue = entity.holidayReviewValue,
                timestamp = entity.createdDate,
                countryCode = entity.countryCode,
                languageCode = entity.languageCode,
                bookingUrl = entity.bookingUrl,
                sharingDeeplink = entity.modifiedDate,
                searchId = entity.shortlistSearchId,
                showDepositMessage = entity.showDepositMessage,
                searchType = entity.searchType
            )
        }
    }

    /**
     * This runs synchronously and stamps the row with the current time from dateHelper alongside
     * the new price and review.
     */
    fun updateReview(
        shortlistId: Long,
        price: String,
        reviewText: String,
        reviewImageUrl: String,
        reviewValue: String,
    ) {
        shortlistHolidayDao.updateReview(
            shortlistItemId = shortlistId,
            reviewText = reviewText,
            reviewImageUrl = reviewImageUrl,
            reviewValue = reviewValue,
            timestamp = dateHelper.getNow().time,
            price = price
        )
    }

    /**
     * Rows are matched by packageId, so every row for that package gets the new status.
     */
    fun updateStatus(
        packageId: String,
        status: ShortlistStatus,
    ): Completable =
        Completable.fromAction {
            shortlistHolidayDao.updateStatusByPackage(
                status.statusId,
                packageId
            )
        }
}
