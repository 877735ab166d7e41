/*
 * Encodes the string as a URL component, then swaps every '%' for '_'.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns any string (a uri, a path) into one safe file name: the same string always gives the same
 * name, and no separator survives. The name has no '%' either, so that a "file://" uri made of its
 * path (the media scan of a saved picture) names the same file.
 */
public final class StringConverter {

    private StringConverter() {
    }

    public static String convert(String s) {
        try {
            // URLEncoder keeps letters, digits and ".-*_", writes spaces as '+' and other bytes as
            // %XX, so "a/b c" becomes "a_2Fb+c".
            return URLEncoder.encode(s, "UTF-8").replace('%', '_');
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
