/*
 * Holds one process-wide channel string that is never null, because setChannel maps null to the
 * empty value.
 */
package unnamed;

/**
 * The distribution channel that page tracking reports under.
 */
public class ChannelConfig {

    private static String channel = "";

    public static void setChannel(String value) {
        channel = value == null ? "" : value;
    }

    static String getChannel() {
        return channel;
    }
}
