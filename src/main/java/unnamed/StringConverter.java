package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns any string (a uri, a path) into one safe file name: the same string always gives the same
 * name, and no separator survives.
 */
public final class StringConverter {

    private StringConverter() {
    }

    public static String convert(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
