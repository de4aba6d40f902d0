/*
 * An empty singleton object that declares no members at all.
 */
package com.valraren.tda.utils

object LeakCanary {

}
