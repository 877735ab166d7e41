/*
 * Maps each supported account platform to its wire name. fromValue looks that name up again with
 * an exact, case-sensitive comparison across all constants.
 */
package unnamed;

/**
 * Third-party account platform; value is the name the server sends and expects.
 */
public enum Platform {
    weibo("weibo"),
    wechat("wechat");

    public String value;

    Platform(String value) {
        this.value = value;
    }

    /**
     * Returns null for a name that matches no platform.
     */
    public static Platform fromValue(String value) {
        for (Platform platform : values()) {
            // equals is called on the constant's value, so a null argument matches nothing and
            // yields null rather than throwing.
            if (platform.value.equals(value)) {
                return platform;
            }
        }
        return null;
    }
}
