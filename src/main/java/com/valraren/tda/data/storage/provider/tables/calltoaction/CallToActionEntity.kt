/*
 * Defines the call_to_action table, with one row per action holding its display text, target,
 * layout, images and optional request details. The headers map goes through ParamsHashMapConverter
 * because Room cannot store a Map column on its own. Checklist items reference these rows through
 * cta_id.
 */
package com.valraren.tda.data.storage.provider.tables.calltoaction

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.valraren.tda.data.storage.provider.tables.tokendata.converters.ParamsHashMapConverter

@Entity(
	tableName = "call_to_action"
)
@TypeConverters(ParamsHashMapConverter::class)
data class CallToActionEntity(

	@ColumnInfo(name = "title")
	val title: String,

	@ColumnInfo(name = "actionType")
	val actionType: String,

	@ColumnInfo(name = "target")
	val target: String,

	@ColumnInfo(name = "method")
	val method: String? = null,

	@ColumnInfo(name = "layoutType")
	val layoutType: String,

	@ColumnInfo(name = "subtitle")
	val subtitle: String? = null,

	@ColumnInfo(name = "landscapeImage")
	val landscapeImage: String? = null,

	@ColumnInfo(name = "portraitImage")
	val portraitImage: String? = null,

	@ColumnInfo(name = "icon")
	val icon: String? = null,

	@ColumnInfo(name = "body")
	val body: String? = null,

	@ColumnInfo(name = "headers")
	val headers: Map<String, String>? = null,

	@ColumnInfo(name = "cookie")
	val setCookie: Boolean? = null,

	@ColumnInfo(name = "iabStyle")
	val iabStyle: String? = null

){
    /**
     * This is kept out of the constructor, so callers build entities without an id and 0 lets Room
     * generate one on insert. Being a body property, it is left out of equals, hashCode and copy.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "cta_id")
    var ctaId: Long = 0

	companion object
}
