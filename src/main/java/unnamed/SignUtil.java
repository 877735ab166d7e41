/*
 * Signs a field map by concatenating each key with its value, keys in ascending natural order,
 * then hashing the UTF-8 bytes with MD5 into 32 hex digits.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request fields: the MD5, in lower-case hex, of every key followed by its value, keys in
 * sorted order.
 */
public class SignUtil {

    public static String sign(Map<String, Object> params) throws NoSuchAlgorithmException {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy fixes the key order, so two maps holding the same fields always give
        // the same string, whatever order the caller filled them in.
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(java.nio.charset.Charset.forName("UTF-8")));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking with 0xff gives 0 to 255, so a byte of -1 prints as "ff".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
