/*
 * Null-safe emptiness check: null and "" are empty, but " " is not.
 */
package unnamed;

/**
 * String checks for the models.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
