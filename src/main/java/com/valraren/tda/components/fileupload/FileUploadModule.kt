package com.valraren.tda.components.fileupload

import com.valraren.tda.components.fileupload.mappers.FileUploadMapper
import com.valraren.tda.components.fileupload.repository.FileUploadRepository
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.network.base.NetworkApi

/**
 * Module that provides handy classes for File Upload operation.
 */
internal object FileUploadModule {

	/**
	 * Provides [FileUploadMapper] instance
	 */
	fun provideMapper(): FileUploadMapper = FileUploadMapper(
		fileUtils = UtilsModule.getAppConfig()
	)

	/**
	 * Provides [FileUploadRepository] instance
	 */
	fun provideRepository(): FileUploadRepository = FileUploadRepository(
		tdaApi = NetworkApi.instance,
		fileUploadMapper = provideMapper(),
	)

}
