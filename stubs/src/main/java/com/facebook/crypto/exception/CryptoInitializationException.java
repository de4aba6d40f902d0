/*
 * Stand-in for Facebook Conceal (its served build needs native libraries): the cipher could not
 * be set up.
 */
package com.facebook.crypto.exception;

public class CryptoInitializationException extends Exception {

    public CryptoInitializationException(Throwable cause) {
        super(cause);
    }
}
