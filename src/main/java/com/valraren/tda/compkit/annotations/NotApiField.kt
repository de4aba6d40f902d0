package com.valraren.tda.compkit.annotations

/**
 * Annotation marking that a field was added or modified compared to the API specification,
 * or that a class containing this field is intended to be used locally and should not be sent to the API.
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER)
@Retention(
    AnnotationRetention.SOURCE
)
/**
 * Source retention drops the marker at compile time, so reflection or serializers cannot see it at
 * runtime.
 */
@MustBeDocumented
annotation class NotApiField
