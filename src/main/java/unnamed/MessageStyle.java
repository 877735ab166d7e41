/*
 * Single-constant enum; MessageBar paints its bar in the constant's ARGB colour.
 */
package unnamed;

/**
 * Look of a MessageBar: its background colour.
 */
public enum MessageStyle {
    INFO(0xFF33B5E5);

    public final int backgroundColor;

    MessageStyle(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
