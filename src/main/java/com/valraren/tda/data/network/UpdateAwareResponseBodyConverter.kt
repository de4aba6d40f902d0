/*
 * Converts a response body by first reading it as a JSON tree. When the top level is an object,
 * any "update" field is removed, turned into an Update and published to the UpdateManager, and the
 * rest of the tree is mapped to the target type. Bodies whose top level is not an object skip that
 * step and are mapped directly. Whether the target class carries @JsonRootName decides which
 * mapper does the final mapping.
 */
package com.valraren.tda.data.network

import com.fasterxml.jackson.annotation.JsonRootName
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.valraren.network.models.response.common.update.Update
import com.valraren.tda.core.update.UpdateDataImpl
import com.valraren.tda.core.update.UpdateType
import com.valraren.tda.update.UpdateManager
import okhttp3.ResponseBody
import retrofit2.Converter

class UpdateAwareResponseBodyConverter<T>(
    private val javaType: JavaType,
    private val mapperWithUnwrapRootDisabled: ObjectMapper,
    private val mapperWithUnwrapRootEnabled: ObjectMapper,
    private val updateManager: UpdateManager
) : Converter<ResponseBody, T> {

    /**
     * use closes the body whether conversion succeeds or throws, and string() consumes it, so the
     * contents are read exactly once.
     */
    override fun convert(value: ResponseBody): T = value.use {
        val s = value.string()
        val rootObject = parseObjectNode(s)
        if (rootObject != null) {
            extractUpdate(rootObject)
            // Reserializing the trimmed tree means the target type never sees the update field.
            deserialize(rootObject.toString())
        } else {
            deserialize(s)
        }
    }

    private fun parseObjectNode(responseContents: String) =
        mapperWithUnwrapRootDisabled.readTree(responseContents) as? ObjectNode

    private fun extractUpdate(rootObject: ObjectNode) {
        rootObject.remove("update")?.let {
            dispatchUpdate(mapperWithUnwrapRootDisabled.treeToValue(it, Update::class.java))
        }
    }

    private fun hasJsonRootName(): Boolean {
        val rawClass = javaType.rawClass
        // Only annotations declared directly on the raw class count, so a @JsonRootName on a
        // superclass, or on a generic argument such as the Foo in List<Foo>, is not found.
        val rootName = rawClass.declaredAnnotations.filterIsInstance<JsonRootName>()
        return rootName.isNotEmpty()
    }

    private fun deserialize(contents: String): T {
        val mapper = if (hasJsonRootName()) mapperWithUnwrapRootEnabled else mapperWithUnwrapRootDisabled
        return mapper.readValue(contents, javaType)
    }

    private fun dispatchUpdate(message: Update) {
        val impl = UpdateDataImpl(
            UpdateType.fromRawValue(message.updateType.orEmpty()),
            message.isWipeCustomerData,
            message.code,
            message.title,
            message.subTitle,
            message.link,
            message.ctaLabelUpdate,
            message.ctaLabelLater,
            1208103
        )
        updateManager.publish(impl)
    }
}
