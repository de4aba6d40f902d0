/*
 * Builds a ComplaintsFragmentExtras from the query parameters of a Uri, reading each one through
 * handler.urlHelper and the file lists through routeFactoryUtils.getQueryValues. Absent
 * parameters, and those whose value is the literal text "null", fall back to defaults: an empty
 * string for the user fields, an empty issue list, false and -1. When handler.isDebug is set, a
 * missing user field or a non-numeric edit position throws instead of falling back. The class
 * keeps no state beyond its two collaborators, so getExtras can be called any number of times.
 */
package com.valraren.tda.components.navigation.extra

import android.net.Uri
import app.serialization.JsonUtils
import app.system.DependencyLocator
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import java.io.IOException

class ComplaintsExtrasHandler(
    private val handler: GenericExtrasHandler,
    private val routeFactoryUtils: IRouteFactoryUtils,
) {

        /**
         * Each argument is built independently from its own query key, so the order of the named
         * arguments has no effect on the result, except that a debug-mode exception stops
         * evaluation at the first failing field.
         */
        fun getExtras(uri: Uri?) =
            ComplaintsFragmentExtras(
                userInfo = ComplaintsUserInfo(
                    reservationCode = with(
                        handler.urlHelper.getQueryParamFromUri(
                            uri,
                            "reservationCode"
                        )
                    ) {
                        // The debug check runs only when the parameter is absent, so
                        // reservationCode=null passes it and still becomes "".
                        if (handler.isDebug && this == null)
                            throw NullPointerException("Could not find query parameter with key 'reservationCode'")
                        // a literal "null" value counts as missing
                        if (this == null || this == "null") "" else this
                    },
                    firstName = with(
                        handler.urlHelper.getQueryParamFromUri(
                            uri,
                            "complaint_first_name"
                        )
                    ) {
                        // Same rule as reservationCode: this throws in debug mode only when the
                        // key is absent, and "null" or an absent key yields "".
                        if (handler.isDebug && this == null) {
                            throw NullPointerException("Could not find query parameter with key 'complaint_first_name'")
                        }
                        if (this == null || this == "null") "" else this
                    },
                    surname = with(
                        handler.urlHelper.getQueryParamFromUri(
                            uri,
                            "complaint_surname"
                        )
                    ) {
                        if (handler.isDebug && this == null) {
                            throw NullPointerException("Could not find query parameter with key 'complaint_surname'")
                        }
                        if (this == null || this == "null") "" else this
                    },
                    email = with(
                        handler.urlHelper.getQueryParamFromUri(
                            uri,
                            "email"
                        )
                    ) {
                        if (handler.isDebug && this == null) {
                            throw NullPointerException("Could not find query parameter with key 'email'")
                        }
                        if (this == null || this == "null") "" else this
                    }
                ),
                issues = with(
                    handler.urlHelper.getQueryParamFromUri(
                        uri,
                        "complaint_additional_fields"
                    )
                ) {
                    // Unlike the user fields, an absent issues parameter never throws, even in
                    // debug mode. The empty string is still passed to the JSON parser below.
                    if (this == null || this == "null") "" else this
                }.run {
                    try {
                        // the issues are passed as a JSON array
                        JsonUtils.fromJson(this, object : TypeReference<List<ComplaintIssue>>() {})
                    } catch (e: IOException) {
                        // Only an IOException is caught here. It is logged under ComplaintIssue's
                        // simple class name and yields null, which orEmpty then turns into an
                        // empty list. Other exception types propagate to the caller.
                        DependencyLocator.getLogger().log(
                            ComplaintIssue::class.java.simpleName,
                            "exception parsing fromJson with exception: $e"
                        )
                        null
                    }
                }.orEmpty(),
                isFromSummary = with(
                    handler.urlHelper.getQueryParamFromUri(
                        uri,
                        "complaints_is_from_summary"
                    )
                ) {
                    if (this == null || this == "null") null else this
                }.run {
                    // String.toBoolean is true only for "true", ignoring case. So "TRUE" gives
                    // true, while "yes", "1" or an absent key all give false.
                    this?.toBoolean() ?: false
                },
                editPosition = with(
                    handler.urlHelper.getQueryParamFromUri(
                        uri,
                        "complaint_edit_position"
                    )
                ) {
                    if (this == null || this == "null") null else this
                }.run {
                    // Worked cases: "3" gives 3, and an absent key or "null" gives -1. "abc"
                    // throws in debug mode; otherwise it becomes null and then -1.
                    this?.let {
                        it.toIntOrNull() ?: run {
                            if (handler.isDebug) {
                                // Here this refers to the outer run receiver, so the message shows
                                // the raw string that failed to parse.
                                throw IllegalArgumentException("Param 'complaint_edit_position' with value '$this' is not of expected type ${Integer::class.java}")
                            }
                            null
                        }
                    }
                } ?: -1,
                filesKeys = routeFactoryUtils.getQueryValues(uri, "complaint_files_keys"),
                filesNames = routeFactoryUtils.getQueryValues(uri, "complaint_files_names")
            )
    }
