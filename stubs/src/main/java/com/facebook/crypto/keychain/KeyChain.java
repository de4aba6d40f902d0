/*
 * Stand-in for Facebook Conceal (its served build needs native libraries): where a Crypto gets
 * its key and fresh nonces.
 */
package com.facebook.crypto.keychain;

import com.facebook.crypto.exception.KeyChainException;

public interface KeyChain {

    byte[] getCipherKey() throws KeyChainException;

    byte[] getNewIV() throws KeyChainException;
}
