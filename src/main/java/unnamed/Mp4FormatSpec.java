/*
 * Exposes a sample rate, frame length, sample rate table and channel count held in private fields,
 * and its create method hands out the extension list of AacExtensions.
 */
package unnamed;

public class Mp4FormatSpec extends SoundFile {

    private int sampleRate;

    /**
     * ATOM_TYPES holds fourteen int codes in ascending order, and each of the seven REQUIRED_ATOMS
     * values also appears in it.
     */
    static public final int[] ATOM_TYPES = new int[]{1684631142, 1751411826, 1835296868, 1835297121, 1835626086, 1836019574, 1836476516, 1936549988, 1937007212, 1937011556, 1937011578, 1937011827, 1953196132, 1953653099};
    static public final int[] REQUIRED_ATOMS = new int[]{1684631142, 1751411826, 1835296868, 1836476516, 1936549988, 1953196132, 1937011556};

    private int[] sampleRateTable;

    private int channelCount;

    private int frameLength;

    /**
     * Returns a new AacExtensions on each call rather than a shared instance.
     */
    static public SoundFile.Extensions create() {
        return new AacExtensions();
    }

    @Override
    public int sampleRate() {
        return sampleRate;
    }

    @Override
    public int frameLength() {
        return frameLength;
    }

    @Override
    public int[] sampleRateTable() {
        return sampleRateTable;
    }

    @Override
    public int channelCount() {
        return channelCount;
    }

}
