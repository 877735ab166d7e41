/*
 * Fluent builder: put returns this so calls chain, and the TreeMap keeps fields sorted by key, a
 * repeated key keeping its last value.
 */
package unnamed;

import java.util.TreeMap;

/**
 * Request fields gathered by a sign-in flow (platform, token and the like) before they are sent.
 */
public class RequestParams {

    private final TreeMap<String, String> fields = new TreeMap<String, String>();

    public RequestParams put(String key, String value) {
        fields.put(key, value);
        return this;
    }

    /**
     * A sorted copy, so the caller may add its own fields.
     */
    public static TreeMap<String, String> toMap(RequestParams params) {
        return new TreeMap<String, String>(params.fields);
    }
}
