package app.common.util

import android.content.res.Resources
import android.util.Base64
import androidx.annotation.RawRes
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts a password for the sign-in request with the server's RSA public key (a PEM file among
 * the raw resources): RSA with PKCS#1 padding, the result in Base64. A null password stays null.
 */
open class PasswordEncrypter {

    open fun encrypt(password: String?, resources: Resources, @RawRes publicKeyRes: Int): String? {
        password ?: return null
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, readPublicKey(resources, publicKeyRes))
        return Base64.encodeToString(cipher.doFinal(password.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    private fun readPublicKey(resources: Resources, @RawRes publicKeyRes: Int): PublicKey {
        val pem = resources.openRawResource(publicKeyRes).bufferedReader().use { it.readText() }
        val der = Base64.decode(
            pem.lines().filterNot { it.startsWith("-----") }.joinToString(""),
            Base64.DEFAULT
        )
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(der))
    }

    companion object {
        const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }
}
