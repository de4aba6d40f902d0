/*
 * Gets a booked excursion's order from the local database or the network, cancels orders, and
 * downloads tickets. Reads go to the local DAO first. When an order is fetched from the network,
 * the result is written back into both the order table and the booked-excursions table. The local
 * order key is built from the item list joined with the default ", " separator. The
 * booked-excursion tables instead receive the item list as JSON, built by StringListConverter.
 */
package com.valraren.tda.components.excursionbooked.repository

import com.valraren.network.models.response.excursions.order.ExcursionOrderResponse
import com.valraren.tda.components.excursionbooked.mapper.ExcursionBookedMapper
import com.valraren.tda.components.excursionbooked.mapper.OrderStatus
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.order.ExcursionOrderDao
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.StringListConverter
import app.booking.service.TravelApiService
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody

class ExcursionBookedRepository(
    private val api: TravelApiService,
    private val excursionOrderDao: ExcursionOrderDao,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val excursionBookedMapper: ExcursionBookedMapper,
    private val stringListConverter: StringListConverter
) {

    /**
     * Reads the order from the local database. Unless its status is already KO, the order is
     * refreshed from the network, keeping the local copy if that request fails.
     * If the local read fails, the order is fetched from the network.
     * */
    fun getExcursionOrderWithFallback(
        orderUuid: String,
        excursionId: String,
        orderItems: List<String>?
    ): Single<ExcursionOrderResponse> =
        getExcursionOrderFromLocal(orderUuid, excursionId, orderItems)
            .flatMap {
                if (it.order.status != OrderStatus.KO.name) {
                    // Kept as the fallback value, so a failed refresh still returns the local
                    // order. In that case the outer onErrorResumeNext is not reached.
                    val single = Single.just(it)
                    getExcursionOrderFromNetwork(orderUuid, excursionId, orderItems)
                        .onErrorResumeNext { single }
                } else {
                    Single.just(it)
                }
            }
            .onErrorResumeNext {
                // Runs when the local read or the mapping fails. It then makes the network call
                // the only source.
                getExcursionOrderFromNetwork(orderUuid, excursionId, orderItems)
            }

    fun getExcursionOrderFromLocal(
        orderUuid: String,
        excursionId: String,
        orderItems: List<String>?
    ): Single<ExcursionOrderResponse> =
        excursionOrderDao.findOrder(orderUuid, excursionId, orderItems?.joinToString().orEmpty())
            .map {
                excursionBookedMapper.toResponse(it)
            }

    private fun getExcursionOrderFromNetwork(
        uuid: String,
        excursionId: String,
        orderItems: List<String>?
    ): Single<ExcursionOrderResponse> =
        api.getExcursionOrder(uuid, excursionId, orderItems)
            .doOnSuccess {
                excursionOrderDao.insert(excursionBookedMapper.toEntity(uuid, excursionId, it))
                val orderItemsValue = stringListConverter.toJson(it.order.orderItems)
                // The booked row's item list is overwritten from the response only when the caller
                // supplied no items.
                if (orderItems.isNullOrEmpty()) {
                    bookedExcursionsDao.updateItems(uuid, excursionId, orderItemsValue)
                }
                if (it.order.status == OrderStatus.KO.name) {
                    // Uses the item JSON from the response, not the caller's list.
                    bookedExcursionsDao.updateStatus(uuid, excursionId, orderItemsValue, Status.CANCELLED.statusId)
                }
            }

    fun getExcursionTicket(
        uuid: String,
        excursionId: String
    ): Single<ResponseBody> = api.getExcursionTicket(uuid, excursionId)

    fun cancelExcursionOrder(
        orderUuid: String,
        excursionId: String,
        orderItems: List<String>
    ): Completable {
        // Local state changes only after the server confirms the cancellation. If the API call
        // fails, the error is returned and no database write happens.
        return api.cancelExcursion(orderUuid, excursionId, orderItems)
            .andThen(excursionOrderDao.findOrder(orderUuid, excursionId, orderItems.joinToString()).toMaybe().onErrorComplete())
            .flatMapCompletable {
                // Changes the loaded entity in place before writing it back.
                it.order.status = OrderStatus.KO.name
                excursionOrderDao.update(
                    it
                )
            }
            .doOnComplete {
                // Passes the caller's items as JSON, the same form the network path sends to the
                // booked-excursions DAO.
                bookedExcursionsDao.updateStatus(
                    orderUuid,
                    excursionId,
                    stringListConverter.toJson(orderItems),
                    Status.CANCELLED.statusId
                )
            }
    }
}
