/*
 * Holds one board's code, package id and covered passenger ids for change requests.
 */
package com.valraren.tda.components.holidayconfiguration.board.request

data class BoardPostData(
    val code: String,
    val packageId: String,
    val assignedPax: List<String>
)
