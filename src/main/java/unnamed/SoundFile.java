/*
 * Builds a per-frame loudness curve from an audio file loaded whole into memory. create picks a
 * concrete Reader from the lower-cased extension, reads every byte, and calls its read once. read
 * scans the frames, reports one gain each through addFrame, and must end with done, which copies
 * the gains into the shared gains array. Header fields met during the scan set sampleRate,
 * channels, samplesPerFrame and rateTable; for MP3 and ADTS they end up holding the last frame's
 * values. Bits and the byte helpers decode header fields, and Bits gives zeros past the end of the
 * data.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A sound file read for its waveform, without decoding the audio: its frames, one gain (loudness)
 * per frame, the sample rate and the samples per frame. MP3 frames give the global gain of their
 * side info, AAC frames (ADTS .aac, or MP4/3GPP .m4a) the global gain of their first channel, WAV
 * the peak of each 1024-sample frame; AMR frames (.amr, or 3GPP) only tell speech from silence.
 * {@link #create} picks the reader by the file's extension.
 */
public abstract class SoundFile {

    /**
     * File name extensions of one format.
     */
    public interface Extensions {
        /**
         * Names are compared with the lower-cased extension, so an entry only matches if it is
         * lower case.
         */
        String[] names();
    }

    /**
     * Number of gains added so far; it equals gains.length only once done has run.
     */
    protected int numFrames;
    /**
     * Starts empty, so getGains returns an empty array rather than null when no frame is found.
     */
    protected int[] gains = new int[0];

    public abstract int sampleRate();

    /** Samples per channel in one frame. */
    public abstract int frameLength();

    /** The sample rates a header's rate index points into. */
    public abstract int[] sampleRateTable();

    public abstract int channelCount();

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getGains() {
        return gains;
    }

    public int getSampleRate() {
        return sampleRate();
    }

    public int getSamplesPerFrame() {
        return frameLength();
    }

    /**
     * Reads the file; null when no reader knows its extension.
     */
    public static SoundFile create(String path) throws IOException {
        // Locale.US keeps the lower-casing independent of the device language, so "SONG.MP3" still
        // yields "mp3".
        String name = path.toLowerCase(Locale.US);
        // With no dot, lastIndexOf returns -1 and the whole lower-cased path is taken as the
        // extension.
        String ext = name.substring(name.lastIndexOf('.') + 1);
        Reader reader;
        if (has(new Mp3Extensions(), ext)) {
            reader = new Mp3Reader();
        } else if (has(Mp4FormatSpec.create(), ext) || has(new ThreeGppExtensions(), ext)) {
            // MP4 and 3GPP extensions share this branch: "aac" goes to the ADTS scanner, "amr" to
            // the raw AMR scanner, and any other listed extension is parsed as MP4 atoms.
            reader = ext.equals("aac") ? new AdtsReader() : ext.equals("amr") ? new AmrReader() : new Mp4Reader();
        } else if (has(PcmFormatSpec.create(), ext)) {
            reader = new WavReader();
        } else {
            // An unknown extension returns null before the file is opened.
            return null;
        }
        byte[] data = readAll(new File(path));
        reader.read(data);
        return reader;
    }

    private static boolean has(Extensions extensions, String ext) {
        return Arrays.asList(extensions.names()).contains(ext);
    }

