/*
 * Decrypts a Base64 string by decoding it, passing the bytes to native decryption, and
 * Base64-decoding that result into a String in the platform's default charset.
 */
package com.selvanix.sdk.utils;

import android.util.Base64;
import android.util.Log;

public class Encryptor {

    private static final String TAG = "Encryptor";

    static {
        System.loadLibrary("encryptor");
    }

    public static native byte[] decryption(byte[] bytes);

    public static String decrypt(String encryptedStr) {
        try {
            byte[] dt = decryption(Base64.decode(encryptedStr.getBytes(), Base64.DEFAULT));
            return new String(Base64.decode(dt, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "decrypt illegal argument!");
            return encryptedStr;
        } catch (NullPointerException e) {
            // null input or failed native decryption yields null
        }
        return null;
    }

}
