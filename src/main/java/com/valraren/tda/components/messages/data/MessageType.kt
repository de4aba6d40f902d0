/*
 * Holds a source-retained Type annotation, which is kept only in source and is absent from
 * compiled classes.
 */
package com.valraren.tda.components.messages.data

object MessageType {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
