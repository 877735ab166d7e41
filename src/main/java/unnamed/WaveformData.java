/*
 * Wraps the JSON array of bar heights and reads one height at a time as a float, with no copy and
 * no range check of its own.
 */
package unnamed;

import com.google.gson.JsonArray;

/**
 * A song's waveform as the jsonWaveform endpoint sends it: one bar height (0 to 150) per second.
 */
public class WaveformData {

    private final JsonArray heights;

    public WaveformData(JsonArray heights) {
        this.heights = heights;
    }

    public int size() {
        return heights.size();
    }

    public Item getItem(int index) {
        // Builds a new Item on every call; an index outside 0 to size() - 1 makes JsonArray.get
        // throw.
        return new Item(heights.get(index).getAsFloat());
    }

    public static class Item {
        private final float height;

        Item(float height) {
            this.height = height;
        }

        public float getHeight() {
            return height;
        }
    }
}
