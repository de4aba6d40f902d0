/*
 * Builds the documents feature's objects by hand as plain factory functions, with no caching. Each
 * call creates new instances. provideDocumentsInteractor therefore gets its own repository and its
 * own mapper, and the repository builds a second mapper. Shared pieces come from other modules'
 * providers and the DocumentUtils object.
 */
package com.valraren.tda.components.documents

import app.util.date.DateUtilsHolder
import com.valraren.tda.components.documents.analytics.DocumentsAnalytics
import com.valraren.tda.components.documents.interactors.DocumentsInteractor
import com.valraren.tda.components.documents.mapper.DocumentsMapper
import com.valraren.tda.components.documents.repository.DocumentsRepository
import com.valraren.tda.components.documents.repository.DownloadRepository
import com.valraren.tda.components.documents.utils.DocumentDownloader
import com.valraren.tda.components.documents.utils.DocumentUtils
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import kotlin.jvm.JvmStatic

object DocumentsModule {

    /**
     * The interactor is the widest graph here. It pulls in both repositories, the mapper, the
     * downloader and the booking provider from BookingProviderModule.
     */
    fun provideDocumentsInteractor(): DocumentsInteractor = DocumentsInteractor(
        documentsRepository = provideDocumentsRepository(),
        downloadRepository = provideDownloadRepository(),
        documentUtils = DocumentUtils,
        documentsMapper = provideDocumentsMapper(),
        documentDownloader = provideDocumentDownloader(),
        bookingProvider = BookingProviderModule.provideBookingProvider()
    )

    /**
     * JvmStatic lets Java callers use DocumentsModule.provideDocumentsRepository() directly,
     * without going through INSTANCE.
     */
    @JvmStatic
    fun provideDocumentsRepository(): DocumentsRepository = DocumentsRepository(
        tdaApi = NetworkApi.getInstance(),
        mapper = provideDocumentsMapper(),
        gardaDao = TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
        emptyDocumentsBuilder = provideEmptyDocumentsBuilder(),
        documentUtils = DocumentUtils
    )

    private fun provideDocumentsMapper(): DocumentsMapper = DocumentsMapper(
        stringProvider = ResourcesModule.provideStringProvider(),
        documentsUtils = DocumentUtils
    )

    private fun provideEmptyDocumentsBuilder(): EmptyDocumentsBuilder = EmptyDocumentsBuilder()

    private fun provideDownloadRepository(): DownloadRepository = DownloadRepository(
        tdaApi = NetworkApi.getInstance(),
        utils = DocumentUtils
    )

    /**
     * The downloader gets the app context from ContextProviderModule and the default date
     * utilities from DateUtilsHolder.
     */
    fun provideDocumentDownloader(): DocumentDownloader = DocumentDownloader(
        ContextProviderModule.provideContext(),
        DateUtilsHolder.getDefault()
    )

    @JvmStatic
    fun provideDocumentsAnalytics(): DocumentsAnalytics = DocumentsAnalytics()
}
