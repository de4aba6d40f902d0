package com.valraren.tda.data.models.error

import com.valraren.tda.compkit.extensions.equalsIgnoreCase
import com.valraren.tda.core.update.UpdateType

/**
 * Stateless. Both directions return null for null input and copy the remaining fields one to one.
 */
object NetworkErrorModelDtoMapper {

	/**
	 * Method for mapping [NetworkErrorModel] DTO data from network to [NetworkErrorModel] data class
	 * @param dto the DTO object needed to be mapped
	 * @return the new mapped [NetworkErrorModel]
	 */
	fun mapNetworkErrorModel(dto: com.valraren.network.models.response.common.error.NetworkErrorModel?): NetworkErrorModel? {
		return if (dto != null) {
			// headers and versionWhenReceived are not taken from the DTO, so they keep their null
			// defaults. Callers must set them after mapping.
			NetworkErrorModel(
					status = dto.status,
					updateType = mapUpdateType(dto.updateType),
					code = dto.code,
					title = dto.title,
					subTitle = dto.subTitle,
					link = dto.link,
					isWipeCustomerData = dto.isWipeCustomerData,
					ctaLabelUpdate = dto.ctaLabelUpdate,
					ctaLabelLater = dto.ctaLabelLater,
					cta = dto.cta,
					ctaLabel = dto.ctaLabel,
					message = dto.message,
					errorDetails = dto.errorDetails
			)
		} else {
			null
		}
	}

	/**
	 * Method for mapping [NetworkErrorModel] data class to [NetworkErrorModel] DTO data
	 * @param networkErrorModel the data object needed to be mapped
	 * @return the new mapped [NetworkErrorModel]
	 */
	fun mapNetworkErrorModelResponse(networkErrorModel: NetworkErrorModel?): com.valraren.network.models.response.common.error.NetworkErrorModel? {
		return if (networkErrorModel != null) {
			// The outbound value is updateTypeValue, while the inbound mapping matches on the enum
			// name. A round trip keeps the type only where those two agree.
			com.valraren.network.models.response.common.error.NetworkErrorModel(
					status = networkErrorModel.status,
					updateType = networkErrorModel.updateType?.updateTypeValue,
					code = networkErrorModel.code,
					title = networkErrorModel.title,
					subTitle = networkErrorModel.subTitle,
					link = networkErrorModel.link,
					isWipeCustomerData = networkErrorModel.isWipeCustomerData,
					ctaLabelUpdate = networkErrorModel.ctaLabelUpdate,
					ctaLabelLater = networkErrorModel.ctaLabelLater,
					cta = networkErrorModel.cta,
					ctaLabel = networkErrorModel.ctaLabel,
					message = networkErrorModel.message,
					errorDetails = networkErrorModel.errorDetails
			)
		} else {
			null
		}
	}

	/**
	 * Method for mapping the update type from network to the app enum
	 * @param updateType the passed update type
	 * @return the new mapped enum [UpdateType]
	 */
	private fun mapUpdateType(updateType: String?): UpdateType? {
		return when {
			// The match ignores case, so "critical" or "Critical" both give CRITICAL. Any other
			// string, or null, maps to null, which makes isEmpty true and isCritical false.
			updateType.equalsIgnoreCase(UpdateType.CRITICAL.name) -> {
				UpdateType.CRITICAL
			}
			updateType.equalsIgnoreCase(UpdateType.OPTIONAL.name) -> {
				UpdateType.OPTIONAL
			}
			else -> {
				null
			}
		}
	}
}
