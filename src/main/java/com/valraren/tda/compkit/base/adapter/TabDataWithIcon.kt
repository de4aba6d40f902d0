/*
 * Tab entry whose hashCode field is its identity in TabsPagerAdapter.
 */
package com.valraren.tda.compkit.base.adapter

open class TabDataWithIcon(
    val hashCode: Int,
    val title: String,
    val icon: Int
)
