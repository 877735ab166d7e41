/*
 * Static helper with no state; each call computes a fresh MD5 digest and builds its hex string.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Turns a URL into a disk-cache key: the MD5 of its UTF-8 bytes as 32 lower-case hex digits.
 */
public class KeyHasher {

    public static String hash(String url) {
        try {
            // A null url throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask makes each byte 0 to 255, so byte -1 becomes "ff"; 16 bytes give 32
                // digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The Java platform guarantees both MD5 and UTF-8, so this wrap only turns checked
            // exceptions into an unchecked one.
            throw new RuntimeException(e);
        }
    }
}
