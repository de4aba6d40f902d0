package com.valraren.tda.components.fileupload.data

/**
 * Enumeration with list of all file upload target types available.
 */
internal enum class TargetFeatureTypes(val value: String) {
	/**
	 * value differs in case from the constant name, so name cannot stand in for it.
	 */
	COMPLAINTS(value = "complaints"),
	GUIDE_ONLINE(value = "guideOnline"),
}
