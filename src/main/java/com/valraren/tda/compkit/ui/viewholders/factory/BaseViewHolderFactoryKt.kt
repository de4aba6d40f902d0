/*
 * Holds the view-type ids that BaseViewHolderFactory routes to its separator, button and item
 * builders. Each id here needs a matching case in that builder.
 */
@file:JvmName("BaseViewHolderFactoryKt")

package com.valraren.tda.compkit.ui.viewholders.factory

val separatorTypes = listOf(
    20012,
    20013,
    20000,
    20006,
    20002,
    20003,
    20004,
    20005,
    20010,
    20007,
    20008,
    20009,
    10017
)

val buttonTypes = listOf(
    10018,
    1003,
    1005,
    10010,
    20011
)

val itemTypes = listOf(
    10040,
    10041,
    10019,
    10001,
    10002,
    10003,
    10011,
    10012
)
