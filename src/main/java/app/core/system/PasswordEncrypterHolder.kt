/*
 * Keeps one PasswordEncrypter, created on the first read of instance; Kotlin's default lazy
 * synchronizes that creation.
 */
package app.core.system

import app.common.util.PasswordEncrypter

object PasswordEncrypterHolder {
    val instance: PasswordEncrypter by lazy { PasswordEncrypter() }
}
