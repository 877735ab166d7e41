// Stand-in for the native library "encryptor" (libencryptor.so, not served by any registry) that
// com.selvanix.sdk.utils.Encryptor loads: a Robolectric shadow, listed in robolectric.properties,
// that skips the library load and does the native decryption(byte[]) in Java. The music-detail
// API sends listen_file as Base64 of (the Base64 of the URL, each byte XORed with 0x5A);
// Encryptor.decrypt Base64-decodes it, hands the bytes to decryption, and Base64-decodes what
// comes back, so decryption XORs each byte with 0x5A again.
package com.selvanix.sdk.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Encryptor.class)
public class ShadowEncryptor {

    static final int KEY = 0x5A;

    /**
     * Robolectric runs this empty body instead of Encryptor's static initializer, so none of its
     * static setup runs.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    public static byte[] decryption(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        byte[] plain = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            plain[i] = (byte) (bytes[i] ^ KEY);
        }
        return plain;
    }
}