    private static byte[] readAll(File file) throws IOException {
        // The buffer is sized from the file length, and readFully throws EOFException if fewer
        // bytes can be read.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            new DataInputStream(in).readFully(data);
        }
        return data;
    }

    /**
     * Reads bits most significant first.
     */
    static final class Bits {
        private final byte[] data;
        private long bit;

        Bits(byte[] data, int offset) {
            this.data = data;
            this.bit = offset * 8L;
        }

        /**
         * Returns count bits as an unsigned value, so count must stay below 32; on byte 0xA5,
         * read(3) gives binary 101 = 5 and moves the position three bits on.
         */
        int read(int count) {
            int value = 0;
            for (int i = 0; i < count; i++) {
                int index = (int) (bit >> 3);
                // Bytes past the end read as zero, so a truncated frame yields small values
                // instead of an exception.
                int b = index < data.length ? data[index] & 0xff : 0;
                value = (value << 1) | ((b >> (7 - (int) (bit & 7))) & 1);
                bit++;
            }
            return value;
        }
    }

    abstract static class Reader extends SoundFile {
        int sampleRate;
        int channels;
        int samplesPerFrame;
        int[] rateTable = new int[0];
        /**
         * Growable gain store; addFrame doubles it when full, so the 1025th gain copies it into
         * 2048 slots.
         */
        private int[] buffer = new int[1024];

        abstract void read(byte[] data) throws IOException;

        void addFrame(int gain) {
            if (numFrames == buffer.length) {
                buffer = Arrays.copyOf(buffer, buffer.length * 2);
            }
            buffer[numFrames++] = gain;
        }

        /**
         * Every read must call this last, or getGains stays empty.
         */
        void done() {
            gains = Arrays.copyOf(buffer, numFrames);
        }

        @Override
        public int sampleRate() {
            return sampleRate;
        }

        @Override
        public int frameLength() {
            return samplesPerFrame;
        }

        @Override
        public int[] sampleRateTable() {
            return rateTable;
        }

        @Override
        public int channelCount() {
            return channels;
        }

        /**
         * Unsigned little-endian 16 bits: bytes 0x34 0x12 give 0x1234.
         */
        static int u16le(byte[] d, int o) {
            return (d[o] & 0xff) | (d[o + 1] & 0xff) << 8;
        }

        static int u32le(byte[] d, int o) {
            return u16le(d, o) | u16le(d, o + 2) << 16;
        }

        /**
         * Big-endian 32 bits; a leading byte of 0x80 or more gives a negative int.
         */
        static int u32be(byte[] d, int o) {
            return (d[o] & 0xff) << 24 | (d[o + 1] & 0xff) << 16 | (d[o + 2] & 0xff) << 8 | (d[o + 3] & 0xff);
        }
    }

    /** MPEG audio layer III. */
    static final class Mp3Reader extends Reader {
        private static final int[] RATES_V1 = {44100, 48000, 32000};
        /**
         * Kilobit rates by bitrate index; indexes 0 and 15 are rejected before use, so neither
         * table is indexed past its end.
         */
        private static final int[] BITRATES_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
        private static final int[] BITRATES_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

        @Override
        void read(byte[] d) {
            int pos = 0;
            // The scan starts past the 10-byte tag header plus the tag size; size bytes 00 00 02
            // 01 give 2*128+1 = 257, so frames are searched from byte 267.
            if (d.length > 10 && d[0] == 'I' && d[1] == 'D' && d[2] == '3') {
                // ID3v2 tag: its size is four 7-bit bytes.
                pos = 10 + ((d[6] & 0x7f) << 21 | (d[7] & 0x7f) << 14 | (d[8] & 0x7f) << 7 | (d[9] & 0x7f));
            }
            // Each pass either parses a frame at pos or moves one byte on, which resynchronizes
            // over garbage between frames.
            while (pos + 4 <= d.length) {
                int h = u32be(d, pos);
                int version = (h >> 19) & 3;      // 3: MPEG1, 2: MPEG2, 0: MPEG2.5
                int layer = (h >> 17) & 3;        // 1: layer III
                int bitrateIndex = (h >> 12) & 15;
                int rateIndex = (h >> 10) & 3;
                // A frame needs all 11 sync bits, a non-reserved version, layer III, a usable
                // bitrate index and a non-reserved rate index; anything else counts as noise.
                if ((h >>> 21) != 0x7ff || version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15
                        || rateIndex == 3) {
                    pos++;
                    continue;
                }
                boolean mpeg1 = version == 3;
                // The rate table is rebuilt per frame from the version: MPEG-2 halves 44100 to
                // 22050 and MPEG-2.5 quarters it to 11025.
                rateTable = new int[3];
                for (int i = 0; i < 3; i++) {
                    rateTable[i] = RATES_V1[i] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
                }
                sampleRate = rateTable[rateIndex];
                channels = ((h >> 6) & 3) == 3 ? 1 : 2;
                samplesPerFrame = mpeg1 ? 1152 : 576;
                int bitrate = (mpeg1 ? BITRATES_V1 : BITRATES_V2)[bitrateIndex] * 1000;
                // Frame bytes including the header and padding bit: MPEG-1 at 128 kbps and 44100
                // Hz gives 144*128000/44100 = 417, plus 1 when padded.
                int length = (mpeg1 ? 144 : 72) * bitrate / sampleRate + ((h >> 9) & 1);
                boolean crc = ((h >> 16) & 1) == 0;
                // A protected frame has a 16-bit CRC after the header, so the side info starts two
                // bytes later.
                Bits bits = new Bits(d, pos + 4 + (crc ? 2 : 0));
                // Side info up to the first granule's global gain.
                bits.read(mpeg1 ? 9 : 8);
                // Skips the private bits (5 or 3 for MPEG-1 mono or stereo, 1 or 2 for MPEG-2),
                // then MPEG-1's four scfsi bits per channel.
                bits.read(mpeg1 ? (channels == 1 ? 5 : 3) : (channels == 1 ? 1 : 2));
                if (mpeg1) {
                    bits.read(4 * channels);
                }
                // Skips part2_3_length and big_values of the first granule's first channel,
                // leaving its 8-bit global gain.
                bits.read(12 + 9);
                addFrame(bits.read(8));
                pos += Math.max(length, 4);
            }
            done();
        }
    }

    /** Reads an AAC raw data block's first global gain. */
    static int aacGlobalGain(byte[] d, int offset) {
        // The offset is the first byte of the raw data block, which opens with a 3-bit element id
        // and a 4-bit tag.
        Bits bits = new Bits(d, offset);
        int id = bits.read(3);
        bits.read(4);
        // A single-channel element (id 0) skips this block: its stream opens directly with the
        // global gain read at the end.
        if (id == 1) {
            // Channel pair: with a common window its ics_info and M/S mask come first.
            if (bits.read(1) == 1) {
                bits.read(1);
                int windowSequence = bits.read(2);
                bits.read(1);
                int maxSfb;
                int groups = 1;
                // Eight short windows carry a 4-bit max_sfb and 7 grouping bits, and each clear
                // bit starts a new group: grouping 0 gives 8 groups, 0x7F gives 1.
                if (windowSequence == 2) {
                    maxSfb = bits.read(4);
                    int grouping = bits.read(7);
                    for (int i = 0; i < 7; i++) {
                        if ((grouping & (1 << (6 - i))) == 0) groups++;
                    }
                } else {
                    maxSfb = bits.read(6);
                    if (bits.read(1) == 1) {
                        return 0;   // prediction data: not followed
                    }
                }
                // Mask mode 1 sends one bit per group and band, which must be skipped to reach the
                // first channel's global gain.
                if (bits.read(2) == 1) {
                    bits.read(groups * maxSfb);
                }
            }
        } else if (id != 0) {
            return 0;
        }
        return bits.read(8);
    }

    /**
     * Indexed by the 4-bit rate index; indexes 13 to 15 have no entry, and the ADTS reader then
     * sets rate 0.
     */
    static final int[] AAC_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

    /** AAC in ADTS frames (.aac). */
    static final class AdtsReader extends Reader {
        @Override
        void read(byte[] d) {
            rateTable = AAC_RATES;
            samplesPerFrame = 1024;
            int pos = 0;
            while (pos + 7 <= d.length) {
                // Needs the 0xFFF sync and zero layer bits; the 0xf6 mask ignores the version and
                // protection bits.
                if ((d[pos] & 0xff) != 0xff || (d[pos + 1] & 0xf6) != 0xf0) {
                    pos++;
                    continue;
                }
                // A clear protection bit means a 2-byte CRC follows, so the raw data starts at
                // byte 9 instead of 7.
                boolean crc = (d[pos + 1] & 1) == 0;
                int rateIndex = (d[pos + 2] >> 2) & 15;
                sampleRate = rateIndex < AAC_RATES.length ? AAC_RATES[rateIndex] : 0;
                // The 3-bit channel configuration spans the last bit of byte 2 and the top two
                // bits of byte 3.
                channels = (d[pos + 2] & 1) << 2 | (d[pos + 3] >> 6) & 3;
                // The 13-bit length includes the header: byte 4 = 0x20 with the other bits clear
                // gives 32 << 3 = 256 bytes.
                int length = (d[pos + 3] & 3) << 11 | (d[pos + 4] & 0xff) << 3 | (d[pos + 5] & 0xff) >> 5;
                addFrame(aacGlobalGain(d, pos + (crc ? 9 : 7)));
                // A zero length still advances 7 bytes, so a corrupt header cannot stall the scan.
                pos += Math.max(length, 7);
            }
            done();
        }
    }

    /**
     * An MP4 or 3GPP file (.m4a, .3gp, .3gpp): the audio track's sample sizes (stsz) and format
     * (stsd) are read from the atoms Mp4FormatSpec lists; its frames then follow one another from
     * the start of mdat.
     */
    static final class Mp4Reader extends Reader {
        private final Set<Integer> seen = new HashSet<>();
        private int[] frameSizes = new int[0];
        private boolean amr;
        /**
         * -1 until an mdat atom is seen; read rejects the file if it stays so.
         */
        private int mdatStart = -1;

        @Override
        void read(byte[] d) throws IOException {
            walk(d, 0, d.length);
            for (int atom : Mp4FormatSpec.REQUIRED_ATOMS) {
                if (!seen.contains(atom)) {
                    throw new IOException("not an mp4 audio file");
                }
            }
            if (mdatStart < 0) {
                throw new IOException("no mdat");
            }
            // Frames are taken back to back from mdat's start in stsz order, stopping at the first
            // one that would run past the data.
            int pos = mdatStart;
            for (int size : frameSizes) {
                if (pos + size > d.length) break;
                addFrame(amr ? AmrReader.gain(d[pos]) : aacGlobalGain(d, pos));
                pos += size;
            }
            done();
        }

        private void walk(byte[] d, int start, int end) {
            int pos = start;
            while (pos + 8 <= end) {
                int size = u32be(d, pos);
                int type = u32be(d, pos + 4);
                // A size below 8 (0, or 1 for a 64-bit size) or one past the enclosing range is
                // treated as reaching that range's end.
                if (size < 8 || pos + size > end) {
                    size = end - pos;
                }
                if (type == 0x6d646174) {   // mdat
                    mdatStart = pos + 8;
                } else if (Arrays.binarySearch(Mp4FormatSpec.ATOM_TYPES, type) >= 0) {
                    seen.add(type);
                    switch (type) {
                        case 0x73747364:   // stsd
                            readSampleDescription(d, pos + 8);
                            break;
                        case 0x7374737a:   // stsz
                            readSampleSizes(d, pos + 8);
                            break;
                        case 0x6d6f6f76: case 0x7472616b: case 0x6d646961:
                        case 0x6d696e66: case 0x7374626c:   // moov, trak, mdia, minf, stbl
                            // Containers are walked only within their own payload, so stsd and
                            // stsz are found only beneath listed parents.
                            walk(d, pos + 8, pos + size);
                            break;
                        default:
                            break;
                    }
                }
                pos += size;
            }
        }

        private void readSampleDescription(byte[] d, int p) {
            // version/flags, entry count, then the first entry: size, format, 6 reserved bytes,
            // data reference index, 8 reserved bytes, channels, sample size, 4 bytes, rate 16.16.
            int entry = p + 8;
            int format = u32be(d, entry + 4);
            amr = format == 0x73616d72;   // samr
            channels = (d[entry + 24] & 0xff) << 8 | (d[entry + 25] & 0xff);
            // Only the integer half of the 16.16 rate is read: 0xAC44 0000 gives 44100.
            sampleRate = (d[entry + 32] & 0xff) << 8 | (d[entry + 33] & 0xff);
            samplesPerFrame = amr ? 160 : 1024;
            rateTable = amr ? new int[]{8000} : AAC_RATES;
        }

        private void readSampleSizes(byte[] d, int p) {
            // A shared size of 0 means a per-sample table follows at offset 12; with count 3 that
            // is three 4-byte entries.
            int fixed = u32be(d, p + 4);
            int count = u32be(d, p + 8);
            frameSizes = new int[count];
            for (int i = 0; i < count; i++) {
                frameSizes[i] = fixed != 0 ? fixed : u32be(d, p + 12 + 4 * i);
            }
        }
    }

    /**
     * AMR narrow-band frames (.amr). Without decoding, a speech frame counts as loud and a
     * silence (SID or no-data) frame as quiet.
     */
    static final class AmrReader extends Reader {
        /**
         * Payload bytes after the header byte, indexed by the 4-bit frame type.
         */
        private static final int[] SIZES = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};

        static int gain(byte header) {
            // The frame type is bits 3 to 6: header 0x3C has type 7, so its gain is 64.
            return ((header >> 3) & 15) < 8 ? 64 : 0;
        }

        @Override
        void read(byte[] d) {
            sampleRate = 8000;
            channels = 1;
            samplesPerFrame = 160;
            rateTable = new int[]{8000};
            // Data beginning with '#' and '!' has its six-byte file header skipped; otherwise
            // frames start at byte 0.
            int pos = d.length >= 6 && d[0] == '#' && d[1] == '!' ? 6 : 0;
            while (pos < d.length) {
                addFrame(gain(d[pos]));
                // Type 7 advances 1 + 31 = 32 bytes; a frame type with payload size 0 advances one
                // byte.
                pos += 1 + SIZES[(d[pos] >> 3) & 15];
            }
            done();
        }
    }

    /** PCM WAV, 8 or 16 bits: each frame's gain is its peak sample, on a 0 to 255 scale. */
    static final class WavReader extends Reader {
        @Override
        void read(byte[] d) throws IOException {
            // Tags are compared as big-endian ints, while chunk sizes and fmt fields are
            // little-endian.
            if (d.length < 12 || u32be(d, 0) != 0x52494646 || u32be(d, 8) != 0x57415645) {   // RIFF, WAVE
                throw new IOException("not a wav file");
            }
            samplesPerFrame = 1024;
            // Stays 16 when no fmt chunk comes before the data chunk; channels then stay 0 and
            // count as 1 below.
            int bits = 16;
            int pos = 12;
            while (pos + 8 <= d.length) {
                int id = u32be(d, pos);
                int size = u32le(d, pos + 4);
                if (id == 0x666d7420) {   // "fmt "
                    // Fields follow the 8-byte chunk header and 2-byte format code: channels at
                    // +10, rate at +12, bits per sample at +22.
                    channels = u16le(d, pos + 10);
                    sampleRate = u32le(d, pos + 12);
                    bits = u16le(d, pos + 22);
                    rateTable = new int[]{sampleRate};
                } else if (id == 0x64617461) {   // "data"
                    int bytesPerSample = bits / 8;
                    // One frame covers 1024 samples of every channel, so 16-bit stereo gives
                    // 1024*2*2 = 4096 bytes; the last frame may be shorter.
                    int frameBytes = samplesPerFrame * Math.max(1, channels) * bytesPerSample;
                    // A chunk size past the data is clamped to the bytes actually present.
                    int end = Math.min(d.length, pos + 8 + size);
                    for (int f = pos + 8; f < end; f += frameBytes) {
                        int peak = 0;
                        for (int s = f; s + bytesPerSample <= Math.min(end, f + frameBytes); s += bytesPerSample) {
                            // 8-bit samples are unsigned around 128, so their distance from 128 is
                            // shifted up to the 16-bit scale; 16-bit samples are signed through
                            // the short cast.
                            int v = bytesPerSample == 1 ? Math.abs((d[s] & 0xff) - 128) << 8
                                    : Math.abs((short) u16le(d, s));
                            peak = Math.max(peak, v);
                        }
                        // 12800 >> 7 = 100 and 32767 >> 7 = 255.
                        addFrame(peak >> 7);
                    }
                    // Scanning stops at the first data chunk; later chunks are ignored.
                    break;
                }
                // Chunks are padded to an even length, so an odd size skips one extra byte.
                pos += 8 + size + (size & 1);
            }
            done();
        }
    }
}
