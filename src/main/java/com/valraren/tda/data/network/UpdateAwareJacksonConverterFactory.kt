/*
 * Supplies Retrofit with an update-aware response converter. For any requested return type, it
 * resolves that type to a Jackson JavaType and passes it, with both mappers and the update
 * manager, to UpdateAwareResponseBodyConverter.
 */
package com.valraren.tda.data.network

import com.fasterxml.jackson.databind.ObjectMapper
import com.valraren.tda.update.UpdateManager
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class UpdateAwareJacksonConverterFactory(
    private val mapperWithUnwrapRootDisabled: ObjectMapper,
    private val mapperWithUnwrapRootEnabled: ObjectMapper,
    private val updateManager: UpdateManager
) : Converter.Factory() {

    /**
     * This factory returns a converter for every type and ignores annotations, so Retrofit never
     * reaches converter factories added after it for response bodies.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val javaType = mapperWithUnwrapRootDisabled.typeFactory.constructType(type)
        return UpdateAwareResponseBodyConverter<Any>(
            javaType,
            mapperWithUnwrapRootDisabled,
            mapperWithUnwrapRootEnabled,
            updateManager
        )
    }
}
