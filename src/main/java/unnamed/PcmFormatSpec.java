/*
 * Reports a stored sample rate, sample rate table and channel count, but a frame length fixed at
 * 1024 whatever the fields hold; create hands out WavExtensions.
 */
package unnamed;

public class PcmFormatSpec extends SoundFile {

    private int sampleRate;

    private int[] sampleRateTable;

    private int channelCount;

    static public SoundFile.Extensions create() {
        return new WavExtensions();
    }

    @Override
    public int sampleRate() {
        return sampleRate;
    }

    @Override
    public int frameLength() {
        return 1024;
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
